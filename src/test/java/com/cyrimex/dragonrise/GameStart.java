/*
 * Starts the app under Robolectric as a phone would: serves stubs/config.json from a local server,
 * launches whatever activity the package declares as launcher, and waits for the config. It then
 * makes the calls given as -Dcalls, separated by semicolons, through reflection, and after each
 * one prints the return value and what the player would see. Nothing is asserted; output goes to
 * standard out together with the log.
 */
package com.cyrimex.dragonrise;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cyrimex.dragonrise.common.InstantData;
import com.cyrimex.dragonrise.server.ConfigServer;
import com.cyrimex.dragonrise.service.ServiceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, with Robolectric as the phone: it serves stubs/config.json from the config server
 * stand-in, launches the package's launcher activity, waits for the config, then makes the calls
 * that the game's scripts would make, given as -Dcalls="name arg ...; ...". It prints the log and,
 * after each call, its return value and what the player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * Toast count seen at the last show, so only toasts that are new get printed.
     */
    private int toasts;
    /**
     * Dialog that was showing at the last show, so a dialog still open is not printed again.
     */
    private AlertDialog dialog;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ConfigServer server = new ConfigServer(new String(Files.readAllBytes(Paths.get("stubs/config.json")), "UTF-8"));
        ServiceHandler.CONFIG_URL = server.getUrl();
        Application app = RuntimeEnvironment.getApplication();
        // A package without a launcher activity gives a null intent and fails on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The fetch isn't held on a paused executor here, so the loop sleeps and idles the main
        // looper until the flag is set or 500 rounds of 10 ms, about 5 seconds, have passed.
        for (int i = 0; i < 500 && !InstantData.isGotConfig; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
        System.out.println("== started " + launcher.getSimpleName() + "; config " + (InstantData.isGotConfig ? "fetched from " + server.getUrl() : "not fetched"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("   layer " + i + ": " + content.getChildAt(i).getClass().getSimpleName());
        }
        show(activity);
        // An unset property gives one empty entry, and blank entries are skipped below; for
        // example "submitGGHighscore 120; showLeaderboardGG" makes two calls.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (!words[0].isEmpty()) {
                System.out.println("== " + call.trim() + invoke(activity, words));
                show(activity);
            }
        }
        server.stop();
    }

    /**
     * Calls the public method of that name and argument count, with each argument converted to
     * int or String as its parameter needs, as the engine does.
     */
    private static String invoke(Activity activity, String[] words) throws Exception {
        // Takes the first public method with that name and argument count; among overloads with
        // the same count, the order of getMethods decides which one runs.
        for (Method method : activity.getClass().getMethods()) {
            if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                Object[] args = new Object[words.length - 1];
                for (int i = 0; i < args.length; i++) {
                    // Only int parameters are converted; any other parameter type gets the raw
                    // String and the invoke fails, as does an int argument that isn't a number.
                    args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
                }
                Object result = method.invoke(activity, args);
                // Idles so that work the call posts to the main looper has run before the state is
                // printed.
                shadowOf(getMainLooper()).idle();
                return method.getReturnType() == void.class ? "" : " returned " + result;
            }
        }
        throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
    }

    private void show(Activity activity) {
        describe(activity.findViewById(R.id.adBannerView), "banner");
        describe(activity.findViewById(R.id.adRectView), "rectangle");
        // Comparing counts detects a new toast even when its text matches the previous one.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Prints a dialog only when it is showing and differs from the one printed last time.
        if (latest != null && latest.isShowing() && latest != dialog) {
            System.out.println("   dialog: " + shadowOf(latest).getTitle() + " " + shadowOf(latest).getMessage());
        }
        // Forgets a dismissed dialog, so a reused dialog shown again is printed again.
        dialog = latest != null && latest.isShowing() ? latest : null;
        // Drains every activity started since the last call.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("   started: " + started + " " + started.getExtras());
        }
    }

    private static void describe(ViewGroup container, String name) {
        StringBuilder views = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            views.append(' ').append(container.getChildAt(i).getClass().getName());
        }
        // Any visibility other than VISIBLE, INVISIBLE or GONE, is printed as hidden.
        System.out.println("   " + name + " container " + (container.getVisibility() == View.VISIBLE ? "visible" : "hidden") + ", holds" + views);
    }
}
