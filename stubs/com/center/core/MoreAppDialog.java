/*
 * Stand-in for the maker's "more apps" dialog (no app catalogue is served): a plain dialog saying
 * there are no more apps to show.
 */
package com.center.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class MoreAppDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("There are no more apps to show.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
