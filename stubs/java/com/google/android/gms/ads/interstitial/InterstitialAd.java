// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import adstub.Placeholder;

/** Loads when the unit id is non-empty; show() opens a full-screen placeholder dialog. */
public class InterstitialAd {

    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /**
     * Ignores context and request; success rests only on the unit id, where the real SDK fetches
     * an ad.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasId(adUnitId)) {
                    loadCallback.onAdLoaded(new InterstitialAd());
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Never reports onAdFailedToShowFullScreenContent, which the real SDK can.
     */
    public void show(Activity activity) {
        final FullScreenContentCallback shownWith = callback;
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (shownWith != null) {
                    shownWith.onAdDismissedFullScreenContent();
                }
            }
        });
        if (shownWith != null) {
            shownWith.onAdShowedFullScreenContent();
        }
    }
}
