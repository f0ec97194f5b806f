package com.google.firebase.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.internal.zzbgm;

@Hide
public final class c implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String sixth = null;
        int zzd = zzbgm.zzd(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        b_2 nestedData = null;
        while (parcel.dataPosition() < zzd) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header give the field id. The full header is passed on so
            // the reader can take that field's length from it.
            switch (65535 & readInt) {
                case 1:
                    first = zzbgm.zzq(parcel, readInt);
                    break;
                case 2:
                    second = zzbgm.zzq(parcel, readInt);
                    break;
                case 3:
                    third = zzbgm.zzq(parcel, readInt);
                    break;
                case 4:
                    fourth = zzbgm.zzq(parcel, readInt);
                    break;
                case 5:
                    nestedData = zzbgm.zza(parcel, readInt, b_2.CREATOR);
                    break;
                case 6:
                    sixth = zzbgm.zzq(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                    zzbgm.zzb(parcel, readInt);
                    break;
            }
        }
        zzbgm.zzaf(parcel, zzd);
        return new a_2(first, second, third, fourth, nestedData, sixth);
    }

    @Override
    public final Object[] newArray(int i) {
        return new a_2[i];
    }
}
