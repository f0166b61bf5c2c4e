// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads.nativead;

/** A native ad with one fixed headline. */
public class NativeAd {

    /** Public only so that AdLoader (another package) can create it. */
    public NativeAd() {
    }

    /**
     * This stub always returns the same text, while the real ad returns its own headline.
     */
    public String getHeadline() {
        return "Sponsored";
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
