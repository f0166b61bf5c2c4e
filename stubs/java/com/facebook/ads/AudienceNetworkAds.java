// Stand-in for the Facebook Audience Network SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    /** Nothing to set up for the placeholder ads. */
    public static void initialize(Context context) {
    }
}
