/*
 * Fetches one interstitial ad description from a server and publishes it through the static ads
 * list and the AdsListener. loadInterstitial posts a package name to the random endpoint. The
 * callback copies the JSON fields into instance fields and requests again when the offered app is
 * already installed; otherwise it replaces the list with one AdItem and notifies the listener.
 * Per-ad show counts are kept in private shared preferences under a prefixed package key, which
 * InterstitialAdsHandler also reads and updates.
 */
package com.renbetix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialAds {
    String appDesc;
    String appImg;
    String appImgNative;
    /**
     * Static, so it is shared by every instance and by AdClickTouchListener, which reads element
     * 0; a successful load here leaves exactly one ad in it.
     */
    public static ArrayList<AdItem> ads = new ArrayList<>();
    /**
     * InterstitialAdsHandler overwrites this from the server's refresh_rate and compares stored
     * show counts against it.
     */
    public static int refreshRate = 5;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public int showCount;
    public AdsListener listener = null;
    /**
     * Holds packages found installed during the current chain of requests, which lets the retry
     * loop stop instead of recursing forever.
     */
    final HashSet<String> skipped = new HashSet<>();
    public Context context;
    String appPackage;
    String appName;
    public String interstitialUrl = "http://adserver.example/inter_adservice/interad.php";
    String randomUrl = "http://adserver.example/inter_adservice/interad_random.php";
    String nativeClickUrl = "http://adserver.example/inter_adservice/updateclickcount_native.php";


    public InterstitialAds(Context context) {
        this.context = context;
    }

    /**
     * prefs and editor are created again on every call, and InterstitialAdsHandler uses them
     * without checks, so this must run at least once before that handler gets a response.
     */
    public final void loadInterstitial(String pkgName) {
        this.prefs = this.context.getSharedPreferences("heli_inter_prefs", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        RequestParams rp = new RequestParams();
        // On the first call this is the caller's package; on a retry it is the package of the
        // installed app just skipped.
        rp.put("packagename", pkgName);
        new AsyncHttpClient().post(this.randomUrl, rp, new JsonHttpResponseHandler() {
            public final void onStart() {
            }

            public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Any status other than 1 ends the request without touching the ads list.
                    if (response.getInt("status") == 1) {
                        // Only the first entry of interads is used.
                        JSONObject object = response.getJSONArray("interads").getJSONObject(0);
                        InterstitialAds.this.appPackage = object.getString("app_package");
                        InterstitialAds.this.appName = object.getString("app_name");
                        InterstitialAds.this.appDesc = object.getString("app_desc");
                        InterstitialAds.this.appImg = object.getString("app_img");
                        InterstitialAds.this.appImgNative = object.getString("app_img_native");
                        AdItem item = new AdItem();
                        // Ads for apps that are already installed are skipped and another one is requested
                        if (!InterstitialAds.this.isAppInstalled(InterstitialAds.this.appPackage)) {
                            // Clearing here ends the current chain, so a later round of requests
                            // may skip the same packages again.
                            InterstitialAds.this.skipped.clear();
                            item.packageName = InterstitialAds.this.appPackage;
                            item.imageUrl = InterstitialAds.this.appImg;
                            item.nativeImageUrl = InterstitialAds.this.appImgNative;
                            InterstitialAds.ads.add(item);
                            // This is always true right after the add above, so the list is
                            // swapped for a fresh one holding only this item; a list handed to an
                            // earlier listener call keeps its old contents.
                            if (!InterstitialAds.ads.isEmpty()) {
                                InterstitialAds.ads.remove(0);
                                InterstitialAds.ads = new ArrayList<>();
                            }
                            InterstitialAds.ads.add(item);
                            if (InterstitialAds.this.listener != null) {
                                InterstitialAds.this.listener.onAdsLoaded(InterstitialAds.ads);
                                // The show count for this ad is reset to 0 and read back, but only
                                // when a listener is set.
                                InterstitialAds.this.editor.putInt("heli_key_" + InterstitialAds.ads.get(0).packageName, 0);
                                InterstitialAds.this.editor.commit();
                                InterstitialAds.this.showCount = InterstitialAds.this.prefs.getInt("heli_key_" + InterstitialAds.ads.get(0).packageName, 0);
                                return;
                            }
                            return;
                        } else {
                            // An installed app offered a second time ends the search: every app offered is installed
                            if (InterstitialAds.this.skipped.add(InterstitialAds.this.appPackage)) {
                                InterstitialAds.this.loadInterstitial(InterstitialAds.this.appPackage);
                            } else {
                                InterstitialAds.this.skipped.clear();
                            }
                            return;
                        }
                    } else if (InterstitialAds.this.listener != null) {
                        response.getString("message");
                        return;
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Network failures are ignored, and the list keeps its previous contents.
            public final void onFailure(int statusCode, Header[] headers, String errorMsg, Throwable error) {
            }

            public final void onFinish() {
            }
        });
    }

    /**
     * The package is treated as installed when the package manager can return its info;
     * NameNotFoundException means it is not installed.
     */
    final boolean isAppInstalled(String packageName) {
        PackageManager pm = this.context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public interface AdsListener {
        void onAdsLoaded(ArrayList<AdItem> arrayList);
    }

}
