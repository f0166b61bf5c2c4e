// Stand-in for the Facebook Audience Network SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.facebook.ads;

public class AdError {

    private final String message;

    /**
     * Carries only a message; the SDK's AdError also has an error code.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
