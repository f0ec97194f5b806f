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
            AdClickTracker t = tracker;
            String str = InterstitialAds.ads.get(0).packageName;
            RequestParams rp = new RequestParams();
            rp.put("packagename", str);
            new AsyncHttpClient().post(t.clickUrl, rp, new ClickCountHandler(t));
            // Open the store app, falling back to the web store if it is not available
            try {
                t.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + InterstitialAds.ads.get(0).packageName)));
            } catch (ActivityNotFoundException anfe) {
                t.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + InterstitialAds.ads.get(0).packageName)));
            }
        }
        return true;
    }
}
