/*
 * Holds the context, click-count endpoint and listener that AdClickTouchListener uses when an ad
 * is touched.
 */
package com.renbetix.ads;

import android.content.Context;

public final class AdClickTracker {
    String clickUrl = "http://adserver.example/inter_adservice/updateclickcount.php";
    public Context context;
    public ClickListener listener;

    public interface ClickListener {
    }

    public AdClickTracker(Context mContext) {
        this.context = mContext;
    }
}
