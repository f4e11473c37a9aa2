package com.live.weatherforecast.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Small dialogs shared by the settings screens.
 */
public final class ChoiceDialogs {

    private ChoiceDialogs() {
    }

    /**
     * Shows a titled list of items with the item at checked marked. A pick is handed to listener
     * with its index, then the dialog closes.
     */
    public static void showSingleChoice(Context context, String title, String[] items, int checked,
                                        DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, ThemeHelper.getDialogTheme())
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    listener.onClick(dialog, which);
                    dialog.dismiss();
                })
                .show();
    }
}
