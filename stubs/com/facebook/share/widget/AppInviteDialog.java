package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

/**
 * Stand-in for the Facebook SDK's app invite dialog (no Facebook service is reached). show()
 * starts the invite screen for a result under the dialog's request code; the registered callback
 * hears the outcome when the activity hands that result to its CallbackManager.
 */
public class AppInviteDialog {
    private static final int REQUEST_CODE = 7001;
    private final Activity activity;

    public AppInviteDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow() {
        return FacebookSdk.isInitialized();
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Result());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Invite ended with result " + resultCode));
            }
        });
    }

    public void show(AppInviteContent content) {
        Log.i("AppInviteDialog", "invite " + content.getApplinkUrl());
        Intent intent = new Intent("com.facebook.share.APP_INVITE")
                .putExtra("applink_url", content.getApplinkUrl())
                .putExtra("preview_image_url", content.getPreviewImageUrl());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static final class Result {
    }
}
