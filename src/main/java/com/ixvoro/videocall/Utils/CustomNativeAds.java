/*
 * Fetches one native ad for the hosting activity when Splashscreen.res_ads is on. It tries the
 * Facebook placement from Splashscreen.adsModel first and asks for the AdMob native key only after
 * Facebook reports an error. Whichever ad loads is rendered as a lone TextView with its headline
 * in the activity's native_container. The static headline helper lets list adapters tell ad
 * entries from ordinary items.
 */
package com.ixvoro.videocall.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.videocall.R;
import com.ixvoro.videocall.Splashscreen;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads one native ad for the calling screen, Facebook first and AdMob when that fails, as the
 * lists do, and shows it in the screen's native_container.
 */
public class CustomNativeAds {
    Context context;

    public CustomNativeAds(Context context) {
        this.context = context;
    }

    public void loadNativeAds() {
        // With ads off, nothing loads and adsModel is never read.
        if (!Splashscreen.res_ads) {
            return;
        }
        NativeAd nativeAd = new NativeAd(context, Splashscreen.adsModel.getFbNative());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // AdMob is asked only after the Facebook request fails.
                gloadNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                show(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void gloadNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(context, Splashscreen.adsModel.getNativeKey())
                .forNativeAd(this::show)
                .withAdListener(new AdListener() {
                    // An AdMob failure is ignored, leaving the container as it was.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The context must be an Activity whose layout has native_container; clearing the old views
     * first makes a later ad replace an earlier one instead of stacking below it.
     */
    private void show(Object ad) {
        ViewGroup container = ((Activity) context).findViewById(R.id.native_container);
        TextView headline = new TextView(context);
        headline.setText(headline(ad));
        container.removeAllViews();
        container.addView(headline);
    }

    /**
     * The headline of a Facebook or AdMob native ad that a list holds in place of an item, or null
     * when the item is no ad.
     */
    public static String headline(Object item) {
        // Both SDKs name their class NativeAd, so the AdMob one is written out in full below.
        if (item instanceof NativeAd) {
            return ((NativeAd) item).getAdHeadline();
        }
        if (item instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return ((com.google.android.gms.ads.nativead.NativeAd) item).getHeadline();
        }
        // Any other object, including a plain name string, gives null, which the adapters take as
        // a normal row.
        return null;
    }
}
