/*
 * Shows five cards; tapping one stores a number 1 to 4 under "data" in default shared preferences
 * (the fifth card stores nothing) and opens SecondAct. When AdConfig.showAds and
 * AdConfig.showAdmob are set, it also loads a banner and an interstitial. If the interstitial is
 * ready when a card is tapped, the write and navigation wait until the ad is closed, driven by
 * selectedOption. After each close a new interstitial is requested so the next tap can show one.
 */
package videocall.girlvideochat.videochatguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    CardView firstCard,secondCard,thirdCard,fourthCard,fifthCard;
    /**
     * Which card was tapped last, 1 to 5; set before any ad is shown so onAdClosed can act on that
     * choice later.
     */
    int selectedOption;
    /**
     * Assigned only after the ad listener is set up, but onAdClosed can only run after a card tap,
     * by which time this is set.
     */
    SharedPreferences preferences;
    private InterstitialAd interstitialAd;



    /**
     * Each call issues a new load request, replacing the ad that was just shown and closed.
     */
    private void loadInterstitialAd()
    {
        AdRequest adRequest=new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        AdView mAdView;

        // Any exception while building the banner is swallowed, so the screen still opens without
        // it.
        if (AdConfig.showAds)
        {
            try {
                if(AdConfig.showAdmob) {
                    mAdView = new AdView(getApplicationContext());
                    AdRequest adRequest_banner = new AdRequest.Builder().build();
                    mAdView.setAdUnitId(AdConfig.bannerId);
                    mAdView.setAdSize(AdSize.BANNER);
                    mAdView.loadAd(adRequest_banner);
                    ((LinearLayout)findViewById(R.id.adView1)).addView(mAdView);
                }
            } catch (Exception e) {
            }
        }

        // Always created, even with ads off; then no ad unit is set and nothing is loaded, so
        // isLoaded() stays false and card taps go straight to SecondAct.
        interstitialAd=new InterstitialAd(this);
        if(AdConfig.showAds)
        {
            try {
                if (AdConfig.showAdmob) {
                    interstitialAd.setAdUnitId(AdConfig.interstitialId);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        // Finishes the navigation the card tap put off. Options 1 to 4 write their
                        // number under "data" first; option 5 opens SecondAct without writing, so
                        // whatever value was stored before stays in place.
                        @Override
                        public void onAdClosed() {
                            if (selectedOption == 1) {

                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("data",1);
                                editor.commit();

                                startActivity(new Intent(MainActivity.this,SecondAct.class));
                                loadInterstitialAd();
                            }
                            if(selectedOption==2) {

                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("data",2);
                                editor.commit();

                                startActivity(new Intent(MainActivity.this, SecondAct.class));
                                loadInterstitialAd();
                            }
                            if(selectedOption==3) {

                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("data",3);
                                editor.commit();

                                startActivity(new Intent(MainActivity.this, SecondAct.class));
                                loadInterstitialAd();
                            }
                            if(selectedOption==4) {

                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putInt("data",4);
                                editor.commit();

                                startActivity(new Intent(MainActivity.this, SecondAct.class));
                                loadInterstitialAd();
                            }
                            if(selectedOption==5) {

                                startActivity(new Intent(MainActivity.this, SecondAct.class));
                                loadInterstitialAd();
                            }

                            // Runs on every close, whichever branch above ran, so another ad is
                            // requested each time.
                            loadInterstitialAd();
                        }
                    });
                    // First load, so an ad may be ready by the time a card is tapped.
                    loadInterstitialAd();
                }

            }catch (Exception e){

            }
        }


        // Default shared preferences of the application, which every card and onAdClosed write
        // "data" into.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        firstCard=findViewById(R.id.card_view1);
        secondCard=findViewById(R.id.card_view2);
        thirdCard=findViewById(R.id.card_view3);
        fourthCard=findViewById(R.id.card_view4);
        fifthCard=findViewById(R.id.card_view5);

        // Each card follows one pattern: if AdMob is on and an ad is loaded, show it and leave the
        // rest to onAdClosed; otherwise write "data" and open SecondAct at once.
        firstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=1;
                // Only showAdmob is checked here, not showAds; with showAds off the ad was never
                // loaded, so the else path below runs.
                if(AdConfig.showAdmob) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {

                        // commit() writes synchronously, so "data" is saved before SecondAct is
                        // started.
                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putInt("data",1);
                        editor.commit();

                        startActivity(new Intent(MainActivity.this, SecondAct.class));
                    }
                }
                else {

                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putInt("data",1);
                    editor.commit();

                    startActivity(new Intent(MainActivity.this, SecondAct.class));
                }
            }
        });

        secondCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=2;
                if(AdConfig.showAdmob) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {

                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putInt("data",2);
                        editor.commit();

                        startActivity(new Intent(MainActivity.this, SecondAct.class));
                    }
                }
                else {

                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putInt("data",2);
                    editor.commit();

                    startActivity(new Intent(MainActivity.this, SecondAct.class));
                }
            }
        });

        thirdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=3;
                if(AdConfig.showAdmob) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {

                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putInt("data",3);
                        editor.commit();

                        startActivity(new Intent(MainActivity.this, SecondAct.class));
                    }
                } else {
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putInt("data",3);
                    editor.commit();

                    startActivity(new Intent(MainActivity.this, SecondAct.class));
                }
            }
        });

        fourthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=4;
                if(AdConfig.showAdmob) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {

                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putInt("data",4);
                        editor.commit();

                        startActivity(new Intent(MainActivity.this, SecondAct.class));
                    }
                } else {

                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putInt("data",4);
                    editor.commit();

                    startActivity(new Intent(MainActivity.this, SecondAct.class));
                }
            }
        });

        // The fifth card never writes "data", on either path, so SecondAct gets whatever value an
        // earlier card tap stored.
        fifthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=5;
                if(AdConfig.showAdmob) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(MainActivity.this, SecondAct.class));
                    }
                }
                else {
                    startActivity(new Intent(MainActivity.this, SecondAct.class));
                }
            }
        });
    }
}
