package videocall.girlvideochat.videochatguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.aj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class TapToStartActivityTest extends AppTest {

    @Test
    public void startsWithPushSetUpAndShowsButtonsThenTheFeedGrid() throws Exception {
        assertEquals(aj.k.c, aj.d.i);
        assertTrue(aj.d.f);
        assertFalse(aj.c().h);

        Activity activity = launch();
        for (int id : new int[]{R.id.btn_start, R.id.btn_share, R.id.btn_Rate, R.id.btn_privacy}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        until(() -> !MyApplication.apps.isEmpty());
        RecyclerView grid = activity.findViewById(R.id.ad_recycle_view);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("Fun Video Chat", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hedar_moreapp).getVisibility());
    }

    @Test
    public void feedFillsAppsAndAdConfigAndAdsCarryItsIds() throws Exception {
        TapToStartActivity activity = launchWithFeed();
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
        assertTrue(activity.getInterstitialAd().isLoaded());
    }
}
