// Stand-in for the Firebase app (a Google service, not rebuilt): one default app, made by the
// caller for a context and an API key.
package com.google.firebase;

import android.content.Context;

public final class b_2 {
    private static b_2 e;
    private final Context f;
    private final g g;

    /** The app's options: a is the API key. */
    public static final class g {
        public final String a;

        g(String apiKey) {
            this.a = apiKey;
        }
    }

    /** Told when the app moves between foreground and background. */
    public interface c {
        void a(int i);
    }

    private b_2(Context context, String apiKey) {
        this.f = context;
        this.g = new g(apiKey);
    }

    /** Creates the default app. */
    public static synchronized b_2 a(Context context, String apiKey) {
        e = new b_2(context.getApplicationContext(), apiKey);
        return e;
    }

    /** The default app, or null when none was created. */
    public static synchronized b_2 d() {
        return e;
    }

    /** Deletes the default app. */
    public static synchronized void b() {
        e = null;
    }

    public Context a() {
        return f;
    }

    public g c() {
        return g;
    }
}
