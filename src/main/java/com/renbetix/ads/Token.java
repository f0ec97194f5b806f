/*
 * Wraps one string so that tokens compare, hash and print by that string alone. A null value is
 * allowed, and two tokens holding null are equal.
 */
package com.renbetix.ads;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class Token {
    public String value;

    public Token(String data) {
        this.value = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        // Equality rests only on value, and hashCode hashes the same field, so equal objects hash
        // alike.
        return Objects.equal(this.value, ((Token) obj).value);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 + value.hashCode(), or 31 when the value is null.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        // Shows value under the label "token".
        return Objects.toStringHelper(this).add("token", this.value).toString();
    }

}
