/*
 * Base for the app's Robolectric tests. resetState restarts AdServer and restores every static the
 * tests change, so results do not depend on test order. launch builds whatever activity the
 * manifest names as launcher. until alternates looper passes with short sleeps until a condition
 * holds or ten seconds pass. Subclasses usually call launchWithFeed and then wait on further
 * conditions with until.
 */
package videocall.girlvideochat.videochatguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renbetix.ads.InterstitialAds;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

/** Runs the app as it is joined: the ad-server stand-in answering, static state reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A relative path, so tests must run with the project root as the working directory.
     */
    static final String FEED = "stubs/server/feed.json";

    @Before
    public void resetState() throws Exception {
        AdServer.start();
        MyApplication.apps.clear();
        InterstitialAds.ads = new ArrayList<>();
        // 5 is the refresh rate each test starts from; the exit-screen tests expect an ad reply to
        // change it to 3.
        InterstitialAds.refreshRate = 5;
        AdConfig.showAds = true;
        AdConfig.showAdmob = true;
        AdConfig.bannerId = AdConfig.interstitialId = AdConfig.nativeId = AdConfig.appId = null;
        AdConfig.loaded = false;
    }

    static String feed() throws Exception {
        return new String(Files.readAllBytes(Paths.get(FEED)), StandardCharsets.UTF_8);
    }

    /** Starts the launcher activity that the manifest names. */
    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest has no launcher activity this returns null, and the next step then fails
        // with a NullPointerException rather than the AssertionError below.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(launcher, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher and waits until the feed has arrived. */
    static TapToStartActivity launchWithFeed() throws InterruptedException {
        TapToStartActivity activity = (TapToStartActivity) launch();
        until(() -> !MyApplication.apps.isEmpty());
        return activity;
    }

    /** Drives the main looper, through which loopj delivers its replies, until done holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The sleep between passes gives background threads time to produce the work that the
            // next idle runs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition that turns true on the final pass
        // or right at the deadline still passes. Otherwise the assertion fails with its message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not done within 10 s", done.getAsBoolean());
    }
}
