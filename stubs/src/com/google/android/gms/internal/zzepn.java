// Stand-in for a Google SDK internal: the dynamic-links implementation. It resolves a link
// locally: the link data is the link itself, not yet clicked.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.c.a_2;
import com.google.firebase.c.b_2;
import com.google.firebase.c.c;

public final class zzepn extends b_2 {
    public zzepn(Context context) {
    }

    @Override
    public a_2.a_3 createDynamicLink() {
        return new a_2.a_3(this);
    }

    @Override
    public Task<c> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    @Override
    public Task<c> getDynamicLink(Uri uri) {
        return Tasks.forResult(new c(uri == null ? null : new zzepi(uri.toString(), 0L)));
    }
}
