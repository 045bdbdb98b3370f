/*
 * Robolectric tests that launch GameActivity against a local HTTP server serving
 * stubs/config.json, optionally rewritten by text replacements, and check the ad views, toasts,
 * dialogs, started activities and log lines that result. AsyncTask work goes to a paused executor,
 * so each test decides when the config fetch runs, then idles the main looper to deliver the fetch
 * result and the ad-load answers. serve, launch and tearDown share the server and activity fields,
 * and launch may run more than once in a test, replacing both each time. Ad, game and analytics
 * calls are observed through log lines matched exactly by tag and message.
 */
package com.cyrimex.dragonrise;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.cyrimex.dragonrise.common.AdNetworkName;
import com.cyrimex.dragonrise.common.InstantData;
import com.cyrimex.dragonrise.model.AppInfoModel;
import com.cyrimex.dragonrise.server.ConfigServer;
import com.cyrimex.dragonrise.service.ServiceHandler;
import com.cyrimex.dragonrise.singleton.AppConfigSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * GameActivity as the engine drives it: launched with the config server stand-in serving
 * stubs/config.json (AdMob banner, rectangle and interstitial, Unity Ads video) or a variant of it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Holds AsyncTask work until runAll is called; runAll returns how many tasks it ran, which
     * lets tests assert how many config fetches were queued.
     */
    private final PausedExecutorService fetches = new PausedExecutorService();
    private ConfigServer server;
    private GameActivity activity;

    @Before
    public void setUp() {
        // The flag is static, so it is cleared so that a config fetched by an earlier test cannot
        // make this one pass.
        InstantData.isGotConfig = false;
        ShadowPausedAsyncTask.overrideExecutor(fetches);
    }

    @After
    public void tearDown() {
        // Every test calls serve, directly or through launch, so server is set by the time this
        // runs.
        server.stop();
    }

    /**
     * Serves stubs/config.json with each pair of texts replaced, and points ServiceHandler at it.
     */
    private void serve(String... replacements) throws IOException {
        // The path is relative to the working directory the tests run in.
        String config = new String(Files.readAllBytes(Paths.get("stubs/config.json")), "UTF-8");
        // Arguments come in (old, new) pairs and String.replace changes every occurrence, so
        // ("ADMOB_NETWORK", "FACEBOOK_NETWORK") moves every placement that names AdMob to
        // Facebook; an odd count fails on replacements[i + 1].
        for (int i = 0; i < replacements.length; i += 2) {
            config = config.replace(replacements[i], replacements[i + 1]);
        }
        // Stops the previous server when a test launches again, as interstitialLoadsThenShows does
        // three times.
        if (server != null) {
            server.stop();
        }
        server = new ConfigServer(config);
        // Each server takes a free port, so the static URL must be repointed on every serve.
        ServiceHandler.CONFIG_URL = server.getUrl();
    }

    /**
     * Serves that config, launches GameActivity and lets the fetch and the ad loads finish.
     */
    private void launch(String... replacements) throws IOException {
        serve(replacements);
        // Cleared again here because one test may launch several times and the flag would still be
        // true from the previous launch.
        InstantData.isGotConfig = false;
        // setup() takes the activity through create, start and resume, which is where the config
        // fetch gets queued.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs the queued fetch on the test thread.
        fetches.runAll();
        // Delivers the fetch result posted back to the main thread and then the ad-load answers,
        // which are also posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    private ViewGroup container(int id) {
        return activity.findViewById(id);
    }

    /**
     * Matches the whole message, so a log line with extra text does not count.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void configArrivesAndAdViewsStandInTheirContainers() throws IOException {
        // Launches with the config file unchanged.
        launch();
        assertTrue(InstantData.isGotConfig);
        AppInfoModel appInfo = AppConfigSingleton.getInstance().getAppInfo();
        assertEquals("false", appInfo.getIs_review());
        // The network field arrives as an AdNetworkName constant, converted from the constant's
        // name in the JSON.
        assertEquals(AdNetworkName.UNITY_NETWORK, appInfo.getExtra_config().getAdVideoNetwork());
        assertTrue(container(R.id.adBannerView).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(container(R.id.adRectView).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void serverDownLeavesNoConfigAndTheNextGuardedCallFetchesAgain() throws IOException {
        // Starts the server and stops it again at once, so the fetch finds nothing listening and
        // ServiceHandler returns null.
        serve();
        server.stop();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(1, fetches.runAll());
        shadowOf(getMainLooper()).idle();
        assertFalse(InstantData.isGotConfig);
        // Without a config no banner view is added.
        assertEquals(0, container(R.id.adBannerView).getChildCount());

        serve();
        // A guarded call made while no config is held queues one fresh fetch, and once it succeeds
        // the banner container gets its single view.
        activity.showSmallBannerAds();
        assertEquals(1, fetches.runAll());
        shadowOf(getMainLooper()).idle();
        assertTrue(InstantData.isGotConfig);
        assertEquals(1, container(R.id.adBannerView).getChildCount());
    }

    @Test
    public void withoutConnectionNothingIsFetchedAndGuardedCallsAnswerWithoutConfig() throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionUtils.isConnected returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertFalse(InstantData.isGotConfig);
        activity.showLeaderboardGG();
        // The toast is reset after each check so that the next assertion reads only the toast from
        // the following call.
        assertEquals(activity.getString(R.string.connection_fail), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.inviteFriend();
        assertEquals(activity.getString(R.string.connection_fail), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // shareFBScore shows no toast and starts nothing when offline, unlike the two calls before
        // it.
        activity.shareFBScore();
        assertFalse(activity.isCachedVideo());
        // No fetch was ever queued, neither at launch nor by the guarded calls.
        assertEquals(0, fetches.runAll());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Takes the expected class as a Class object because the AdMob and Facebook views share the
     * simple name AdView; a container starts INVISIBLE and is toggled by the show and hide calls.
     */
    private void assertShowAndHide(int id, Class<?> adView, Runnable show, Runnable hide) {
        assertTrue(adView.isInstance(container(id).getChildAt(0)));
        assertEquals(View.INVISIBLE, container(id).getVisibility());
        show.run();
        assertEquals(View.VISIBLE, container(id).getVisibility());
        hide.run();
        assertEquals(View.INVISIBLE, container(id).getVisibility());
    }

    @Test
    public void admobBannerAndRectangleShowAndHide() throws IOException {
        launch();
        Class<?> adView = com.google.android.gms.ads.AdView.class;
        assertShowAndHide(R.id.adBannerView, adView, activity::showSmallBannerAds, activity::hideSmallBannerAds);
        assertShowAndHide(R.id.adRectView, adView, activity::showRectBannerAds, activity::hideRectBannerAds);
    }

    @Test
    public void facebookBannerAndRectangleShowAndHide() throws IOException {
        // Replaces every AdMob placement in the config with Facebook.
        launch("ADMOB_NETWORK", "FACEBOOK_NETWORK");
        Class<?> adView = com.facebook.ads.AdView.class;
        assertShowAndHide(R.id.adBannerView, adView, activity::showSmallBannerAds, activity::hideSmallBannerAds);
        assertShowAndHide(R.id.adRectView, adView, activity::showRectBannerAds, activity::hideRectBannerAds);
    }

    @Test
    public void bannerAndInterstitialFollowTheRectangleNetwork() throws IOException {
        // Only the banner and popup keys are rewritten, leaving the rectangle on AdMob; the texts
        // must match the file's exact spacing, or nothing is replaced. The banner view and the
        // interstitial still come from AdMob, following the rectangle's network.
        launch("\"adBannerNetwork\": \"ADMOB_NETWORK\"", "\"adBannerNetwork\": \"FACEBOOK_NETWORK\"",
                "\"adPopupNetwork\": \"ADMOB_NETWORK\"", "\"adPopupNetwork\": \"FACEBOOK_NETWORK\"");
        assertShowAndHide(R.id.adBannerView, com.google.android.gms.ads.AdView.class, activity::showSmallBannerAds, activity::hideSmallBannerAds);
        activity.showInterstitialAd();
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("AdMob", "InterstitialAd shown popup-unit"));
    }

    @Test
    public void interstitialLoadsThenShows() throws IOException {
        launch();
        activity.showInterstitialAd();
        // The interstitial load answers on the main looper, so nothing is shown until the looper
        // is idled.
        assertFalse(logged("AdMob", "InterstitialAd shown popup-unit"));
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("AdMob", "InterstitialAd shown popup-unit"));

        launch("ADMOB_NETWORK", "FACEBOOK_NETWORK");
        activity.showInterstitialAd();
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("FacebookAds", "InterstitialAd shown popup-unit"));

        // Pairs apply in order: AdMob becomes Facebook first, then the popup unit id becomes
        // empty, and the test expects the interstitial load-failure toast.
        launch("ADMOB_NETWORK", "FACEBOOK_NETWORK", "popup-unit", "");
        activity.showInterstitialAd();
        shadowOf(getMainLooper()).idle();
        assertEquals("FB Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoIsCachedThenWatched() throws IOException {
        // Each row gives the network constant, the log tag of its SDK, and the message that a
        // played video logs.
        String[][] networks = {
                {"ADMOB_NETWORK", "AdMob", "InterstitialAd shown video-unit"},
                {"UNITY_NETWORK", "UnityAds", "video played"},
                {"ADCOLONY_NETWORK", "AdColony", "video shown in zone video-unit"}};
        for (String[] network : networks) {
            // Rewrites only the video network key, so banners and popups stay as in the file.
            launch("\"adVideoNetwork\": \"UNITY_NETWORK\"", "\"adVideoNetwork\": \"" + network[0] + "\"");
            assertTrue(network[0], activity.isCachedVideo());
            activity.watchVideoAds();
            shadowOf(getMainLooper()).idle();
            assertTrue(network[0], logged(network[1], network[2]));
        }
        // Facebook as the video network leaves no video cached.
        launch("UNITY_NETWORK", "FACEBOOK_NETWORK");
        assertFalse(activity.isCachedVideo());
    }

    @Test
    public void ratingPromptComesBackUntilRated() throws IOException {
        launch();
        activity.showRemindReviewApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The neutral button dismisses the prompt without rating.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        activity.showRemindReviewApp();
        // The same dialog object is shown again, so the activity reuses one dialog.
        assertTrue(dialog.isShowing());
        // The positive button opens the store page for this package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyrimex.dragonrise",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.showRemindReviewApp();
        // After rating, the prompt is no longer shown.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inviteStartsTheInviteScreenAndHearsItsOutcome() throws IOException {
        launch();
        activity.inviteFriend();
        ShadowActivity.IntentForResult invite = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("https://applink.example/invite", invite.intent.getStringExtra("applink_url"));
        assertEquals(activity.getString(R.string.fb_app_preview_icon), invite.intent.getStringExtra("preview_image_url"));
        // A canceled result logs nothing under Invitation; only RESULT_OK logs the success line.
        shadowOf(activity).receiveResult(invite.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("Invitation").isEmpty());
        shadowOf(activity).receiveResult(invite.intent, Activity.RESULT_OK, null);
        assertTrue(logged("Invitation", "Invitation Sent Successfully"));

        activity.shareFBScore();
        // shareFBScore starts the app-invite action directly, without waiting for a result.
        assertEquals("com.facebook.share.APP_INVITE", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void leaderboardSignsInThenSubmitsAndShows() throws IOException {
        launch();
        String leaderboard = activity.getString(R.string.gg_leaderboard_id);
        // The first submit is logged only after the looper runs, since it waits for sign-in; the
        // second, at 150, is logged at once.
        activity.submitGGHighscore(120);
        assertFalse(logged("Games", "submitScore 120 to leaderboard " + leaderboard));
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("Games", "submitScore 120 to leaderboard " + leaderboard));
        activity.submitGGHighscore(150);
        assertTrue(logged("Games", "submitScore 150 to leaderboard " + leaderboard));

        activity.showLeaderboardGG();
        assertEquals(leaderboard, shadowOf(activity).getNextStartedActivity().getStringExtra("leaderboardId"));

        // A canceled result for request code 9001 shows a dialog with the signin_other_error
        // message.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void analyticsSendsTheEventHit() throws IOException {
        launch();
        activity.analyticsSendEvent("level", "complete", "stage 3", 120);
        // The hit lists the tracking id, the screen name and the event fields in alphabetical
        // order.
        assertTrue(logged("GoogleAnalytics", "hit " + activity.getString(R.string.ga_trackingId)
                + " screen GameActivity {action=complete, category=level, label=stage 3, type=event, value=120}"));
    }
}
