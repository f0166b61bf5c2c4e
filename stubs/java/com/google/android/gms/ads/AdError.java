// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
