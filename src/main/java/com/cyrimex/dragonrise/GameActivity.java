/*
 * Hosts the Unity game and gives it native services: ad display, a rating prompt, Facebook
 * invites, Google Play Games leaderboards and Analytics events. Most ad work waits on a remote
 * config. checkGotConfig reports whether that config has arrived and, if it has not, starts
 * retrieveConfig, whose result comes back through doAction, which then runs initAdsNetwork.
 * initAdsNetwork builds the ad objects for the networks the config names, and the public show,
 * hide and watch methods read the same config values again to pick which of those objects to
 * touch, posting UI work to the UI thread. Leaderboard calls that find the Google client
 * disconnected store an action in connectForState and connect, and onConnected runs that action
 * and clears it.
 */
package com.cyrimex.dragonrise;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyrimex.dragonrise.common.AdNetworkName;
import com.cyrimex.dragonrise.common.InstantData;
import com.cyrimex.dragonrise.event.GenericEvent;
import com.cyrimex.dragonrise.event.GetConfigEvent;
import com.cyrimex.dragonrise.listener.GetConfigListener;
import com.cyrimex.dragonrise.model.ExtraConfigModel;
import com.cyrimex.dragonrise.service.GetConfigService;
import com.cyrimex.dragonrise.singleton.AppConfigSingleton;
import com.cyrimex.dragonrise.utils.ConnectionUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Each listener interface is registered on this instance elsewhere in the class: AdColony and
 * Unity Ads in initAdsNetwork and onResume, the Google client callbacks in onCreate, and the
 * config listener in retrieveConfig. Their callbacks fire only after those registrations.
 */
public class GameActivity extends UnityPlayerActivity implements AdColonyAdAvailabilityListener,
        IUnityAdsListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GetConfigListener {

    private String TAG = "GameActivity";
    /**
     * Created only in the ADMOB branch of initAdsNetwork, so it stays null under any other config.
     * showInterstitialAd dereferences it only when the same config value is ADMOB.
     */
    private InterstitialAd admobInterstitial;
    /**
     * An interstitial unit used for the video path when the video network is ADMOB. It is loaded
     * in initAdsNetwork and loaded again by isCachedVideo and watchVideoAds.
     */
    private InterstitialAd admobVideoAd;
    private AdColonyVideoAd adcolonyVideoAd;
    /**
     * Set up in initAdsNetwork, but showInterstitialAd replaces it with a fresh instance and
     * listener on every FACEBOOK call.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Set true by the load and availability callbacks (AdMob video, AdColony, Unity fetch) and
     * false when a video is shown or starts.
     */
    private boolean isVideoLoaded = false;

    /**
     * Created in onCreate and handed to the invite dialog's registerCallback. onActivityResult
     * feeds results into it so the invite's FacebookCallback gets called.
     */
    private CallbackManager callbackManager;

    /**
     * Inflated from ads_view and laid over the Unity content in onCreate. Every ad container below
     * is looked up inside it.
     */
    View mainView;
    AdView admobRect;
    com.facebook.ads.AdView fbRect;
    /**
     * The AdMob and Facebook containers of each kind point to the same layout views (adBannerView,
     * adRectView). Only the pair for the configured network is ever assigned, and the other stays
     * null.
     */
    RelativeLayout admobBannerContainer;
    RelativeLayout fbBannerContainer;
    RelativeLayout admobRectContainer;
    RelativeLayout fbRectContainer;

    // Google play
    private GoogleApiClient mGoogleApiClient;

    // Request code to use when launching the resolution activity
    private static final int RC_SIGN_IN = 9001;

    static final int RC_SELECT_PLAYERS = 10000;

    static final int RC_INVITATION_INBOX = 10001;

    static final int RC_WAITING_ROOM = 10002;

    /**
     * Passed with the leaderboard intent. onActivityResult has no case for it, so its result only
     * reaches super and callbackManager.
     */
    private static final int REQUEST_LEADERBOARD = 9009;

    // Are we currently resolving a connection failure?
    private boolean mResolvingConnectionFailure = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignInFlow = true;

    // Shared Preferences
    private static final String PREFS_NAME = "game_rating";
    /**
     * Written true by rateNow and never reset here, so once it is set showRemindReviewApp stops
     * showing the dialog.
     */
    private static final String KEY_WAS_RATED = "KEY_WAS_RATED";
    /**
     * Loaded lazily by showRemindReviewApp. rateNow writes through it, so rateNow relies on
     * showRemindReviewApp having run at least once.
     */
    SharedPreferences mPreferences = null;
    /**
     * Built on the first showRating call and reused, so the same dialog instance is shown each
     * time.
     */
    private AlertDialog mDialog = null;

    /**
     * Holds a score from submitGGHighscore until onConnected can submit it.
     */
    private int waitHighscore = 0;
    /**
     * Only one pending action is held. A later disconnected call replaces an earlier one: a submit
     * followed by a leaderboard request before connecting leaves 2, and the score is not sent.
     */
    private int connectForState = 0;// 0: idle, 1: highscore, 2: show leaderboard

    /**
     * Created lazily by retrieveConfig and kept for later fetches.
     */
    private GetConfigService getConfigService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, then added on top of the content set by super.onCreate and
        // sized to fill the window, so ad views float over the game.
        mainView = LayoutInflater.from(this).inflate(R.layout.ads_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(mainView, layoutParams);

        // Facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        // If the config is already present, ads are set up now. Otherwise checkGotConfig starts a
        // fetch, and doAction runs initAdsNetwork when the config arrives.
        if (checkGotConfig()) {
            initAdsNetwork();
        }

        // Must exist before any invite dialog is built or any activity result arrives, because
        // both use it.
        callbackManager = CallbackManager.Factory.create();

        // Create the Google API Client with access to Plus and Games
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        // Obtain the shared Tracker instance
        Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // The cast requires the application class to be AnalyticsSampleApp; any other application
        // class throws ClassCastException here.
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("GameActivity");
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs 'install' and 'app activate' App Events.
        String app_id = getResources().getString(R.string.fb_app_id);
        // Uses the Facebook app id from resources so install and activation events go to that app.
        AppEventsLogger.activateApp(this, app_id);

        // Send data to Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop send data to Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        // Nothing in onStart reconnects. The client connects again only on demand from
        // submitGGHighscore or showLeaderboardGG, after a sign-in result, or after a suspension.
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the video SDK that initAdsNetwork configured is resumed. Unity Ads is given the
        // current activity and this listener again because it holds a reference to the activity.
        if (checkGotConfig()) {
            ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
            AdNetworkName videoNetworkType = extraConfig.getAdVideoNetwork();
            switch (videoNetworkType) {
                case ADCOLONY_NETWORK:
                    AdColony.resume(this);
                    break;
                case UNITY_NETWORK:
                    UnityAds.changeActivity(this);
                    UnityAds.setListener(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only AdColony needs an explicit pause. The other video networks fall to the default
        // branch.
        if (checkGotConfig()) {
            ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
            AdNetworkName videoNetworkType = extraConfig.getAdVideoNetwork();
            switch (videoNetworkType) {
                case ADCOLONY_NETWORK:
                    AdColony.pause();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called from onCreate when the config is already present and from doAction when it arrives.
     * It expects mainView to be inflated and the config singleton to hold extra config.
     */
    protected void initAdsNetwork() {
        // Banner
        ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the view to the parent's bottom. The margins are raw pixels: 40 on the left and 10
        // at the bottom. Only the rectangle views get these params.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adParams.setMargins(40, 0, 0, 10);

        // This one switch sets up the banner, the rectangle and the interstitial together, for the
        // network named by this config value. The show and hide methods read the same value.
        AdNetworkName bannerNetworkType = extraConfig.getAdRectNetwork();
        switch (bannerNetworkType) {
            case ADMOB_NETWORK:
                // The banner is placed at the layout's position with no extra params, unlike the
                // rectangle, which gets adParams.
                admobBannerContainer = mainView.findViewById(R.id.adBannerView);
                AdView admobBanner = new AdView(this);
                admobBanner.setAdSize(AdSize.SMART_BANNER);
                admobBanner.setAdUnitId(extraConfig.getAdBannerID());
                admobBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Hides the container once the banner loads, so it stays invisible until
                        // showSmallBannerAds makes it visible.
                        admobBannerContainer.setVisibility(View.INVISIBLE);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                admobBanner.loadAd(adRequest);
                admobBannerContainer.addView(admobBanner);

                admobRectContainer = mainView.findViewById(R.id.adRectView);
                admobRect = new AdView(this);
                admobRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
                admobRect.setAdUnitId(extraConfig.getAdRectID());
                admobRect.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        admobRectContainer.setVisibility(View.INVISIBLE);
                    }
                });
                AdRequest adRectRequest = new AdRequest.Builder().build();
                admobRect.loadAd(adRectRequest);
                // The shared adParams pin the rectangle to the bottom of its container with the
                // pixel margins set above.
                admobRect.setLayoutParams(adParams);
                admobRectContainer.addView(admobRect);

                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(extraConfig.getAdPopupID());
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The interstitial shows itself as soon as any load finishes. No load
                        // starts here, so the first load comes from showInterstitialAd: isLoaded
                        // is false, loadAd runs, and onAdLoaded shows the ad.
                        admobInterstitial.show();
                    }
                });
                break;

            case FACEBOOK_NETWORK:
                fbBannerContainer = mainView.findViewById(R.id.adBannerView);
                com.facebook.ads.AdView adfbView = new com.facebook.ads.AdView(this, extraConfig.getAdBannerID(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adfbView.loadAd();
                fbBannerContainer.addView(adfbView);
                // Unlike the AdMob banner, the Facebook banner container is hidden right away
                // rather than on load.
                fbBannerContainer.setVisibility(View.INVISIBLE);

                fbRectContainer = mainView.findViewById(R.id.adRectView);
                fbRect = new com.facebook.ads.AdView(this, extraConfig.getAdRectID(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                fbRect.loadAd();
                fbRect.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Mirrors the AdMob rectangle: the container becomes invisible when the ad
                        // loads, and showRectBannerAds reveals it.
                        fbRectContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                });
                fbRect.setLayoutParams(adParams);
                fbRectContainer.addView(fbRect);

                // No load is started for this instance, and showInterstitialAd builds a
                // replacement before loading.
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, extraConfig.getAdPopupID());
                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Toast.makeText(getApplicationContext(), "FB Interstitial Ads loading failed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbInterstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                break;
            default:
                break;
        }

        // The video network is chosen separately from the banner network, so a config can mix
        // AdMob banners with Unity or AdColony video.
        AdNetworkName videoNetworkType = extraConfig.getAdVideoNetwork();
        switch (videoNetworkType) {
            case ADMOB_NETWORK:
                admobVideoAd = new InterstitialAd(this);
                admobVideoAd.setAdUnitId(extraConfig.getAdVideoID());
                admobVideoAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Marks the AdMob video as ready. isCachedVideo still asks admobVideoAd
                        // directly.
                        isVideoLoaded = true;
                    }
                });

                AdRequest admobRequest = new AdRequest.Builder().build();
                admobVideoAd.loadAd(admobRequest);
                break;
            case FACEBOOK_NETWORK:
                break;
            case UNITY_NETWORK:
                // Starts Unity Ads with the video id as the game id and this activity as the
                // listener, so onFetchCompleted and onVideoStarted arrive here.
                UnityAds.init(this, extraConfig.getAdVideoID(), this);
                UnityAds.setListener(this);
                break;
            case ADCOLONY_NETWORK:
                // Configures AdColony with its app id and uses the video id as the zone. Readiness
                // is reported through onAdColonyAdAvailabilityChange, registered next.
                AdColony.configure(this, "version:2.3.0,store:google", extraConfig.getAdcolonyAppID(), extraConfig.getAdVideoID());
                adcolonyVideoAd = new AdColonyVideoAd();
                AdColony.addAdAvailabilityListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Only logs. It is a hook the game can call.
     */
    public void gameReady() {
        Log.i("GameActivity", "gameReady");
    }

    /**
     * If the config is missing, this does nothing except start a fetch. Otherwise it assumes
     * initAdsNetwork has already assigned the container for the configured network.
     */
    public void showSmallBannerAds() {
        if (checkGotConfig()) {
            Log.i("GameActivity", "showBannerAds");
            // Visibility changes must run on the UI thread, and the game calls these methods from
            // its own thread, so the work is posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
                    AdNetworkName bannerNetworkType = extraConfig.getAdRectNetwork();
                    switch (bannerNetworkType) {
                        case ADMOB_NETWORK:
                            admobBannerContainer.setVisibility(View.VISIBLE);
                            break;
                        case FACEBOOK_NETWORK:
                            fbBannerContainer.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Same rules as showSmallBannerAds, but it sets the banner container invisible.
     */
    public void hideSmallBannerAds() {
        if (checkGotConfig()) {
            Log.i("GameActivity", "hideBannerAds");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
                    AdNetworkName bannerNetworkType = extraConfig.getAdRectNetwork();
                    switch (bannerNetworkType) {
                        case ADMOB_NETWORK:
                            admobBannerContainer.setVisibility(View.INVISIBLE);
                            break;
                        case FACEBOOK_NETWORK:
                            fbBannerContainer.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Reads the same rect network value as initAdsNetwork to pick the rectangle container to
     * reveal.
     */
    public void showRectBannerAds() {
        if (checkGotConfig()) {
            Log.i("GameActivity", "showRectBannerAds");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
                    AdNetworkName bannerNetworkType = extraConfig.getAdRectNetwork();
                    switch (bannerNetworkType) {
                        case ADMOB_NETWORK:
                            admobRectContainer.setVisibility(View.VISIBLE);
                            break;
                        case FACEBOOK_NETWORK:
                            fbRectContainer.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Same rules as showRectBannerAds, but it hides the rectangle container.
     */
    public void hideRectBannerAds() {
        if (checkGotConfig()) {
            Log.i("GameActivity", "hideRectBannerAds");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
                    AdNetworkName bannerNetworkType = extraConfig.getAdRectNetwork();
                    switch (bannerNetworkType) {
                        case ADMOB_NETWORK:
                            admobRectContainer.setVisibility(View.INVISIBLE);
                            break;
                        case FACEBOOK_NETWORK:
                            fbRectContainer.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The interstitial network is taken from the rect network value, matching the branch in
     * initAdsNetwork that created the interstitial.
     */
    public void showInterstitialAd() {
        if (checkGotConfig()) {
            Log.i("GameActivity", "showInterstitialAd");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
                    AdNetworkName interNetworkType = extraConfig.getAdRectNetwork();
                    switch (interNetworkType) {
                        case ADMOB_NETWORK:
                            // A loaded ad is shown now. Otherwise a load starts, and the listener
                            // from initAdsNetwork shows the ad once it loads, so the game may see
                            // it appear later.
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                admobInterstitial.loadAd(adRequest);
                            }
                            break;
                        case FACEBOOK_NETWORK:
                            // A new Facebook interstitial and listener are built on every call,
                            // then loaded, and the ad is shown from onAdLoaded. A load failure
                            // only shows a toast.
                            fbInterstitialAd = new com.facebook.ads.InterstitialAd(GameActivity.this, extraConfig.getAdPopupID());
                            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    Toast.makeText(getApplicationContext(), "FB Interstitial Ads loading failed", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    fbInterstitialAd.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {

                                }
                            });
                            fbInterstitialAd.loadAd();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * May be called off the UI thread. The preferences are loaded here and the dialog is built on
     * the UI thread.
     */
    public void showRemindReviewApp() {
        Log.i("Unity", "showRemindReviewApp");

        if (mPreferences == null) {
            mPreferences = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        }

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Check boolean which determines wether the user has already rated our app or not
                boolean wasRated = mPreferences.getBoolean(KEY_WAS_RATED, false);

                // Until rateNow stores the flag, the dialog appears on every call.
                if (!wasRated) {
                    showRating();
                }
            }
        });
    }

    /**
     * Both "Remind me later" and cancelling do nothing, so the flag stays false and the next
     * showRemindReviewApp call shows the dialog again.
     */
    private void showRating() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).setTitle("Rate this app").setMessage(
                    "Hi, if you are feeling happy with this game, please rate and review with 5 stars to support us. " +
                            "Thanks so much! ;)").setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    rateNow();
                }
            }).setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Remind me later
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Remind me later
                }
            }).create();
        }

        mDialog.show();
    }

    public void rateNow() {
        final String app_package_name = getPackageName();
        // Builds the store page link from this app's package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name));
        // A new-task flag lets the store page open as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // commit writes synchronously, so the flag is on disk before the method returns.
        mPreferences.edit().putBoolean(KEY_WAS_RATED, true).commit();
    }

    /**
     * Returns synchronously to the caller without going through the UI thread. With no config it
     * returns false and starts a fetch.
     */
    public boolean isCachedVideo() {
        boolean result = false;
        if (!checkGotConfig()) {
            return false;
        }

        Log.i("Unity", "isCachedVideo on Android");
        final ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
        AdNetworkName videoNetworkType = extraConfig.getAdVideoNetwork();
        switch (videoNetworkType) {
            case ADCOLONY_NETWORK:
                // Asks AdColony whether the zone has a video ready now.
                result = adcolonyVideoAd.isReady();
                break;
            case ADMOB_NETWORK:
                // If AdMob is neither loaded nor loading, a load starts. The result still reflects
                // the current state, so the first call can return false and a later call true.
                if (!admobVideoAd.isLoaded() && !admobVideoAd.isLoading()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobVideoAd.loadAd(adRequest);
                }
                result = admobVideoAd.isLoaded();
                break;
            case UNITY_NETWORK:
                // Unity Ads reports readiness itself.
                result = UnityAds.canShow();
                break;
            default:
                // For Facebook or unknown networks no video is offered, and result stays false.
                isVideoLoaded = false;
                break;
        }

        return result;
    }

    /**
     * With no config, the call is dropped and a fetch starts. The caller should check
     * isCachedVideo first, because networks without a ready video show nothing.
     */
    public void watchVideoAds() {
        if (checkGotConfig()) {
            Log.i("Unity", "Watching on Android");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExtraConfigModel extraConfig = AppConfigSingleton.getInstance().getAppInfo().getExtra_config();
                    AdNetworkName videoNetworkType = extraConfig.getAdVideoNetwork();
                    switch (videoNetworkType) {
                        case ADMOB_NETWORK:
                            // A loaded ad is shown. A new load is requested either way, so the
                            // next video starts loading right after this one opens.
                            if (admobVideoAd.isLoaded()) {
                                admobVideoAd.show();
                                isVideoLoaded = false;
                            }

                            AdRequest adRequest = new AdRequest.Builder().build();
                            admobVideoAd.loadAd(adRequest);
                            break;
                        case UNITY_NETWORK:
                            // These display options are passed as-is to UnityAds.show.
                            Map<String, Object> options = new HashMap<>();
                            options.put("noOfferScreen", true);
                            options.put("openAnimated", false);
                            options.put("muteVideoSounds", false);
                            options.put("useDeviceOrientationForVideo", false);
                            UnityAds.show(options);
                            isVideoLoaded = false;
                            break;
                        case ADCOLONY_NETWORK:
                            // AdColony shows only when ready. Otherwise the call does nothing.
                            if (adcolonyVideoAd.isReady()) {
                                isVideoLoaded = false;
                                adcolonyVideoAd.show();
                            }
                            break;
                        case FACEBOOK_NETWORK:
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onAdColonyAdAvailabilityChange(final boolean available, final String zone_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("Unity", "onAdColonyAdAvailabilityChange available");
                if (available) {
                    isVideoLoaded = true;
                    Log.i("Unity", "adcolonyVideoAd available");
                }
            }
        });
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onVideoStarted() {
        // Unity starting playback means the cached video is used up.
        isVideoLoaded = false;
    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {

    }

    @Override
    public void onFetchCompleted() {
        // Unity has a video cached and ready to show.
        isVideoLoaded = true;
        Log.i("Unity", "onFetchCompleted available");
    }

    @Override
    public void onFetchFailed() {

    }

    /**
     * Without config, the user gets a connection-failure toast and a fetch starts instead of the
     * dialog.
     */
    public void inviteFriend() {
        if (!checkGotConfig()) {
            Toast.makeText(this, getResources().getString(R.string.connection_fail), Toast.LENGTH_SHORT).show();
        } else {
            Log.i("GameActivity", "inviteFriend");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doInviteFriend();
                }
            });
        }
    }

    /**
     * Opens the same invite dialog as inviteFriend. No score is passed along.
     */
    public void shareFBScore() {
        if (checkGotConfig()) {
            Log.i("GameActivity", "shareFBScore");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doInviteFriend();
                }
            });
        }
    }

    /**
     * The score is sent at once when connected. Otherwise it is kept and sent from onConnected.
     */
    public void submitGGHighscore(final int highscore) {
        if (checkGotConfig()) {
            Log.i("GameActivity", "submitGGHighscore");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mGoogleApiClient.isConnected()) {
                        String leader_id = getResources().getString(R.string.gg_leaderboard_id);
                        Games.Leaderboards.submitScore(mGoogleApiClient, leader_id, highscore);
                    } else {
                        // Submit score when signed in
                        waitHighscore = highscore;
                        connectForState = 1;
                        // Setting this flag makes onConnectionFailed start the sign-in resolution
                        // even after the one-shot auto flow is used up.
                        mSignInClicked = true;
                        mGoogleApiClient.connect();
                    }
                }
            });
        }
    }

    /**
     * Same connect-or-act pattern as submitGGHighscore, with state 2 so that onConnected opens the
     * leaderboard.
     */
    public void showLeaderboardGG() {
        if (!checkGotConfig()) {
            Toast.makeText(this, getResources().getString(R.string.connection_fail), Toast.LENGTH_SHORT).show();
        } else {
            Log.i("GameActivity", "showLeaderboardGG");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mGoogleApiClient.isConnected()) {
                        String leader_id = getResources().getString(R.string.gg_leaderboard_id);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leader_id), REQUEST_LEADERBOARD);
                    } else {
                        connectForState = 2;
                        mSignInClicked = true;
                        mGoogleApiClient.connect();
                    }
                }
            });
        }
    }

    public void doInviteFriend() {
        // If the Facebook invite dialog can't be shown on this device, the method does nothing.
        if (AppInviteDialog.canShow()) {
            Log.i("GameActivity", "inviteFriend abc1");
            String game_app_link = getResources().getString(R.string.game_applink);
            game_app_link = "https://applink.example/invite";
            String preview_image_url = getResources().getString(R.string.fb_app_preview_icon);
            Log.i("GameActivity", "inviteFriend abc2");
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(game_app_link)
                    .setPreviewImageUrl(preview_image_url)
                    .build();
            Log.i("GameActivity", "inviteFriend abc3");
            // The callback registered next receives the dialog's outcome only because
            // onActivityResult forwards results to callbackManager.
            AppInviteDialog appInviteDialog = new AppInviteDialog(GameActivity.this);
            Log.i("GameActivity", "inviteFriend abc4");
            appInviteDialog.registerCallback(callbackManager,
                    new FacebookCallback<AppInviteDialog.Result>() {
                        @Override
                        public void onSuccess(AppInviteDialog.Result result) {
                            Log.d("Invitation", "Invitation Sent Successfully");
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException e) {
                            Log.d("Invitation", "Error Occured=" + e.toString());
                        }

                    });
            appInviteDialog.show(content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Every result is forwarded so the Facebook invite callback runs whatever the request code
        // is.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
        switch (requestCode) {
            case RC_SIGN_IN:
                Log.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
                        + responseCode + ", intent=" + intent);
                // Clearing both flags ends the current sign-in attempt, so a later failure can
                // start a new resolution.
                mSignInClicked = false;
                mResolvingConnectionFailure = false;
                // On success the client connects again, and any action still in connectForState
                // runs from onConnected.
                if (responseCode == RESULT_OK) {
                    mGoogleApiClient.connect();
                } else {
                    BaseGameUtils.showActivityResultError(this, requestCode, responseCode, R.string.signin_other_error);
                }
                break;
        }

        super.onActivityResult(requestCode, responseCode, intent);
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // While a resolution activity is open, further failures are ignored so two sign-in screens
        // never stack.
        if (mResolvingConnectionFailure) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed() ignoring connection failure; already resolving.");
            return;
        }

        // Launch the sign-in flow if the button was clicked or if auto sign-in is enabled
        if (mSignInClicked || mAutoStartSignInFlow) {
            // Auto sign-in runs only once per activity instance. After that, only a user-triggered
            // connect, which sets mSignInClicked, starts a resolution.
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            // The flag stays true while resolveConnectionFailure has launched a resolution, and
            // onActivityResult clears it when RC_SIGN_IN returns.
            mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));

        }
    }

    /**
     * Runs the action queued in connectForState: 1 submits waitHighscore, 2 opens the leaderboard,
     * and 0 does nothing. The queue is then cleared, so a reconnect runs no action again.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected() .");
        // The leaderboard id is read even when no action is pending.
        String leader_id = getResources().getString(R.string.gg_leaderboard_id);
        if (connectForState == 1) {
            Games.Leaderboards.submitScore(mGoogleApiClient, leader_id, waitHighscore);
        } else if (connectForState == 2) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leader_id), REQUEST_LEADERBOARD);
        }
        connectForState = 0;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended() called. Trying to reconnect.");
        // Reconnects right away. A pending connectForState is kept and runs on the next
        // onConnected.
        mGoogleApiClient.connect();
    }

    @Override
    public void doAction(GenericEvent event) {
        // Only config results for this activity are handled; other event types are ignored.
        if (event.getEventType().equalsIgnoreCase(GetConfigEvent.GET_CONFIG_FROM_GAME_ACTIVITY)) {
            if (event.getResult() == null) {
                // A null result means the fetch failed, so the static flag stays false and the
                // next checkGotConfig call will try again.
                InstantData.isGotConfig = false;
            } else {
                InstantData.isGotConfig = true;
            }

            if (InstantData.isGotConfig) {
                // Config is now available -> set up the ad networks
                initAdsNetwork();
            }
        }
    }

    private void retrieveConfig() {
        if (getConfigService == null) {
            getConfigService = new GetConfigService();
        }

        // Without a network connection no fetch is started, and the caller simply sees no config.
        if (ConnectionUtils.isConnected(GameActivity.this)) {
            if (!InstantData.isGotConfig) {
                getConfigService.getConfig(GetConfigEvent.GET_CONFIG_FROM_GAME_ACTIVITY);
                // The listener is added after the request starts. doAction receives the result
                // under the same event type.
                getConfigService.addActionListener(GetConfigEvent.GET_CONFIG_FROM_GAME_ACTIVITY, GameActivity.this);
            }
        }
    }

    /**
     * Has a side effect: when the config is missing, it starts a fetch and returns false. The
     * caller's action is dropped, not queued, so the game must call again after the config
     * arrives.
     */
    private boolean checkGotConfig() {
        boolean result = false;
        if (InstantData.isGotConfig) {
            result = true;
        } else {
            retrieveConfig();
        }
        return result;
    }

    /**
     * Sends one Analytics event through the app tracker, with the int value widened for setValue.
     * It uses the same AnalyticsSampleApp cast as onCreate.
     */
    public void analyticsSendEvent(String category, String action, String label, int value) {
        Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        Log.i(TAG, "category: " + category);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }
}
