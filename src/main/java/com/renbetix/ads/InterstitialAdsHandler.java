/*
 * Parses the response for the main ad request and limits how often each ad is shown. It copies the
 * ad fields into its InterstitialAds owner, updates the shared refresh rate and reads the stored
 * show count for the package. At or above the limit it asks the owner for a different ad; below
 * it, it publishes the ad and increments the stored count.
 */
package com.renbetix.ads;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialAdsHandler extends JsonHttpResponseHandler {
    /**
     * The owner's prefs and editor must already be set by loadInterstitial, because they are used
     * below without checks.
     */
    final InterstitialAds owner;

    public InterstitialAdsHandler(InterstitialAds owner) {
        this.owner = owner;
    }

    public final void onStart() {
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("status") == 1) {
                JSONObject object = response.getJSONArray("interads").getJSONObject(0);
                owner.appPackage = object.getString("app_package");
                owner.appName = object.getString("app_name");
                owner.appDesc = object.getString("app_desc");
                owner.appImg = object.getString("app_img");
                owner.appImgNative = object.getString("app_img_native");
                InterstitialAds.refreshRate = object.getInt("refresh_rate");
                AdItem item = new AdItem();
                // Read how often this ad was shown; once it reaches the refresh rate another one is requested
                if (owner.prefs.contains("heli_key_" + owner.appPackage)) {
                    owner.showCount = owner.prefs.getInt("heli_key_" + owner.appPackage, 0);
                } else {
                    owner.showCount = 0;
                    owner.editor.putInt("heli_key_" + owner.appPackage, 0);
                }
                owner.editor.commit();
                // With refresh_rate 5 and a stored count of 5, the ad is skipped and the random
                // endpoint is asked instead; with a count of 4, the ad is shown and stored as 5.
                if (owner.showCount >= InterstitialAds.refreshRate) {
                    owner.loadInterstitial(owner.appPackage);
                    return;
                }
                item.packageName = owner.appPackage;
                item.imageUrl = owner.appImg;
                item.nativeImageUrl = owner.appImgNative;
                // The list is cleared in place, unlike the owner's callback, which swaps in a new
                // list, so references already held by listeners see this change.
                InterstitialAds.ads.clear();
                InterstitialAds.ads.add(item);
                if (owner.listener != null) {
                    owner.listener.onAdsLoaded(InterstitialAds.ads);
                    // The entry was written and committed above, so the count rises by one on each
                    // show, but only when a listener is set.
                    if (owner.prefs.contains("heli_key_" + InterstitialAds.ads.get(0).packageName)) {
                        owner.showCount = owner.prefs.getInt("heli_key_" + InterstitialAds.ads.get(0).packageName, 0);
                        owner.showCount++;
                        owner.editor.putInt("heli_key_" + InterstitialAds.ads.get(0).packageName, owner.showCount);
                        owner.editor.commit();
                        return;
                    }
                    owner.editor.putInt("heli_key_" + InterstitialAds.ads.get(0).packageName, owner.showCount);
                    owner.editor.commit();
                }
            } else if (owner.listener != null) {
                response.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
    }

    public final void onFinish() {
    }
}
