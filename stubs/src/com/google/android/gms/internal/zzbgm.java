// Stand-in for a Google SDK internal: the header-delimited parcel reader, handed on to
// play-services-basement's SafeParcelReader.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzbgm {
    private zzbgm() {
    }

    /** Reads the object header and gives the position where the object ends. */
    public static int zzd(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static String zzq(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static <T extends Parcelable> T zza(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static void zzb(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** Refuses an object whose fields did not end exactly at end. */
    public static void zzaf(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}
