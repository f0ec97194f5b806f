package videocall.girlvideochat.videochatguide;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills MyApplication.apps and AdConfig from the apps feed, and notifies the listener only after a
 * full parse.
 */
final class AppsResponseHandler extends JsonHttpResponseHandler {
    final MyApplication app;

    AppsResponseHandler(MyApplication application) {
        this.app = application;
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        try {
            // String.valueOf turns a null body into "null", which fails to parse and ends up in
            // the JSONException branch.
            jSONObject = new JSONObject(String.valueOf(jSONObject));
            this.app.status = jSONObject.getInt("success");
            // Any other status leaves apps and AdConfig as they were and does not call the
            // listener.
            if (this.app.status == 1) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    // getString throws when a key is missing, which ends the loop: entries already
                    // added stay in apps, and the listener is not called.
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    String string = jSONObject2.getString("app_name");
                    String string2 = jSONObject2.getString("package_name");
                    String string3 = jSONObject2.getString("app_icon");
                    String string4 = jSONObject2.getString("privacypolicy");
                    String string5 = jSONObject2.getString("moreapps");
                    String string6 = jSONObject2.getString("admob_inter");
                    String string7 = jSONObject2.getString("admob_banner");
                    String string8 = jSONObject2.getString("admob_native");
                    String string9 = jSONObject2.getString("admob_appid");
                    MyApplication.AppInfo appInfo = new MyApplication.AppInfo();
                    appInfo.name = string;
                    appInfo.packageName = string2;
                    appInfo.iconUrl = string3;
                    appInfo.privacyPolicy = string4;
                    appInfo.moreApps = string5;
                    // The first entry carries the ad unit ids
                    if (i2 == 0) {
                        AdConfig.interstitialId = string6;
                        AdConfig.bannerId = string7;
                        AdConfig.nativeId = string8;
                        AdConfig.appId = string9;
                        AdConfig.loaded = true;
                    }
                    MyApplication.apps.add(appInfo);
                }
                // Also reached with an empty data array, in which case AdConfig is never set.
                if (this.app.listener != null) {
                    this.app.listener.onAppsLoaded();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, String str, Throwable th) {
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        super.onFailure(i, headerArr, th, jSONObject);
    }

    @Override
    public final void onRetry(int i) {
        super.onRetry(i);
    }
}
