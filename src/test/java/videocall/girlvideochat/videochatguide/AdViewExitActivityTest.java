/*
 * Drives AdViewExitActivity, reached by pressing back on the launcher, with AdServer answering
 * through AppTest's setup. openFromBack launches with the feed, builds the exit screen from the
 * intent the launcher started, and waits for a showing dialog that contains the ad image. shows
 * reads a per-package counter from the ad code's preferences. resume pauses and resumes the
 * activity to run its on-resume ad logic again. The tests cover the app grid and the yes/no
 * buttons, show counting, replacement of the cached ad, rotation at the refresh rate past
 * installed apps, click reporting, and the web-store fallback.
 */
package videocall.girlvideochat.videochatguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetix.ads.InterstitialAds;
import com.renbetix.ads.InterstitialAdsHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import adserver.AdServer;

public class AdViewExitActivityTest extends AppTest {
    /**
     * Set by openFromBack; resume uses it, so any test that calls resume must open the screen
     * through openFromBack first.
     */
    private ActivityController<AdViewExitActivity> exit;

    /** Opens the exit screen as back on the launcher does, and waits for the in-house ad. */
    private AdViewExitActivity openFromBack() throws Exception {
        TapToStartActivity launcher = launchWithFeed();
        launcher.onBackPressed();
        exit = Robolectric.buildActivity(AdViewExitActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        until(() -> adDialog() != null);
        return exit.get();
    }

    private static Dialog adDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any other latest dialog, or one that is closed, counts as no ad dialog, which lets until
        // poll on this.
        return dialog != null && dialog.isShowing() && dialog.findViewById(com.ads.interstitial.R.id.img_interad) != null ? dialog : null;
    }

    private static int shows(String packageName) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("heli_inter_prefs", 0);
        // -1 means no count is stored for that package, which is distinct from a stored zero.
        return prefs.getInt("heli_key_" + packageName, -1);
    }

    private void resume() {
        // Each pause and resume is one more onResume, and the tests expect that to be where the ad
        // is shown and counted.
        exit.pause().resume();
    }

    @Test
    public void gridTapOpensStorePageAndYesNoBack() throws Exception {
        AdViewExitActivity activity = openFromBack();
        RecyclerView grid = activity.findViewById(R.id.ad_recycle_view_trending);
        assertEquals(MyApplication.apps.size(), grid.getAdapter().getItemCount());
        assertEquals(MyApplication.apps.get(0).name, ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        grid.getChildAt(2).performClick();
        assertEquals("market://details?id=" + MyApplication.apps.get(2).packageName,
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Back alone does not finish the activity; of the two buttons, no opens TapToStartActivity
        // and leaves the activity running, while yes finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_no).performClick();
        assertEquals(TapToStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inHouseAdShowsOnResumeCountsShowsAndCloses() throws Exception {
        openFromBack();
        assertEquals("com.example.app01", InterstitialAds.ads.get(0).packageName);
        // Opening counts one show. After decline closes the dialog, one resume shows the ad again
        // and raises the count to 2.
        assertEquals(1, shows("com.example.app01"));
        Dialog dialog = adDialog();
        dialog.findViewById(com.ads.interstitial.R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());

        resume();
        assertEquals(2, shows("com.example.app01"));
        Dialog again = adDialog();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isShowing());
    }

    @Test
    public void aLaterAdResponseReplacesTheCachedAd() throws Exception {
        AdViewExitActivity activity = openFromBack();
        // Feeds the response handler a one-ad reply with refresh_rate 3 directly. The test expects
        // the list to be replaced rather than appended to, and the new ad to be counted once.
        new InterstitialAdsHandler(activity.interstitialManager).onSuccess(200, null, new JSONObject("{\"status\":1,\"interads\":[{"
                + "\"app_package\":\"com.example.app05\",\"app_name\":\"E\",\"app_desc\":\"\",\"app_img\":\"http://adserver.example/img/e.png\",\"app_img_native\":\"\",\"refresh_rate\":3}]}"));
        assertEquals(1, InterstitialAds.ads.size());
        assertEquals("com.example.app05", InterstitialAds.ads.get(0).packageName);
        assertEquals(1, shows("com.example.app05"));
    }

    @Test
    public void withAdsOffTheExitScreenOpensWithoutAnAd() throws Exception {
        TapToStartActivity launcher = launchWithFeed();
        AdConfig.showAds = false;
        launcher.onBackPressed();
        AdViewExitActivity activity = Robolectric.buildActivity(AdViewExitActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals(MyApplication.apps.size(), ((RecyclerView) activity.findViewById(R.id.ad_recycle_view_trending)).getAdapter().getItemCount());
    }

    @Test
    public void atTheRefreshRateAnotherAdComesAndInstalledAppsArePassedOver() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.app02";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        openFromBack();
        // AppTest resets refreshRate to 5, so the 3 here must have come from the ad reply.
        assertEquals(3, InterstitialAds.refreshRate);
        // At a rate of 3, the first two resumes keep app01. The third brings a new ad, which skips
        // the installed app02 and settles on app03.
        resume();
        resume();
        assertEquals("com.example.app01", InterstitialAds.ads.get(0).packageName);
        resume();
        until(() -> "com.example.app03".equals(InterstitialAds.ads.get(0).packageName));
        assertEquals(1, InterstitialAds.ads.size());
        // shows returns 0 rather than -1, so a count exists for app03 even though it has not yet
        // been counted as shown.
        assertEquals(0, shows("com.example.app03"));
    }

    @Test
    public void whenEveryAppOfferedIsInstalledTheSearchEndsAfterOneRound() throws Exception {
        // Marks app01 through app11 as installed; %02d zero-pads, so the names run from
        // com.example.app01 to com.example.app11.
        for (int i = 1; i <= 11; i++) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = String.format("com.example.app%02d", i);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        }
        openFromBack();
        resume();
        resume();
        resume();
        // Waits for AdServer.randoms() to reach 13, lets another half second pass, and checks it
        // is still 13. Nothing keeps raising it once the round ends, and the ad stays app01.
        until(() -> AdServer.randoms() == 13);
        long later = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > later);
        assertEquals(13, AdServer.randoms());
        assertEquals("com.example.app01", InterstitialAds.ads.get(0).packageName);
    }

    @Test
    public void touchingTheAdCountsTheClickAndOpensTheStore() throws Exception {
        AdViewExitActivity activity = openFromBack();
        touchAd();
        // The click reaches AdServer asynchronously, so the test waits for the count before
        // checking the store intent.
        until(() -> AdServer.clicks("com.example.app01") == 1);
        assertEquals("market://details?id=com.example.app01", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAStoreAppTheAdOpensTheWebStorePage() throws Exception {
        AdViewExitActivity activity = openFromBack();
        // With checkActivities on, Robolectric throws for intents no activity can handle. With
        // only a browser registered for http, the market link cannot start, and the test expects
        // the web store page instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, web);
        touchAd();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.app01", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void touchAd() {
        // A single ACTION_DOWN is enough; the test expects the ad to react on touch without an up
        // event.
        adDialog().findViewById(com.ads.interstitial.R.id.img_interad).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
