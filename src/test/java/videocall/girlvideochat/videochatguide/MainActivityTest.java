/*
 * Tests MainActivity as reached through the launcher's start button. It checks which card stores
 * which value under the data key and opens SecondAct, and how a loaded ad delays the next screen
 * after a card click.
 */
package videocall.girlvideochat.videochatguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import adserver.AdServer;

public class MainActivityTest extends AppTest {
    /**
     * Card ids in order, so CARDS[i - 1] is card i.
     */
    private static final int[] CARDS = {R.id.card_view1, R.id.card_view2, R.id.card_view3, R.id.card_view4, R.id.card_view5};

    /** Opens MainActivity as the launcher's start button does. */
    private static MainActivity openFromStart() throws Exception {
        TapToStartActivity launcher = launchWithFeed();
        launcher.findViewById(R.id.btn_start).performClick();
        // The start button may show an interstitial first, so the test waits until the launcher
        // has started something before taking the intent.
        until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void assertOpensSecondAct(MainActivity activity) {
        assertEquals(SecondAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsOneToFourStoreTheirChoiceAndOpenSecondAct() throws Exception {
        // With every occurrence of that id blanked in the feed, the test expects each card to open
        // SecondAct at once, without any wait.
        AdServer.serve(feed().replace("ca-app-pub-0000000000000000/1001", ""));
        MainActivity activity = openFromStart();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        for (int i = 1; i <= 4; i++) {
            activity.findViewById(CARDS[i - 1]).performClick();
            // Card i stores i; for example, card 3 stores 3.
            assertEquals(i, prefs.getInt("data", 0));
            assertOpensSecondAct(activity);
        }
    }

    @Test
    public void cardFiveOpensSecondActAndStoresNothing() throws Exception {
        AdServer.serve(feed().replace("ca-app-pub-0000000000000000/1001", ""));
        MainActivity activity = openFromStart();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A value stored beforehand must survive card 5, which opens SecondAct without writing
        // anything.
        prefs.edit().putInt("data", 2).commit();
        activity.findViewById(R.id.card_view5).performClick();
        assertEquals(2, prefs.getInt("data", 0));
        assertOpensSecondAct(activity);
    }

    @Test
    public void withALoadedAdACardShowsItAndClosingItStoresAndOpensSecondAct() throws Exception {
        MainActivity activity = openFromStart();
        AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.adView1)).getChildAt(0);
        assertEquals(AdConfig.bannerId, banner.getAdUnitId());

        // With the feed unchanged, the click starts nothing at first. SecondAct arrives only after
        // the wait, and by then 3 has been stored.
        activity.findViewById(R.id.card_view3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("data", 0));
        assertOpensSecondAct(activity);
    }
}
