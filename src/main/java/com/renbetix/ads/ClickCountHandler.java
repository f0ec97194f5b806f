/*
 * A loopj JSON response handler that keeps a reference to the AdClickTracker it was created with.
 */
package com.renbetix.ads;

import com.loopj.android.http.JsonHttpResponseHandler;

final class ClickCountHandler extends JsonHttpResponseHandler {
    final AdClickTracker tracker;

    ClickCountHandler(AdClickTracker tracker) {
        this.tracker = tracker;
    }
}
