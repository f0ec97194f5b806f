/*
 * Checks that Token equality and hash codes follow the wrapped value, and that toString ends with
 * the token label and value whatever prefix the helper adds.
 */
package com.renbetix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TokenTest {

    @Test
    public void equalValuesAreEqualTokensAndShowAsToken() {
        Token token = new Token("abc");
        assertEquals(new Token("abc"), token);
        assertEquals(new Token("abc").hashCode(), token.hashCode());
        assertNotEquals(new Token("xyz"), token);
        assertTrue(token.toString().endsWith("{token=abc}"));
    }
}
