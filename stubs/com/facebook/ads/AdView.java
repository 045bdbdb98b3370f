package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.function.Supplier;

/**
 * Stand-in for Facebook Audience Network's AdView (no ad service is reached): a dark blue box of
 * the ad's size. A load answers on the main looper, so a listener set after loadAd still hears it:
 * onAdLoaded, or onError for an empty placement id.
 */
public class AdView extends View implements Ad {
    static final String TAG = "FacebookAds";
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setBackgroundColor(Color.rgb(30, 50, 120));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        load(this, placementId, () -> adListener, null);
    }

    /**
     * Answers a load of the given ad on the main looper, and runs onLoaded before its listener
     * hears onAdLoaded.
     */
    static void load(final Ad ad, final String placementId, final Supplier<? extends AdListener> listener, final Runnable onLoaded) {
        Log.i(TAG, ad.getClass().getSimpleName() + " loading " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener adListener = listener.get();
            if (placementId == null || placementId.isEmpty()) {
                Log.w(TAG, ad.getClass().getSimpleName() + " has no placement id");
                if (adListener != null) {
                    adListener.onError(ad, new AdError("No placement id"));
                }
                return;
            }
            Log.i(TAG, ad.getClass().getSimpleName() + " loaded " + placementId);
            if (onLoaded != null) {
                onLoaded.run();
            }
            if (adListener != null) {
                adListener.onAdLoaded(ad);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : (int) (adSize.width * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }
}
