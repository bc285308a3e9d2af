/*
 * Loads banner and interstitial ads when the app starts and falls back through ad networks in a
 * fixed order: AdMob first, then Facebook when an AdMob ad fails to load, then Unity Ads when a
 * Facebook interstitial fails or when no banner has loaded by the time one is shown. onCreate
 * decodes the configured unit ids and passes them to loadAds. The load listeners either set the
 * static flags admobBannerLoaded and facebookBannerLoaded or start the next network. Activities
 * later call showBanner and showInterstitial, which read that shared state and pick the first
 * network that has an ad ready.
 */
package com.Lanrivan.Diyanita2.Hkoys5.MyApplication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.config.AdConfig;
import app.config.Decoder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class MyApplication extends Application {

    /**
     * Set by the AdMob banner listener and cleared again on any later load failure, so showBanner
     * only prefers AdMob while its last load succeeded.
     */
    public static boolean admobBannerLoaded = false;
    /**
     * Becomes true only in the Facebook banner's onAdLoaded and is never cleared, so once set,
     * showBanner picks Facebook whenever the AdMob flag is false.
     */
    public static boolean facebookBannerLoaded = false;


    /**
     * Holds the application context rather than an Activity, so ad views and SDK calls built from
     * it are not tied to any one screen's lifetime.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public AdView admobBanner;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public com.facebook.ads.AdView facebookBanner;
    public InterstitialAd facebookInterstitial;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Replaces the active VM policy with a fresh one whose only setting is file-URI-exposure
        // detection, on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }

        // An exception from any decode or from loadAds stops the rest of this block. The ad fields
        // created before the failure stay as they are, and no later fallback chain starts.
        try{
            String bAdmob = Decoder.decode(AdConfig.admobBannerId);
            String iAdmob = Decoder.decode(AdConfig.admobInterstitialId);
            String bFacebook = Decoder.decode(AdConfig.facebookBannerId);
            String iFacebook = Decoder.decode(AdConfig.facebookInterstitialId);
            loadAds(bAdmob, iAdmob, bFacebook, iFacebook);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does not check readiness itself; showInterstitial calls it only after isLoaded returns true.
     */
    public final void showAdmobInterstitial(){
        admobInterstitial.show();
    }

    public final void showFacebookInterstitial(){
        facebookInterstitial.show();
    }

    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public final void log(String status) {
        // Intentionally does nothing.
    }

    /**
     * The Facebook ids are final so the anonymous AdMob listeners can capture them and start the
     * matching Facebook loader when an AdMob load fails.
     */
    public final void loadAds(String bAdmob, final String iAdmob, final String bFacebook, final String iFacebook) {

        admobBanner = new AdView(appContext);
        admobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        admobBanner.setAdUnitId(bAdmob);
        admobBanner.loadAd(buildAdRequest());
        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                log("Banner AdMob failed to load cause :" + error.getCode());
                log("switch to banner facebook");
                // Clearing the flag keeps showBanner from choosing an AdMob banner whose most
                // recent load failed.
                admobBannerLoaded = false;
                loadFacebookBanner(bFacebook);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admobBannerLoaded = true;
                log("Banner AdMob Loaded");
            }
        });

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(appContext);
        admobInterstitial.setAdUnitId(iAdmob);
        admobInterstitial.loadAd(buildAdRequest());
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a fresh ad after each close, so the next showInterstitial call can find
                // one loaded again.
                admobInterstitial.loadAd(buildAdRequest());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                log("Interstitial AdMob Loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                log("Interstitial onAdFailedToLoad cause : " + error.getCode());
                log("switch to Interstitial facebook");
                // Runs on every AdMob interstitial failure, including a failed reload after a
                // close, and each run builds a new Facebook interstitial in the shared field.
                loadFacebookInterstitial(iFacebook);
            }
        });
    }

    public final void loadFacebookInterstitial(String iFacebook) {

        // Overwrites any earlier Facebook interstitial, so showInterstitial always checks the most
        // recently created one.
        facebookInterstitial = new InterstitialAd(appContext, iFacebook);
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Reloads the same object after it is dismissed so it can be shown again.
                        facebookInterstitial.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        log("Interstitial facebook on failed to load : " + adError.getErrorMessage());
                        log("switch to Interstitial Unity");
                        // Unity is the last interstitial fallback; each Facebook error calls
                        // initUnityAds again.
                        initUnityAds();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        log("Interstitial Facebook Loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }).build());
    }


    /**
     * Chooses one network per call. With neither flag set, it only starts a Unity banner load, and
     * the Unity listener adds the banner view to the layout later.
     */
    public void showBanner(Activity activity, RelativeLayout layout) {
        try {
            if (admobBannerLoaded) {
                showAdmobBanner(layout);
            } else if (facebookBannerLoaded) {
                showFacebookBanner(layout);
                log("show banner facebook");
            } else {
                loadUnityBanner(activity, layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("banner wrong to show " + e);

        }
    }

    public final void loadFacebookBanner(String bFacebook) {

        facebookBanner = new com.facebook.ads.AdView(appContext, bFacebook, AdSize.BANNER_HEIGHT_50);
        facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // No further fallback starts here. The Facebook flag stays false, so showBanner
                // goes to the Unity banner unless AdMob has loaded.
                log("Banner facebook on failed to load : " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                log("Banner Facebook on Loaded");
                facebookBannerLoaded = true;

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    public final void showFacebookBanner(RelativeLayout layout) {
        if (facebookBanner == null) return;

        // A view can have only one parent, so the banner is detached from its previous layout, for
        // example another Activity's layout, before it is added here; addView throws if the view
        // already has a parent.
        if (facebookBanner.getParent() != null) {
            ((ViewGroup) facebookBanner.getParent()).removeView(facebookBanner);
        }

        // Clears whatever banner the layout held before, so only one ad view is shown at a time.
        layout.removeAllViews();
        layout.addView(facebookBanner);
        layout.invalidate();
    }

    /**
     * Runs after each Facebook interstitial error and again after every Unity ad finishes. Each
     * call initializes Unity and registers one more listener through addListener.
     */
    public final void initUnityAds() {
        try {
            UnityAds.initialize(appContext, Decoder.decode(AdConfig.unityGameId), AdConfig.unityTestMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                log("Interstitial unityAds ready");
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                log("Interstitial unityAds finish");
                // Re-enters this method after every finished Unity ad, which initializes Unity
                // again and registers another listener.
                initUnityAds();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                log("Interstitial unityAds failed loaded : " + s);
            }
        });
    }

    /**
     * Initializes Unity, then requests a banner for the given activity. The listener captures the
     * layout, so the loaded view goes into the layout passed in by the call that started the load.
     */
    public final void loadUnityBanner(final Activity activity, final RelativeLayout layout) {

        try {
            UnityAds.initialize(appContext, Decoder.decode(AdConfig.unityGameId), AdConfig.unityTestMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        UnityBanners.loadBanner(activity, AdConfig.unityBannerPlacement);
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                // A loaded banner comes with a view, which is detached from any earlier parent and
                // then put in place of the layout's current contents.
                if (view == null) return;

                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                layout.removeAllViews();
                layout.addView(view);
                layout.invalidate();

                log("show banner Unity");

            }

            @Override
            public void onUnityBannerUnloaded(String s) {

            }

            @Override
            public void onUnityBannerClick(String s) {

            }

            @Override
            public void onUnityBannerHide(String s) {

            }

            @Override
            public void onUnityBannerShow(String s) {

            }

            @Override
            public void onUnityBannerError(String s) {
                log("Banner UnityAds on Failed Loaded : " + s);
                // Each banner error destroys the Unity banner and starts the whole load again with
                // the same activity and layout, so it keeps retrying until a banner loads.
                UnityBanners.destroy();
                loadUnityBanner(activity, layout);
            }
        });
    }

    /**
     * Shows at most one interstitial, checking AdMob, then Facebook, then the Unity placement; if
     * none is ready, nothing is shown. Exceptions from any step are caught and printed.
     */
    public void showInterstitial(Activity activity) {
        try {
            if (admobInterstitial.isLoaded()) {
                showAdmobInterstitial();
            } else if (facebookInterstitial.isAdLoaded()) {
                showFacebookInterstitial();
            } else if (UnityAds.isReady(AdConfig.unityInterstitialPlacement)) {
                showUnityAd(activity, AdConfig.unityInterstitialPlacement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unity displays the ad over the activity that is passed in.
     */
    public final void showUnityAd(Activity activity, String placementId) {
        UnityAds.show(activity, placementId);
    }

    /**
     * Returns quietly if loadAds never created the banner. Otherwise it moves the AdMob view into
     * the layout in the same way as showFacebookBanner.
     */
    public final void showAdmobBanner(RelativeLayout layout) {
        if (admobBanner == null) return;

        if (admobBanner.getParent() != null) {
            ((ViewGroup) admobBanner.getParent()).removeView(admobBanner);
        }

        layout.removeAllViews();
        layout.addView(admobBanner);
        layout.invalidate();
    }
}
