package com.google.firebase.c;

import android.os.Bundle;

import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.internal.zzepn;

public final class a_2 {

    public static final class a_3 {
        private final zzepn a;
        private final Bundle b;
        private final Bundle c;

        @Hide
        public a_3(zzepn dlc) {
            this.a = dlc;
            this.b = new Bundle();
            // "apiKey" is added only when com.google.firebase.b_2.d() is non-null. Otherwise b has
            // no such entry.
            if (com.google.firebase.b_2.d() != null) {
                this.b.putString("apiKey", com.google.firebase.b_2.d().c().a);
            }

            this.c = new Bundle();
            // c starts empty and is stored in b under "parameters".
            this.b.putBundle("parameters", this.c);
        }

    }
}
