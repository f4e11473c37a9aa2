package com.live.weatherforecast.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Network state and the dialog shown when there is no connection.
 */
public final class LocationSettingsHelper {

    private LocationSettingsHelper() {
    }

    /**
     * True while the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A dialog that says there is no connection, with an OK button (positive) and an Exit button
     * (negative).
     */
    public static Dialog createConnectionDialog(Activity activity, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(activity, ThemeHelper.getDialogTheme())
                .setTitle(R.string.no_connection_title)
                .setMessage(R.string.no_connection_message)
                .setPositiveButton(R.string.no_connection_ok, positive)
                .setNegativeButton(R.string.no_connection_exit, negative)
                .setCancelable(false)
                .create();
    }
}
