// Stand-in for a Firebase SDK internal: the object that com.google.firebase.a.a.c reads from a parcel.
package com.google.firebase.a.a;

public final class a_2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final b_2 e;
    public final String f;

    public a_2(String a, String b, String c, String d, b_2 e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
