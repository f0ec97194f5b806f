/*
 * Shows one of five guide pages, chosen by the integer stored under "data" in the default shared
 * preferences: a bundled HTML asset goes in the WebView and a matching string resource in the
 * TextView. It then requests a large banner ad and adds it to the layout only once an ad arrives.
 */
package videocall.girlvideochat.videochatguide;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SecondAct extends AppCompatActivity{

    SharedPreferences prefs;
    TextView textView;
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);
        textView = findViewById(R.id.txt);
        webView = findViewById(R.id.web);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default of 1 shows the first page when the key is absent. Example: a stored 3 loads
        // desc3.html with content3. Values outside 1 to 5 match no branch and leave both views as
        // the layout defines them.
        if(prefs.getInt("data",1)==1){
            webView.loadUrl("file:///android_asset/desc1.html");
            textView.setText(getResources().getString(R.string.content1));
        }
        else if(prefs.getInt("data",1)==2){
            webView.loadUrl("file:///android_asset/desc2.html");
            textView.setText(getResources().getString(R.string.content2));
        }
        else if(prefs.getInt("data",1)==3){
            webView.loadUrl("file:///android_asset/desc3.html");
            textView.setText(getResources().getString(R.string.content3));
        }
        else if(prefs.getInt("data",1)==4){
            webView.loadUrl("file:///android_asset/desc4.html");
            textView.setText(getResources().getString(R.string.content4));
        }
        else if(prefs.getInt("data",1)==5){
            webView.loadUrl("file:///android_asset/desc5.html");
            textView.setText(getResources().getString(R.string.content5));
        }

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // AdConfig.bannerId is set from the first app-list entry by AppsResponseHandler. Whatever
        // value it holds when this activity is created is used.
        adView.setAdUnitId(AdConfig.bannerId);
        AdRequest request = new AdRequest.Builder().build();

        adView.loadAd(request);
        // The banner joins the container only in onAdLoaded, so the native_banner area stays empty
        // if no ad is delivered.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                RelativeLayout adContainer = findViewById(R.id.native_banner);
                adContainer.addView(adView);

            }
        });

    }

}
