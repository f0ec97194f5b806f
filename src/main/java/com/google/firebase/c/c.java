package com.google.firebase.c;

import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.zzepi;

public final class c {
    public final zzepi a;

    @Hide
    public c(zzepi data) {
        // A null argument leaves a as null. A non-null argument is kept and may be modified in
        // place.
        if (data == null) {
            this.a = null;
        } else {
            // Stamp the click time if the link data does not carry one yet
            if (data.getClickTimestamp() == 0) {
                data.zzcb(DefaultClock.getInstance().currentTimeMillis());
            }
            this.a = data;
        }
    }
}
