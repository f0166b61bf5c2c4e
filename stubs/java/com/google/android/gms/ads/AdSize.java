// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
