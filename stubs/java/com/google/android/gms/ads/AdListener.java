// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
