/*
 * On start, runs setup for a push-notification library and hashes the app's signing certificates,
 * each inside its own catch-all so a failure never stops startup. The class also holds the state
 * AppsResponseHandler fills: the static apps list, the success status and the listener called once
 * the apps are parsed.
 */
package videocall.girlvideochat.videochatguide;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.onesignal.aj;

import java.security.MessageDigest;
import java.util.ArrayList;

public class MyApplication extends Application {
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Static, so the list outlives activities and is shared with every class that reads it.
     */
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    OnAppsLoadedListener listener;
    int status;
    Context context;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        super.onCreate();
        this.context = this;
        instance = this;
        try {
            // Any exception from this setup is swallowed, so the app starts even if it fails.
            aj.a_2 builder = aj.b(this);
            aj.c().h = false;
            builder.i = aj.k.c;
            builder.f = true;
            aj.a(builder);
        } catch (Exception e) {
        }
        try {
            // Hashes each signing certificate; the result is not used.
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                // "SHA" selects SHA-1 from the standard MessageDigest providers.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                new String(Base64.encode(digest.digest(), Base64.DEFAULT));
            }
        } catch (Exception e2) {
        }
    }

    public interface OnAppsLoadedListener {
        void onAppsLoaded();
    }

    private static MyApplication instance;

    /**
     * iconUrl, name and packageName start as empty strings, while moreApps and privacyPolicy stay
     * null until AppsResponseHandler sets them.
     */
    public static final class AppInfo {
        String iconUrl = "";
        String moreApps;
        String name = "";
        String packageName = "";
        String privacyPolicy;
    }
}
