package com.renbetix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TokenTest {

    @Test
    public void equalValuesAreEqualTokensAndShowAsToken() {
        d token = new d("abc");
        assertEquals(new d("abc"), token);
        assertEquals(new d("abc").hashCode(), token.hashCode());
        assertNotEquals(new d("xyz"), token);
        assertTrue(token.toString().endsWith("{token=abc}"));
    }
}
