/*
 * Holds the ad configuration returned by the ad admin endpoint, which Gson fills from JSON through
 * the SerializedName key on each field. Other screens read it through Splashscreen.adsModel:
 * AppOpenManager takes the app-open unit id, videochatActivity picks banner keys by network,
 * compares counter with a click count and opens the qureka address. Every member is a plain getter
 * or setter with no checks, so any key missing from the response stays null, including the three
 * Integer fields.
 */
package com.ixvoro.videocall.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsModel {

        /**
         * Boxed Integer rather than int, so an absent success key reads as null instead of zero.
         */
        @SerializedName("success")
        @Expose
        private Integer success;
        /**
         * The JSON key is capitalised as Message, unlike the other keys; changing the annotation
         * to lower case would stop Gson filling this field from the same response.
         */
        @SerializedName("Message")
        @Expose
        private String message;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("adtype")
        @Expose
        private String adtype;
        /**
         * videochatActivity uses this as the AdMob banner unit id when Splashscreen.addtype is
         * admob.
         */
        @SerializedName("banner_key")
        @Expose
        private String bannerKey;
        @SerializedName("interstitial_key")
        @Expose
        private String interstitialKey;
        @SerializedName("native_key")
        @Expose
        private String nativeKey;
        /**
         * AppOpenManager.fetchAd passes this as the ad unit id to AppOpenAd.load, so it has to be
         * set before the first foreground start triggers a fetch.
         */
        @SerializedName("app_open_ads")
        @Expose
        private String appOpenAds;
        @SerializedName("fb_native")
        @Expose
        private String fbNative;
        @SerializedName("rewarded")
        @Expose
        private String rewarded;
        @SerializedName("fb_native_banner")
        @Expose
        private String fbNativeBanner;
        @SerializedName("fb_interstitial")
        @Expose
        private String fbInterstitial;
        /**
         * Placement id for the 50dp Facebook banner in videochatActivity, used when addtype is
         * facebook or the empty string.
         */
        @SerializedName("fb_banner")
        @Expose
        private String fbBanner;
        @SerializedName("fb_medium_rectangle")
        @Expose
        private String fbMediumRectangle;
        @SerializedName("redirect_url")
        @Expose
        private String redirectUrl;
        @SerializedName("tc")
        @Expose
        private String tc;
        @SerializedName("gamezop")
        @Expose
        private String gamezop;
        /**
         * Address that videochatActivity.load_data opens in a Chrome custom tab; that code calls
         * equals on it directly, so it must be non-null whenever that path runs, and an empty
         * string means no tab is opened.
         */
        @SerializedName("qureka")
        @Expose
        private String qureka;
        /**
         * Number of clicks videochatActivity.checkAds counts before taking the interstitial path,
         * compared by unboxing against Splashscreen.increment, so it must be non-null while
         * res_ads is true. Example: counter 3 with increment at 1 shows the ad on the third click.
         */
        @SerializedName("counter")
        @Expose
        private Integer counter;
        @SerializedName("native_counter")
        @Expose
        private Integer nativeCounter;

        @SerializedName("iron_app_key")
        @Expose
        private String ironAppKey;

        @SerializedName("iron_user_id")
        @Expose
        private String ironUserId;

        /**
         * Returns null when the response had no success key, so a caller that unboxes it needs a
         * null check first.
         */
        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

        public String getBannerKey() {
            return bannerKey;
        }

        public void setBannerKey(String bannerKey) {
            this.bannerKey = bannerKey;
        }

        public String getInterstitialKey() {
            return interstitialKey;
        }

        public void setInterstitialKey(String interstitialKey) {
            this.interstitialKey = interstitialKey;
        }

        public String getNativeKey() {
            return nativeKey;
        }

        public void setNativeKey(String nativeKey) {
            this.nativeKey = nativeKey;
        }

        public String getAppOpenAds() {
            return appOpenAds;
        }

        public void setAppOpenAds(String appOpenAds) {
            this.appOpenAds = appOpenAds;
        }

        public String getRewarded() {
            return rewarded;
        }

        public void setRewarded(String rewarded) {
            this.rewarded = rewarded;
        }

        public String getFbNative() {
            return fbNative;
        }

        public void setFbNative(String fbNative) {
            this.fbNative = fbNative;
        }


        public String getFbNativeBanner() {
            return fbNativeBanner;
        }

        public void setFbNativeBanner(String fbNativeBanner) {
            this.fbNativeBanner = fbNativeBanner;
        }

        public String getFbInterstitial() {
            return fbInterstitial;
        }

        public void setFbInterstitial(String fbInterstitial) {
            this.fbInterstitial = fbInterstitial;
        }

        public String getFbBanner() {
            return fbBanner;
        }

        public void setFbBanner(String fbBanner) {
            this.fbBanner = fbBanner;
        }

        public String getFbMediumRectangle() {
            return fbMediumRectangle;
        }

        public void setFbMediumRectangle(String fbMediumRectangle) {
            this.fbMediumRectangle = fbMediumRectangle;
        }
    /**
     * Reads the value Gson took from the capitalised Message key.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }



        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getTc() {
            return tc;
        }

        public void setTc(String tc) {
            this.tc = tc;
        }

        public String getGamezop() {
            return gamezop;
        }

        public void setGamezop(String gamezop) {
            this.gamezop = gamezop;
        }

        public String getQureka() {
            return qureka;
        }

        public void setQureka(String qureka) {
            this.qureka = qureka;
        }

        public Integer getCounter() {
            return counter;
        }

        public void setCounter(Integer counter) {
            this.counter = counter;
        }

        public Integer getNativeCounter() {
            return nativeCounter;
        }

        public void setNativeCounter(Integer nativeCounter) {
            this.nativeCounter = nativeCounter;
        }

        public String getIronAppKey() {
            return ironAppKey;
        }

        public void setIronAppKey(String ironAppKey) {
            this.ironAppKey = ironAppKey;
        }

        public String getIronUserId() {
            return ironUserId;
        }

        public void setIronUserId(String ironUserId) {
            this.ironUserId = ironUserId;
        }
    }
