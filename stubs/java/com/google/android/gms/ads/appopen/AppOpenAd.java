// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import adstub.Placeholder;

/** Loads when the unit id is non-empty; show() opens a full-screen placeholder dialog. */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd() {
    }

    /**
     * Ignores context, request and orientation; success rests only on the unit id, where the real
     * SDK fetches an ad.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest, int orientation,
                            final AppOpenAdLoadCallback loadCallback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasId(adUnitId)) {
                    loadCallback.onAppOpenAdLoaded(new AppOpenAd());
                } else {
                    loadCallback.onAppOpenAdFailedToLoad(new LoadAdError("No ad unit id"));
                }
            }
        });
    }

    /**
     * Never reports onAdFailedToShowFullScreenContent, which the real SDK can.
     */
    public void show(Activity activity, final FullScreenContentCallback callback) {
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
