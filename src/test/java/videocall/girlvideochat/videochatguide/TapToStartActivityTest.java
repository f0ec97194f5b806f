/*
 * Covers the launcher from start to exit. It checks state in com.onesignal.aj, the buttons and the
 * feed grid, and how the feed fills MyApplication.apps, AdConfig and the ads. It also covers the
 * feed's failure paths, the one-time download count, the policy dialog's accept and cancel and its
 * adapter, start with and without a loaded interstitial, the share, rate, privacy and grid
 * intents, and the back and broadcast exits. Unless a test serves its own reply, it relies on the
 * feed file that AdServer answers with after AppTest's reset.
 */
package videocall.girlvideochat.videochatguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.policy.PolicyAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.aj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;

public class TapToStartActivityTest extends AppTest {

    @Test
    public void startsWithPushSetUpAndShowsButtonsThenTheFeedGrid() throws Exception {
        // Compares fields of com.onesignal.aj before any activity is launched, so these values
        // must already be set by application startup.
        assertEquals(aj.k.c, aj.d.i);
        assertTrue(aj.d.f);
        assertFalse(aj.c().h);

        Activity activity = launch();
        for (int id : new int[]{R.id.btn_start, R.id.btn_share, R.id.btn_Rate, R.id.btn_privacy}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        until(() -> !MyApplication.apps.isEmpty());
        RecyclerView grid = activity.findViewById(R.id.ad_recycle_view);
        // 12 items is the count the default feed file yields.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("Fun Video Chat", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hedar_moreapp).getVisibility());
    }

    @Test
    public void feedFillsAppsAndAdConfigAndAdsCarryItsIds() throws Exception {
        TapToStartActivity activity = launchWithFeed();
        // The expected order is the order of the feed's data array, so apps must keep the reply's
        // order with one entry per element.
        JSONArray data = new JSONObject(feed()).getJSONArray("data");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            expected.add(data.getJSONObject(i).getString("package_name"));
        }
        List<String> loaded = new ArrayList<>();
        for (MyApplication.AppInfo app : MyApplication.apps) {
            loaded.add(app.packageName);
        }
        assertEquals(expected, loaded);
        JSONObject first = data.getJSONObject(0);
        assertEquals(first.getString("admob_banner"), AdConfig.bannerId);
        assertEquals(first.getString("admob_inter"), AdConfig.interstitialId);
        assertEquals(first.getString("admob_native"), AdConfig.nativeId);
        assertEquals(first.getString("admob_appid"), MobileAds.getAppId());
        AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.adView1)).getChildAt(0);
        assertEquals(AdConfig.bannerId, banner.getAdUnitId());
        assertEquals(AdConfig.interstitialId, activity.getInterstitialAd().getAdUnitId());
        // The interstitial must already have loaded by the time the wait for the feed ends.
        assertTrue(activity.getInterstitialAd().isLoaded());
    }

    @Test
    public void feedNotSuccessfulOrMissingAKeyShowsNoGrid() throws Exception {
        // A success value other than the expected one. The test waits until the application's
        // status field reads 2, then expects no apps, a hidden more-apps header, and start still
        // opening MainActivity.
        AdServer.serve("{\"success\": 2, \"data\": []}");
        TapToStartActivity activity = (TapToStartActivity) launch();
        MyApplication app = (MyApplication) activity.getApplication();
        until(() -> app.status == 2);
        assertTrue(MyApplication.apps.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.hedar_moreapp).getVisibility());
        activity.findViewById(R.id.btn_start).performClick();
        assertOpensMainActivity(shadowOf(activity).getNextStartedActivity());

        JSONObject feed = new JSONObject(feed());
        // Removing moreapps from the entry at index 2 leaves two apps, so the test expects parsing
        // to stop at the first entry missing that key. The grid then gets no adapter and its
        // header stays hidden.
        feed.getJSONArray("data").getJSONObject(2).remove("moreapps");
        AdServer.serve(feed.toString());
        activity = launchWithFeed();
        assertEquals(2, MyApplication.apps.size());
        assertEquals(View.GONE, activity.findViewById(R.id.hedar_moreapp).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.ad_recycle_view)).getAdapter());
    }

    @Test
    public void firstStartPostsTheDownloadCountOnce() throws Exception {
        launch();
        // The toast text is the signal that the count post has completed.
        until(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AdServer.downloads("videocall.girlvideochat.videochatguide"));
        launchWithFeed();
        // Clearing apps lets launchWithFeed wait for a fresh feed. The download count must stay at
        // 1 across both relaunches, so the post does not repeat on later launches.
        MyApplication.apps.clear();
        launchWithFeed();
        assertEquals(1, AdServer.downloads("videocall.girlvideochat.videochatguide"));
    }

    @Test
    public void policyDialogAcceptIsStoredAndNotShownAgain() throws Exception {
        launchWithFeed();
        // Once the feed has arrived, the latest dialog is expected to be the policy dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Terms of Service", ((TextView) dialog.findViewById(R.id.termsOfServiceTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.termsOfServiceSubtitleTextView)).getText().toString()
                .startsWith("If you click on Accept, you acknowledge"));
        RecyclerView items = dialog.findViewById(R.id.policiesRecyclerView);
        // Eight policy items, numbered from "1.".
        assertEquals(8, items.getAdapter().getItemCount());
        View first = items.getChildAt(0);
        assertEquals("1.", ((TextView) first.findViewById(R.id.numberTextView)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.bodyTextView)).getText().toString().startsWith("We DO NOT collect"));

        dialog.findViewById(R.id.acceptButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).getBoolean("netKhirrPoliciesAccepted", false));
        MyApplication.apps.clear();
        // After a relaunch the latest dialog is still the accepted one, which shows that no new
        // dialog appeared.
        launchWithFeed();
        assertTrue(dialog == ShadowDialog.getLatestDialog());
    }

    @Test
    public void policyDialogCancelClosesItAndFinishesTheLauncher() throws Exception {
        TapToStartActivity activity = launchWithFeed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and, as the test expects, finishes the launcher too.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyItemsAreNumberedInTheGivenColour() {
        // Builds the adapter on its own, outside any dialog; the RecyclerView serves only as the
        // parent for inflating the item view.
        PolicyAdapter adapter = new PolicyAdapter(Color.RED);
        adapter.items.add("first");
        adapter.items.add("second");
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding position 1 gives the number "2.", since numbering is position plus 1. Both the
        // number and the body take the colour passed to the constructor.
        adapter.onBindViewHolder(holder, 1);
        TextView number = holder.itemView.findViewById(R.id.numberTextView);
        TextView body = holder.itemView.findViewById(R.id.bodyTextView);
        assertEquals("2.", number.getText().toString());
        assertEquals("second", body.getText().toString());
        assertEquals(Color.RED, number.getCurrentTextColor());
        assertEquals(Color.RED, body.getCurrentTextColor());
    }

    @Test
    public void startWithoutALoadedAdOpensMainActivity() throws Exception {
        // replaceFirst blanks only the first occurrence of that id. The test expects the
        // interstitial then to stay unloaded and start to open MainActivity at once.
        AdServer.serve(feed().replaceFirst("ca-app-pub-0000000000000000/1001", ""));
        TapToStartActivity activity = launchWithFeed();
        assertFalse(activity.getInterstitialAd().isLoaded());
        activity.findViewById(R.id.btn_start).performClick();
        assertOpensMainActivity(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startWithALoadedAdShowsItAndClosingItOpensMainActivity() throws Exception {
        TapToStartActivity activity = launchWithFeed();
        activity.findViewById(R.id.btn_start).performClick();
        // Nothing is started at the click itself; MainActivity comes later, so the test waits for
        // it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpensMainActivity(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertOpensMainActivity(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masking checks that CLEAR_TOP is set while allowing any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void shareRateAndPrivacyButtons() throws Exception {
        TapToStartActivity activity = launchWithFeed();
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Video Call Guide", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=videocall.girlvideochat.videochatguide"));

        activity.findViewById(R.id.btn_Rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=videocall.girlvideochat.videochatguide", rate.getDataString());

        activity.findViewById(R.id.btn_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The expected link is the privacypolicy value of the entry at index 11, the twelfth in
        // the feed, so the launcher takes this field from that entry.
        assertEquals(new JSONObject(feed()).getJSONArray("data").getJSONObject(11).getString("privacypolicy"), privacy.getDataString());
    }

    @Test
    public void tappingAGridAppOpensItsStorePage() throws Exception {
        TapToStartActivity activity = launchWithFeed();
        ((RecyclerView) activity.findViewById(R.id.ad_recycle_view)).getChildAt(1).performClick();
        // Child 1 of the grid is the second app, so the expected link uses apps.get(1).
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + MyApplication.apps.get(1).packageName, intent.getDataString());
    }

    @Test
    public void backOpensTheExitScreenWithANetwork() throws Exception {
        // No wait for the feed: with the default network, back opens the exit screen straight
        // away.
        TapToStartActivity activity = (TapToStartActivity) launch();
        activity.onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithoutANetworkAsksAgainThenLeaves() {
        TapToStartActivity activity = (TapToStartActivity) launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. Back then shows the toast the first time and
        // finishes the activity on the second.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeBroadcastFinishesTheLauncher() {
        TapToStartActivity activity = (TapToStartActivity) launch();
        activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        // The broadcast is delivered through the main looper, so idle must run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
