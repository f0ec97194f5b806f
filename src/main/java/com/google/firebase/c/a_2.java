package com.google.firebase.c;

import android.os.Bundle;

import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.internal.zzepn;

public final class a_2 {

    public static final class a_3 {
        private final zzepn dynamicLinks;
        private final Bundle bundle;
        private final Bundle parameters;

        @Hide
        public a_3(zzepn dynamicLinks) {
            this.dynamicLinks = dynamicLinks;
            this.bundle = new Bundle();
            // "apiKey" is added only when com.google.firebase.b_2.d() is non-null. Otherwise bundle
            // has no such entry.
            if (com.google.firebase.b_2.d() != null) {
                this.bundle.putString("apiKey", com.google.firebase.b_2.d().c().a);
            }

            this.parameters = new Bundle();
            // parameters starts empty and is stored in bundle under "parameters".
            this.bundle.putBundle("parameters", this.parameters);
        }

    }
}
