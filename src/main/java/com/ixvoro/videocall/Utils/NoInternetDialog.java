/*
 * Checks the active network and returns true when it is connected. Otherwise it shows an alert
 * saying so, which back or an outside tap cannot cancel, and returns false so the caller can stop
 * its next step.
 */
package com.ixvoro.videocall.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is connected; when none is, it says so in a dialog.
 */
public class NoInternetDialog {
    Context context;

    public NoInternetDialog(Context context) {
        this.context = context;
    }

    public boolean checkConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle("No internet")
                .setMessage("Please check your internet connection and try again.")
                .setCancelable(false)
                .show();
        return false;
    }
}
