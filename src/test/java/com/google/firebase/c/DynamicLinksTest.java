/*
 * Calls com.google.firebase.b_2.a with the application and a key, then checks b_2.getInstance()
 * here. The test expects the same zzepn-typed instance on every call, a link builder whose private
 * bundle carries that key and an empty parameters bundle, and already-completed tasks for a link
 * given as a Uri or in an ACTION_VIEW Intent. deleteApp calls com.google.firebase.b_2.b() after
 * every test so that no state carries into the next one.
 */
package com.google.firebase.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.zzepi;
import com.google.android.gms.internal.zzepn;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicLinksTest {
    private static final String LINK = "https://example.page.link/guide";

    @After
    public void deleteApp() {
        com.google.firebase.b_2.b();
    }

    /**
     * Reads the builder's private bundle field by reflection. If the field is renamed,
     * getDeclaredField throws NoSuchFieldException and the test fails.
     */
    private static Bundle bundleOf(a_2.a_3 builder) throws Exception {
        Field field = a_2.a_3.class.getDeclaredField("bundle");
        field.setAccessible(true);
        return (Bundle) field.get(builder);
    }

    @Test
    public void sharedInstanceBuildsLinksAndResolvesThemWithAClickTime() throws Exception {
        com.google.firebase.b_2.a(RuntimeEnvironment.getApplication(), "test-api-key");
        b_2 links = b_2.getInstance();
        assertTrue(links instanceof zzepn);
        assertSame(links, b_2.getInstance());
        Bundle bundle = bundleOf(links.createDynamicLink());
        assertEquals("test-api-key", bundle.getString("apiKey"));
        assertTrue(bundle.getBundle("parameters").isEmpty());

        // Taken before resolving, so a click time stamped from the clock at resolution must be at
        // least this value.
        long before = System.currentTimeMillis();
        Task<c> fromUri = links.getDynamicLink(Uri.parse(LINK));
        assertTrue(fromUri.isComplete());
        assertEquals(LINK, fromUri.getResult().a.zza);
        assertTrue(fromUri.getResult().a.getClickTimestamp() >= before);
        assertEquals(LINK, links.getDynamicLink(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).getResult().a.zza);
        // A zzepi built with an explicit 42 keeps that time rather than taking the clock's.
        assertEquals(42L, new c(new zzepi(LINK, 42L)).a.getClickTimestamp());

        // After b(), the same instance builds a bundle without apiKey, so the test expects the key
        // to be read each time a builder is made, not held by the instance.
        com.google.firebase.b_2.b();
        assertFalse(bundleOf(links.createDynamicLink()).containsKey("apiKey"));
    }
}
