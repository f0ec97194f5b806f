// Stand-in for the push service's set-up (a push service, not rebuilt): keeps the settings it is
// handed, and sends nothing.
package com.onesignal;

import android.content.Context;

public final class aj {
    /** The settings last handed to a(a_2). */
    public static a_2 d;
    private static final e g = new e();

    /** Display options for a notification that arrives while the app is open: c shows it as a notification. */
    public static final class k {
        public static final int c = 2;
    }

    /** The set-up builder: i is the display option, f unsubscribes when notifications are off. */
    public static final class a_2 {
        public int i;
        public boolean f;
    }

    /** Run-time settings: h is whether the push service logs verbosely. */
    public static final class e {
        public boolean h = true;
    }

    public static a_2 b(Context context) {
        return new a_2();
    }

    public static e c() {
        return g;
    }

    public static void a(a_2 builder) {
        d = builder;
    }
}
