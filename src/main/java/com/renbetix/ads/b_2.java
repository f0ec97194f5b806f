/*
 * Implements com.google.firebase.b_2.c with an a() that ignores its argument.
 */
package com.renbetix.ads;

import com.google.android.gms.common.internal.Hide;

@Hide
public final class b_2 implements com.google.firebase.b_2.c {
    @Override
    public final void a(int i) {
    }
}
