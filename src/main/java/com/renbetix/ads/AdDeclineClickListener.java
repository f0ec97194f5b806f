/*
 * Dismisses the dialog passed at construction whenever the view it is set on is clicked, whatever
 * view that is; a click changes nothing else.
 */
package com.renbetix.ads;

import android.app.Dialog;
import android.view.View;

public final class AdDeclineClickListener implements View.OnClickListener {
    final AdClickTracker tracker;
    final Dialog dialog;

    public AdDeclineClickListener(AdClickTracker tracker, Dialog dialog) {
        this.tracker = tracker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
