// Stand-in for a Google SDK internal: the data of one dynamic link.
package com.google.android.gms.internal;

public final class zzepi {
    public final String zza;
    private long zzb;

    public zzepi(String link, long clickTimestamp) {
        this.zza = link;
        this.zzb = clickTimestamp;
    }

    public long getClickTimestamp() {
        return zzb;
    }

    public void zzcb(long clickTimestamp) {
        this.zzb = clickTimestamp;
    }
}
