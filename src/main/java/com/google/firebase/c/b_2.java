/*
 * Hands out one shared instance held only through a weak reference, building a new zzepn from
 * com.google.firebase.b_2.d().a() when none was made or the old one was collected. Subclasses
 * create links and look up link data from an Intent or a Uri.
 */
package com.google.firebase.c;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.zzepn;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

public abstract class b_2 {
    private static WeakReference<b_2> instanceRef;

    /**
     * Synchronized so two threads cannot both find the reference cleared and each build an
     * instance.
     */
    public static synchronized b_2 getInstance() {
        b_2 instance;
        if (instanceRef == null) {
            instance = null;
        } else {
            instance = instanceRef.get();
        }
        if (instance == null) {
            instance = new zzepn(com.google.firebase.b_2.d().a());
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

    public abstract a_2.a_3 createDynamicLink();

    public abstract Task<c> getDynamicLink(Intent intent);

    public abstract Task<c> getDynamicLink(Uri uri);
}
