/*
 * Checks how SecondAct picks its page and text from the int stored under data. For n from 1 to 5
 * it expects asset descn.html in the WebView and string contentn in the text view; any other value
 * loads no page and leaves the text empty. The last test holds the main looper to show that the
 * banner is added only when queued work runs.
 */
package videocall.girlvideochat.videochatguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SecondActTest extends AppTest {
    private static final int[] CONTENT = {R.string.content1, R.string.content2, R.string.content3, R.string.content4, R.string.content5};

    private static SecondAct open(int data) {
        // commit writes synchronously, so the value is in place before the activity's create reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("data", data).commit();
        return Robolectric.buildActivity(SecondAct.class).setup().get();
    }

    @Test
    public void showsTheChosenTopicPageAndText() throws Exception {
        for (int n = 1; n <= 5; n++) {
            SecondAct activity = open(n);
            // For n = 3 this expects desc3.html from the assets and the text of content3.
            assertEquals("file:///android_asset/desc" + n + ".html", shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
            assertEquals(activity.getString(CONTENT[n - 1]), ((TextView) activity.findViewById(R.id.txt)).getText().toString());
            // Also opens the asset itself, so a missing page file fails here and not only through
            // the URL check.
            try (InputStream page = activity.getAssets().open("desc" + n + ".html")) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
            }
        }
    }

    @Test
    public void aStoredValueOutsideOneToFiveLeavesBothUnset() {
        SecondAct activity = open(7);
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("", ((TextView) activity.findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void theBannerJoinsOnceItsAdHasLoaded() {
        AdConfig.bannerId = "ca-app-pub-0000000000000000/1002";
        // Pausing the looper keeps posted work queued, so the container is still empty after
        // create. idle then runs that work and the AdView appears.
        shadowOf(Looper.getMainLooper()).pause();
        SecondAct activity = Robolectric.buildActivity(SecondAct.class).create().get();
        ViewGroup banner = activity.findViewById(R.id.native_banner);
        assertEquals(0, banner.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdConfig.bannerId, ((AdView) banner.getChildAt(0)).getAdUnitId());
    }
}
