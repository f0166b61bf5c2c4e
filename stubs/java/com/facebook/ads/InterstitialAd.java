// Stand-in for the Facebook Audience Network SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.facebook.ads;

import android.content.Context;

import adstub.Placeholder;

/** Loads when the placement id is non-empty; show() opens a full-screen placeholder dialog. */
public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again with the listener of the last loadAd(config). */
    public void loadAd() {
        loaded = false;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                // Load success here depends only on a non-empty placement id and no request is
                // made, whereas the Audience Network SDK fetches an ad from its servers.
                if (Placeholder.hasId(placementId)) {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded(InterstitialAd.this);
                    }
                } else if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError("No placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Returns false when no ad is loaded. After showing, the ad is no longer loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener shownWith = listener;
        Placeholder.showFullScreen(context, new Runnable() {
            @Override
            public void run() {
                if (shownWith != null) {
                    shownWith.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        // Unlike the real SDK, this stub never reports onLoggingImpression or onAdClicked for a
        // shown ad.
        if (shownWith != null) {
            shownWith.onInterstitialDisplayed(this);
        }
        return true;
    }

    public static class InterstitialAdLoadConfigBuilder {

        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {

        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
