// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adstub.Placeholder;

/** Loads one native ad when the unit id is non-empty, otherwise reports a load failure. */
public class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                // Success rests only on the unit id; the real loader fetches an ad over the
                // network.
                if (Placeholder.hasId(adUnitId)) {
                    if (nativeListener != null) {
                        nativeListener.onNativeAdLoaded(new NativeAd());
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                }
            }
        });
    }

    public static class Builder {

        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * Options are ignored here; the real SDK applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }
}
