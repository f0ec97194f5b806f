/*
 * Parses the server's app-list JSON into the shared MyApplication.apps list and the static
 * AdConfig ad ids, then tells the application's listener. The reply's success flag is stored on
 * the application first, and entries are read only when it equals 1. The string failure overload
 * does nothing, and the other failure and retry callbacks only pass through to the base handler.
 */
package videocall.girlvideochat.videochatguide;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppsResponseHandler extends JsonHttpResponseHandler {
    final MyApplication app;

    AppsResponseHandler(MyApplication application) {
        this.app = application;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Rebuilds the object from its string form. A null response becomes the text "null",
            // which is not a JSON object, so a JSONException is thrown and caught below.
            response = new JSONObject(String.valueOf(response));
            // Stored before the check, so the application also sees non-1 values such as 0; a
            // missing key throws and skips everything below.
            this.app.status = response.getInt("success");
            if (this.app.status == 1) {
                JSONArray data = response.getJSONArray("data");
                // Entries are appended to whatever apps already holds, so a second successful
                // reply adds the same apps again.
                for (int index = 0; index < data.length(); index++) {
                    JSONObject entry = data.getJSONObject(index);
                    // Any missing key throws here, which ends the loop: entries added earlier stay
                    // in the list, and the listener below is not called.
                    String name = entry.getString("app_name");
                    String packageName = entry.getString("package_name");
                    String iconUrl = entry.getString("app_icon");
                    String privacyPolicy = entry.getString("privacypolicy");
                    String moreApps = entry.getString("moreapps");
                    String interstitialId = entry.getString("admob_inter");
                    String bannerId = entry.getString("admob_banner");
                    String nativeId = entry.getString("admob_native");
                    String appId = entry.getString("admob_appid");
                    MyApplication.AppInfo appInfo = new MyApplication.AppInfo();
                    appInfo.name = name;
                    appInfo.packageName = packageName;
                    appInfo.iconUrl = iconUrl;
                    appInfo.privacyPolicy = privacyPolicy;
                    appInfo.moreApps = moreApps;
                    // The first entry carries the ad unit ids
                    if (index == 0) {
                        AdConfig.interstitialId = interstitialId;
                        AdConfig.bannerId = bannerId;
                        AdConfig.nativeId = nativeId;
                        AdConfig.appId = appId;
                        AdConfig.loaded = true;
                    }
                    MyApplication.apps.add(appInfo);
                }
                // Called once, after every entry is parsed. With no listener set, the data still
                // sits in MyApplication.apps.
                if (this.app.listener != null) {
                    this.app.listener.onAppsLoaded();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }
}
