/*
 * Runs the parcel creator c against parcels built with SafeParcelWriter. One test writes six known
 * fields with an unknown field 9 among them and expects all six read back, including the nested
 * b_2 value. The other test shrinks the stated object size and expects
 * SafeParcelReader.ParseException.
 */
package com.google.firebase.a.a;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelReaderTest {

    @Test
    public void readsTheSixFieldsAndSkipsAnUnknownOne() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "one", false);
        SafeParcelWriter.writeString(parcel, 2, "two", false);
        // Field 9 sits between known fields, so the test shows that an unknown id is skipped
        // without disturbing the fields after it.
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeString(parcel, 3, "three", false);
        SafeParcelWriter.writeString(parcel, 4, "four", false);
        SafeParcelWriter.writeParcelable(parcel, 5, new b_2("nested"), 0, false);
        SafeParcelWriter.writeString(parcel, 6, "six", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds to the header so that reading starts where beginObjectHeader wrote.
        parcel.setDataPosition(0);

        a_2 read = (a_2) new c().createFromParcel(parcel);
        assertEquals("one two three four nested six", String.join(" ", read.a, read.b, read.c, read.d, read.e.a, read.f));
        // newArray(3) must return an array of length 3, as the Parcelable.Creator contract
        // requires.
        assertEquals(3, new c().newArray(3).length);
    }

    @Test(expected = SafeParcelReader.ParseException.class)
    public void refusesAnObjectWhoseFieldsOverrunItsEnd() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "longer than the stated size", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Overwrites the second int of the header with 4, which is far too small for the string
        // written after it, so reading must run past the stated end and be rejected.
        parcel.setDataPosition(4);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        new c().createFromParcel(parcel);
    }
}
