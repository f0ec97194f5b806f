package com.renbetix.ads;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class d {
    public String a;

    public d(String data) {
        this.a = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof d)) {
            return false;
        }
        // Equality rests only on a, and hashCode hashes the same field, so equal objects hash
        // alike.
        return Objects.equal(this.a, ((d) obj).a);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.a});
    }

    @Override
    public final String toString() {
        // Shows a under the label "token".
        return Objects.toStringHelper(this).add("token", this.a).toString();
    }

}
