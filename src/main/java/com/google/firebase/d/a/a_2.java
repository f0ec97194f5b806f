package com.google.firebase.d.a;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Hide;
import com.google.firebase.c_2;

@KeepForSdk
@Hide
public final class a_2 extends c_2 {
    public a_2(String message) {
        // Passes message unchanged to the superclass constructor.
        super(message);
    }
}
