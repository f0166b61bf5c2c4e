/*
 * Shows an AdMob app-open ad when the app process comes to the foreground, with a loading dialog
 * covering the wait. The constructor stores the activity and dialog in static fields, shows the
 * dialog and registers with ProcessLifecycleOwner; each ON_START calls showAdIfAvailable, which
 * shows a cached ad or else calls fetchAd, whose load callback stores the ad and calls
 * showAdIfAvailable again. The loaded ad, the showing flag, the activity and the dialog are all
 * static, so every instance shares them. Splashscreen.adsModel must be set before the first fetch,
 * since its app-open key is the unit id.
 */
package com.ixvoro.videocall.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixvoro.videocall.Splashscreen;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Holds a loaded ad that has not yet been shown; null makes the next showAdIfAvailable call
     * start a fetch.
     */
    public static AppOpenAd appOpenAd = null;
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public static LoadingDialog loadingDialog;
    public static Activity activity;
    private long loadTime = 0;

    public AppOpenManager(Activity myActivity) {
        activity = myActivity;
        loadingDialog = new LoadingDialog(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myActivity.registerActivityLifecycleCallbacks(this);
        }
        // Adding the observer moves it up to the process lifecycle's current state, so if the
        // process is already started, onStart runs at once and begins the fetch-and-show cycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadingDialog = new LoadingDialog(activity);
        // Shown before any ad exists; it is dismissed only by the show, show-failure or
        // load-failure callbacks below.
        loadingDialog.show();
    }

    public void showAdIfAvailable() {
        // isShowingAd keeps a second foreground start during a visible ad from showing it again.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad once it is closed makes the next foreground start
                            // load a new one instead of reusing the shown one.
                            appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad can't be used again, so the next foreground start fetches a
                            // fresh one.
                            appOpenAd = null;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            loadingDialog.dismiss();
                        }
                    };
            appOpenAd.show(activity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    public void fetchAd() {
        // Returns early when an ad is already cached, so repeated calls never replace an ad that
        // has not been shown.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        super.onAppOpenAdLoaded(ad);
                        appOpenAd = ad;
                        // Shows the ad as soon as it loads, which also dismisses the loading
                        // dialog through onAdShowedFullScreenContent.
                        showAdIfAvailable();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAppOpenAdFailedToLoad(loadAdError);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int i) {
                        super.onAppOpenAdFailedToLoad(i);
                        loadingDialog.dismiss();
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                activity, Splashscreen.adsModel.getAppOpenAds(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
    public static boolean isAdAvailable() {
        return appOpenAd != null;
    }
    private static boolean isShowingAd = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
