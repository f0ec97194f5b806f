// Stand-in for a Google SDK internal: the clock, handed on to play-services-basement's DefaultClock.
package com.google.android.gms.common.util;

public final class zzi {
    private zzi() {
    }

    public static Clock zzanq() {
        return DefaultClock.getInstance();
    }
}
