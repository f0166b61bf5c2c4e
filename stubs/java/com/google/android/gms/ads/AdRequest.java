// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
