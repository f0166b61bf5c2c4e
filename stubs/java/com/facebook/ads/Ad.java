// Stand-in for the Facebook Audience Network SDK (not served): a plain placeholder ad, see stubs/README.md.
package com.facebook.ads;

/** Marker type for every ad handed to listeners. */
public interface Ad {
}
