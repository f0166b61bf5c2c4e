// Stand-in for the Facebook Audience Network SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.facebook.ads;

import android.content.Context;

import adstub.Placeholder;

/** Loads when the placement id is non-empty and reports itself as the loaded ad. */
public class NativeAd implements Ad {

    private final String placementId;

    /**
     * The context is ignored here; the real SDK uses it to load the ad.
     */
    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener listener = config.listener;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Success rests only on the placement id; the real SDK fetches an ad from the
                // network.
                if (Placeholder.hasId(placementId)) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AdError("No placement id"));
                }
            }
        });
    }

    public String getAdHeadline() {
        // Fixed text, even before a load; the real SDK returns the loaded ad's headline.
        return "Sponsored";
    }

    public static class NativeAdLoadConfigBuilder {

        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {

        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
