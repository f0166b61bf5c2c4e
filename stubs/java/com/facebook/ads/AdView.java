// Stand-in for the Facebook Audience Network SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adstub.Placeholder;

/** A banner: gone until a successful load, then a plain bar with the word "Ad". */
public class AdView extends TextView {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        Placeholder.banner(this, false);
    }

    /** Succeeds (shows the bar) when the placement id is non-empty; the result is posted to the main looper. */
    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                Placeholder.banner(AdView.this, Placeholder.hasId(placementId));
            }
        });
    }

    public String getPlacementId() {
        return placementId;
    }
}
