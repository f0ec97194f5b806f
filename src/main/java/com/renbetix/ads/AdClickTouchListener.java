/*
 * Handles a touch on an ad view. On each finger-down it posts a click count for the current ad to
 * the tracker's URL and opens that ad's app page. It tries the market: scheme first and falls back
 * to the web store page when no app can handle it.
 */
package com.renbetix.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public final class AdClickTouchListener implements View.OnTouchListener {
    final AdClickTracker tracker;

    public AdClickTouchListener(AdClickTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RequestParams rp = new RequestParams();
            // The ad always comes from element 0 of the shared static list, so an ad must be
            // loaded before the touch; an empty list throws here.
            rp.put("packagename", InterstitialAds.ads.get(0).packageName);
            new AsyncHttpClient().post(tracker.clickUrl, rp, new ClickCountHandler(tracker));
            // Open the store app, falling back to the web store if it is not available
            try {
                tracker.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + InterstitialAds.ads.get(0).packageName)));
            } catch (ActivityNotFoundException anfe) {
                tracker.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + InterstitialAds.ads.get(0).packageName)));
            }
        }
        // Returning true for every action consumes the whole gesture, so only ACTION_DOWN does
        // anything.
        return true;
    }
}
