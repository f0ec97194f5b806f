/*
 * Shows an exit screen: a three-column grid of other apps from MyApplication.apps that open their
 * store page when tapped, plus yes and no buttons that close the app or go to TapToStartActivity.
 * When AdConfig.showAds is set, onCreate builds an InterstitialAds manager and an AdClickTracker,
 * and gives the manager a listener that shows the first cached ad in a full-screen dialog. Each
 * onResume then uses a per-package show count in shared preferences to choose between showing that
 * cached ad, reloading it, or asking the server for ads when none are cached.
 */
package videocall.girlvideochat.videochatguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetix.ads.AdClickTouchListener;
import com.renbetix.ads.AdDeclineClickListener;
import com.renbetix.ads.AdDialogKeyListener;
import com.squareup.picasso.Picasso;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class AdViewExitActivity extends Activity {

    /**
     * Stays null when MyApplication.apps is null or empty, because the grid is only set up in that
     * case.
     */
    RecyclerView trendingList;
    ImageView yesButton, noButton;
    Context context;
    /**
     * Stays null when ads are off or its constructor throws; onResume relies on that null check to
     * skip all ad work.
     */
    com.renbetix.ads.InterstitialAds interstitialManager;
    private com.renbetix.ads.AdClickTracker interstitialHelper;

    /**
     * Ignores the back key, so only the yes and no buttons move the user off this screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Reads MyApplication.apps directly at bind time, so the list must not shrink while the grid
     * is shown or get() would go out of range.
     */
    public final class TrendingAdapter extends RecyclerView.Adapter<AppViewHolder> {

        Context context;

        TrendingAdapter(Context context1){
            this.context = context1;
        }


        @Override
        public final AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem_exit, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(AppViewHolder holder, int position) {
            try {
                // Any failure while loading the icon is swallowed, so the row still gets its name
                // below.
                Picasso.with(AdViewExitActivity.this).load(MyApplication.apps.get(position).iconUrl).into(holder.icon, null);
            } catch (Exception e) {
            }

            holder.name.setText(MyApplication.apps.get(position).name);
            holder.name.setTextSize(11.0f);
            holder.name.setSelected(true);
        }

        @Override
        public final int getItemCount() {
            return MyApplication.apps.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);
        context = AdViewExitActivity.this;


        // An exception anywhere in this block leaves the fields as far as they got, for example a
        // manager with a null listener if the tracker constructor throws; onResume handles both a
        // null manager and a null listener.
        if (AdConfig.showAds) {
            try {
                interstitialManager = new com.renbetix.ads.InterstitialAds(getApplicationContext());
                interstitialHelper = new com.renbetix.ads.AdClickTracker(AdViewExitActivity.this);
                if (AdConfig.showAds) {
                    interstitialManager.listener = new com.renbetix.ads.InterstitialAds.AdsListener() {
                        @Override
                        public final void onAdsLoaded(ArrayList<com.renbetix.ads.AdItem> ads) {
                            // The list passed in is only checked for emptiness; the image shown
                            // below comes from the static InterstitialAds.ads, which onResume
                            // passes in as this same list.
                            if (!ads.isEmpty()) {
                                // Show the first cached ad as a full-screen dialog
                                com.renbetix.ads.AdClickTracker tracker = interstitialHelper;
                                Dialog dialog = new Dialog(tracker.context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(com.ads.interstitial.R.layout.inter_ad_dialog);
                                dialog.setTitle("Inter Ad Dialog");
                                ImageView adImage = dialog.findViewById(com.ads.interstitial.R.id.img_interad);
                                Picasso.with(tracker.context).load(com.renbetix.ads.InterstitialAds.ads.get(0).imageUrl).into(adImage, null);
                                // Touches on the ad image, the decline button and key presses on
                                // the dialog are each handed to a listener built with the tracker,
                                // and the last two also with the dialog.
                                adImage.setOnTouchListener(new AdClickTouchListener(tracker));
                                dialog.show();
                                dialog.findViewById(com.ads.interstitial.R.id.declineButton)
                                        .setOnClickListener(new AdDeclineClickListener(tracker, dialog));
                                dialog.setOnKeyListener(new AdDialogKeyListener(tracker, dialog));
                            }
                        }
                    };
                    interstitialHelper.listener = new com.renbetix.ads.AdClickTracker.ClickListener() {
                    };
                }
            } catch (Exception e) {
            }
        }


        try {
            // The "more apps" image and grid appear only when there is at least one app; otherwise
            // they keep their layout defaults.
            if (MyApplication.apps != null && MyApplication.apps.size() > 0) {

                findViewById(R.id.img_moreapp).setVisibility(View.VISIBLE);
                trendingList = findViewById(R.id.ad_recycle_view_trending);
                trendingList.setHasFixedSize(true);
                // With its layout frozen, the RecyclerView ignores scroll requests, so the grid
                // stays where it is drawn.
                trendingList.setLayoutFrozen(true);

                // Three columns: for example seven apps fill rows of 3, 3 and 1.
                GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
                mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                trendingList.setLayoutManager(mLayoutManager);

                TrendingAdapter adapter = new TrendingAdapter(AdViewExitActivity.this.context);
                trendingList.setAdapter(adapter);

                ItemClickSupport.attach(trendingList).itemClickListener = new ItemClickSupport.ItemClickListener() {
                    @Override
                    public final void onItemClick(int position) {
                        try {
                            // Tries the store app first through the market scheme; if no activity
                            // handles it, the web store page for the same package is opened
                            // instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyApplication.apps.get(position).packageName)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MyApplication.apps.get(position).packageName)));
                        }
                    }
                };
            }

            // The buttons are wired even with no apps, but an exception earlier in this try block
            // skips this, leaving them without listeners.
            yesButton=findViewById(R.id.btn_yes);
            noButton=findViewById(R.id.btn_no);

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes this activity and those below it in the task that share its affinity.
                    finishAffinity();
                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This activity is not finished, so it stays on the back stack under
                    // TapToStartActivity.
                    Intent intent = new Intent(AdViewExitActivity.this,TapToStartActivity.class);
                    startActivity(intent);
                }
            });



        } catch (Exception e) {

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        com.renbetix.ads.InterstitialAds manager = interstitialManager;
        // No manager when ads are off or it could not be created: no in-house ad then
        if (manager == null) {
            return;
        }
        // Starts from 0 each time and is then reloaded from preferences, so the stored value, not
        // the in-memory one, decides what happens.
        manager.showCount = 0;
        manager.context = this.getApplicationContext();
        // Counts are kept per ad package under "heli_key_<package>" in private prefs "heli_inter_prefs".
        manager.prefs = manager.context.getSharedPreferences("heli_inter_prefs", Context.MODE_PRIVATE);
        manager.editor = manager.prefs.edit();

        // A non-empty static ads list means an ad from an earlier load is cached and can be reused
        // without a network call.
        if (!com.renbetix.ads.InterstitialAds.ads.isEmpty()) {
            if (manager.prefs.contains("heli_key_" + com.renbetix.ads.InterstitialAds.ads.get(0).packageName)) {
                manager.showCount = manager.prefs.getInt("heli_key_" + com.renbetix.ads.InterstitialAds.ads.get(0).packageName, 0);
            }

            // Once the stored count reaches the limit, load a fresh ad; otherwise show the cached one and count it
            if (manager.showCount >= com.renbetix.ads.InterstitialAds.refreshRate) {
                // Example with refreshRate 3: a stored count of 3 or more loads a fresh ad for
                // that package and shows no dialog this time.
                manager.loadInterstitial(com.renbetix.ads.InterstitialAds.ads.get(0).packageName);
            } else if (manager.listener != null) {
                manager.listener.onAdsLoaded(com.renbetix.ads.InterstitialAds.ads);
                if (manager.prefs.contains("heli_key_" + com.renbetix.ads.InterstitialAds.ads.get(0).packageName)) {
                    manager.showCount = manager.prefs.getInt("heli_key_" + com.renbetix.ads.InterstitialAds.ads.get(0).packageName, 0);
                    ++manager.showCount;
                    manager.editor.putInt("heli_key_" + com.renbetix.ads.InterstitialAds.ads.get(0).packageName, manager.showCount);
                    manager.editor.commit();
                } else {
                    // On the very first show the key is written as 0, so the next resume shows the
                    // ad again and writes 1.
                    manager.editor.putInt("heli_key_" + com.renbetix.ads.InterstitialAds.ads.get(0).packageName, 0);
                    manager.editor.commit();
                }
            }
        } else {
            // With no cached ads, ads for this package are requested from the server, and the
            // reply goes to InterstitialAdsHandler for this manager.
            RequestParams params = new RequestParams();
            // The package name is sent as a fixed string rather than read from the context.
            params.put("packagename", "videocall.girlvideochat.videochatguide");
            (new AsyncHttpClient()).post(manager.interstitialUrl, params, new com.renbetix.ads.InterstitialAdsHandler(manager));
        }
    }
}
