// Stand-in for the OneSignal push SDK (not served): initialisation is accepted and does nothing, see stubs/README.md.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static final class Builder {

        Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
