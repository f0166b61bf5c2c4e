// Stand-in for the Facebook Audience Network SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
