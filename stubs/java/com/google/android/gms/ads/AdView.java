// Stand-in for the Google Mobile Ads SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import adstub.Placeholder;

/** A banner: gone until a successful load, then a plain bar with the word "Ad". */
public class AdView extends TextView {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
        Placeholder.banner(this, false);
    }

    /**
     * This stub ignores the size, while the real AdView sizes the banner by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Succeeds (shows the bar) when the unit id is non-empty; the result is posted to the main looper. */
    public void loadAd(AdRequest adRequest) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                Placeholder.banner(AdView.this, Placeholder.hasId(adUnitId));
            }
        });
    }
}
