/*
 * Dismisses the dialog passed at construction when the back key arrives and returns true, so the
 * default back handling is skipped. Every other key returns false and keeps its default handling.
 */
package com.renbetix.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class AdDialogKeyListener implements DialogInterface.OnKeyListener {
    final AdClickTracker tracker;
    final Dialog dialog;

    public AdDialogKeyListener(AdClickTracker tracker, Dialog dialog) {
        this.tracker = tracker;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
