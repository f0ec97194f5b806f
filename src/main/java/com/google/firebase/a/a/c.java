/*
 * Rebuilds an a_2 from a Parcel written in the SafeParcel layout. It first reads the object header
 * to learn where this object's data ends, then reads tagged fields until that point, keeping five
 * strings and one nested b_2 by field number. Any field that never appears stays null, and field
 * numbers it does not know are skipped.
 */
package com.google.firebase.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

@Hide
public final class c implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String sixth = null;
        // end is the parcel position where this object's data stops; the loop below must not read
        // past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        b_2 nestedData = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field number, so a header whose low half is
            // 5 routes to the nested b_2 read.
            switch (65535 & header) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    nestedData = SafeParcelReader.createParcelable(parcel, header, b_2.CREATOR);
                    break;
                case 6:
                    sixth = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping instead of failing lets a parcel carrying extra fields still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms the reads stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field numbers 1 to 6, with null for any absent field.
        return new a_2(first, second, third, fourth, nestedData, sixth);
    }

    @Override
    public final Object[] newArray(int i) {
        // Elements start null; the array is typed a_2 so callers can cast it to a_2[].
        return new a_2[i];
    }
}
