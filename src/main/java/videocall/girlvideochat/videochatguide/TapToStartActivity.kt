/*
 * Runs the launch screen: a start button, share, rate and privacy buttons, banner and interstitial
 * ads, a cross-promotion grid and a terms dialog. onCreate registers a close receiver and installs
 * a listener on MyApplication, then posts the package name to an ad service through
 * AppsResponseHandler. When the application calls that listener, MyApplication.apps is copied into
 * adItems, and only after that are the terms dialog, the promo grid and both ad types set up. The
 * start button opens MainActivity, showing the interstitial first when one is loaded. Back opens
 * AdViewExitActivity when online, and offline it needs a second press within five seconds.
 */
package videocall.girlvideochat.videochatguide

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.policy.EuropeCheck
import app.policy.PolicyAdapter
import app.policy.PrivacyPolicyDialog

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.squareup.picasso.Picasso

import cz.msebera.android.httpclient.Header

import org.json.JSONException
import org.json.JSONObject

class TapToStartActivity : AppCompatActivity() {

    lateinit var startButton: ImageView
    lateinit var shareButton: ImageView
    lateinit var rateButton: ImageView
    lateinit var privacyButton: ImageView
    /**
     * onAppsLoaded replaces this instance with a fresh one. Until then, the start button's
     * isLoaded check reads this first instance, which is never given a unit id or loaded.
     */
    var interstitialAd = InterstitialAd(this)
    lateinit var adRecyclerView: RecyclerView
    lateinit var appContext: Context
    private lateinit var closeReceiver: CloseReceiver
    /**
     * Holds the integer "success" field from the download-count response; it is only shown in a
     * toast.
     */
    var updateCount = 0
    /**
     * Used only for the one-time download-count post; the apps-list request goes through the
     * application's own client.
     */
    val httpClient = AsyncHttpClient()
    /**
     * Set by the first back press while offline and cleared by a runnable 5000 ms later, which
     * opens the double-press window in onBackPressed.
     */
    var backPressedOnce = false

    companion object {
        /**
         * Shared through the companion object and replaced wholesale by MyApplication.apps when
         * loading finishes. The grid adapter, grid clicks, the privacy button and the terms dialog
         * all index into it, and it stays empty before that.
         */
        var adItems = java.util.ArrayList<MyApplication.AppInfo>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_act)
        // The activity itself serves as the context for the later startActivity calls, so they
        // need no new-task flag.
        appContext = this
        startButton = findViewById<ImageView>(R.id.btn_start)
        shareButton = findViewById<ImageView>(R.id.btn_share)
        rateButton = findViewById<ImageView>(R.id.btn_Rate)
        privacyButton = findViewById<ImageView>(R.id.btn_privacy)
        try {
            // Lets another screen finish this one by broadcasting "ACTION_CLOSE"; the matching
            // unregister is in onDestroy.
            val intentFilter = IntentFilter("ACTION_CLOSE")
            closeReceiver = CloseReceiver()
            registerReceiver(closeReceiver, intentFilter)
            val myApplication = application as MyApplication
            // Installed before the request below is posted, so it is already in place whenever the
            // application invokes it.
            myApplication.listener = object : MyApplication.OnAppsLoadedListener {
                override fun onAppsLoaded() {
                    // This must come first: showPolicyDialog and setupAdRecycler both read adItems
                    // and would see an empty list otherwise.
                    adItems = MyApplication.apps
                    this@TapToStartActivity.showPolicyDialog(this@TapToStartActivity)
                    this@TapToStartActivity.setupAdRecycler(this@TapToStartActivity)
                    // Ads are initialized only after the app list arrives, so nothing ad-related
                    // loads before that callback.
                    MobileAds.initialize(this@TapToStartActivity, AdConfig.appId)
                    val tapToStartActivity = this@TapToStartActivity
                    // The banner needs both showAds and showAdmob. Any exception is swallowed and
                    // leaves the adView1 container empty.
                    if (AdConfig.showAds) {
                        try {
                            if (AdConfig.showAdmob) {
                                val adView = AdView(tapToStartActivity.applicationContext)
                                val build = AdRequest.Builder().build()
                                adView.adUnitId = AdConfig.bannerId
                                adView.adSize = AdSize.LARGE_BANNER
                                adView.loadAd(build)
                                tapToStartActivity.findViewById<LinearLayout>(R.id.adView1).addView(adView)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Binds a new interstitial to the activity. It only gets a unit id, a listener
                    // and a first load when both flags below are true.
                    tapToStartActivity.interstitialAd = InterstitialAd(tapToStartActivity)
                    if (AdConfig.showAds) {
                        try {
                            if (AdConfig.showAdmob) {
                                tapToStartActivity.interstitialAd.adUnitId = AdConfig.interstitialId
                                // Closing the ad leads to the same MainActivity the start button
                                // opens without an ad. It then requests the next interstitial, so
                                // a later tap can show one again.
                                tapToStartActivity.interstitialAd.adListener = object : AdListener() {
                                    override fun onAdClosed() {
                                        val intent = Intent(tapToStartActivity, MainActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        tapToStartActivity.startActivity(intent)
                                        tapToStartActivity.loadInterstitialAd()
                                    }

                                    override fun onAdLoaded() {}
                                }
                                // First load. Without it isLoaded stays false and the start button
                                // always navigates directly.
                                tapToStartActivity.loadInterstitialAd()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Sends this app's package name to the ad service; AppsResponseHandler receives the
            // application object to report results through.
            val requestParams = RequestParams()
            requestParams.put("packagename", myApplication.applicationContext.packageName)
            myApplication.client.post("http://adservice.example/prank_adservice/getalladsnew.php", requestParams, AppsResponseHandler(myApplication))
            // The download count is posted at most once per install, guarded by the
            // "install_pref_vd" flag in default shared preferences.
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
            if (!defaultSharedPreferences.getBoolean("install_pref_vd", false)) {
                val requestParams2 = RequestParams()
                requestParams2.put("packagename", appContext.packageName)
                httpClient.post("http://adservice.example/prank_adservice/updatedownloadcount.php", requestParams2, object : JsonHttpResponseHandler() {
                    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                        try {
                            // The response is re-parsed from its string form and "success" is read
                            // as an int. A missing or non-numeric field throws JSONException,
                            // which is only printed.
                            updateCount = JSONObject(response.toString()).getInt("success")
                            Toast.makeText(applicationContext, "updatecounter = $updateCount", Toast.LENGTH_LONG).show()
                        } catch (e2: JSONException) {
                            e2.printStackTrace()
                        }
                    }

                    // Failures are ignored, and the flag below is still set.
                    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {}
                })
                // The flag is written right after posting rather than in onSuccess, so later
                // launches skip the request whatever its outcome.
                val edit = defaultSharedPreferences.edit()
                edit.putBoolean("install_pref_vd", true)
                edit.apply()
            }
        } catch (e: Exception) {
        }
        // Exceptions in the setup block above are swallowed, so this button wiring always runs. If
        // showAdmob is set and an ad is loaded, the ad is shown and onAdClosed navigates;
        // otherwise it navigates at once. CLEAR_TOP reuses an existing MainActivity in the task by
        // removing activities above it.
        startButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (AdConfig.showAdmob) {
                    if (interstitialAd.isLoaded) {
                        interstitialAd.show()
                    } else {
                        val i = Intent(this@TapToStartActivity, MainActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(i)
                    }
                } else {
                    val i = Intent(this@TapToStartActivity, MainActivity::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(i)
                }
            }
        })

        shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the manifest's application label resource as the share subject.
                val appStringLabel: Int = applicationInfo.labelRes
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.putExtra(Intent.EXTRA_SUBJECT, getString(appStringLabel))
                i.putExtra(
                    Intent.EXTRA_TEXT,
                    "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=videocall.girlvideochat.videochatguide"
                )
                // The chooser lets the user pick the target app each time instead of a remembered
                // default.
                startActivity(Intent.createChooser(i, "Share link:"))
            }

        })

        rateButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tries the store app's market scheme first. If no activity handles it,
                // ActivityNotFoundException falls back to the web store page.
                val uri: Uri =
                    Uri.parse("market://details?id=videocall.girlvideochat.videochatguide")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store screen out of the back stack; NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as its own task entry.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=videocall.girlvideochat.videochatguide")
                        )
                    )
                }
            }

        })

        privacyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Opens the privacyPolicy URL of entry 11, so it needs at least twelve
                    // adItems. Otherwise, or on any other failure, the catch turns the tap into a
                    // no-op.
                    appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adItems[11].privacyPolicy)))
                } catch (e5: java.lang.Exception) {
                }
            }

        })
    }

    /**
     * Finishes the enclosing activity when a matching broadcast arrives; registered in onCreate.
     */
    inner class CloseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Rechecks the action even though the filter only admits "ACTION_CLOSE".
            if (intent.action == "ACTION_CLOSE") this@TapToStartActivity.finish()
        }

    }

    /**
     * Online, back opens AdViewExitActivity without animation and leaves this activity running.
     * Offline, it uses the double-press rule.
     */
    override fun onBackPressed() {
        if (isNetworkAvailable) {
            val intent = Intent(appContext, AdViewExitActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } else {
            if (backPressedOnce) {
                super.onBackPressed()
                return
            }
            backPressedOnce = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
            // For example, a press at 0 s shows the toast, and a second press at 3 s exits. A
            // second press at 6 s comes after the reset and shows the toast again.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    backPressedOnce = false
                }
            }, 5000)
        }
    }

    /**
     * Requests a new ad into whatever interstitialAd currently holds. It is called once after
     * setup and again after each close.
     */
    fun loadInterstitialAd() {
        interstitialAd.loadAd(AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(closeReceiver)
    }

    /**
     * True only when an active network exists and reports both available and connected. Any
     * exception yields false, which sends back presses down the offline path.
     */
    private val isNetworkAvailable: Boolean
        private get() {
            return try {
                val activeNetworkInfo = (this
                    .applicationContext.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager).activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
            } catch (e: Exception) {
                false
            }
        }

    /**
     * One grid cell per adItems entry. Binding uses the outer activity for Picasso rather than the
     * stored context.
     */
    inner class AdAdapter(context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var context: Context? = context

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            return AppViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.adview_listitem, viewGroup, false))
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val appViewHolder = viewHolder as AppViewHolder
            try {
                // Picasso loads the icon asynchronously with no callback. A bind failure leaves
                // that cell blank instead of crashing.
                Picasso.with(this@TapToStartActivity).load(adItems[i].iconUrl).into(appViewHolder.icon, null)
                appViewHolder.name.setText(adItems[i].name)
                appViewHolder.name.setTextSize(11.0f)
                // A TextView must be selected for marquee scrolling to run, when its layout uses
                // that ellipsize mode.
                appViewHolder.name.setSelected(true)
            } catch (e: java.lang.Exception) {
            }
        }

        override fun getItemCount(): Int {
            // Reads the shared list directly, so the count always matches the current adItems.
            return adItems.size
        }
    }

    /**
     * The header image is shown even when the list is empty, but the grid is configured only when
     * adItems has entries.
     */
    private fun setupAdRecycler(tapToStartActivity: TapToStartActivity) {
        tapToStartActivity.findViewById<ImageView>(R.id.hedar_moreapp).visibility = View.VISIBLE
        if (adItems.size > 0) {
            adRecyclerView = findViewById<RecyclerView>(R.id.ad_recycle_view)
            adRecyclerView.setHasFixedSize(true)
            adRecyclerView.isLayoutFrozen = true
            // Three columns, vertical. For example, 7 entries fill rows of 3, 3 and 1.
            val gridLayoutManager = GridLayoutManager(this, 3)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            adRecyclerView.layoutManager = gridLayoutManager
            adRecyclerView.adapter = AdAdapter(appContext)
            val itemClickSupport: ItemClickSupport = ItemClickSupport.attach(adRecyclerView)
            itemClickSupport.itemClickListener = object : ItemClickSupport.ItemClickListener {
                // The clicked position indexes adItems to get the package to open in the store.
                override fun onItemClick(i: Int) {
                    val packageName = adItems[i].packageName
                    openPlayStore(this@TapToStartActivity, packageName)
                }
            }
        }
    }

    /**
     * Tries the market scheme, then the web store page if no app handles it. A null packageName is
     * written into both URIs as the text "null".
     */
    private fun openPlayStore(tapToStartActivity: TapToStartActivity, packageName: String?) {
        try {
            tapToStartActivity.appContext.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            ))
        } catch (e: ActivityNotFoundException) {
            tapToStartActivity.appContext.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            ))
        }
    }

    /**
     * Takes the settings, policy texts and listeners from a PrivacyPolicyDialog object, but
     * inflates and shows the AlertDialog here. Title, subtitle and the two URLs come from adItems
     * entry 11, so any failure, including a shorter list, ends in the final catch with no dialog.
     */
    private fun showPolicyDialog(activity: TapToStartActivity) {
        try {
            val dialog = PrivacyPolicyDialog(
                activity,
                adItems[11].privacyPolicy,
                adItems[11].privacyPolicy
            )

            // Declining the terms finishes this launch screen.
            dialog.onCancelListener =
                object : PrivacyPolicyDialog.OnCancelListener {
                    override fun onCancel() {
                        activity.finish()
                    }
                }

            // Policy texts are kept in the order added and copied into the list adapter further
            // down.
            dialog.addPolicy("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:")
            dialog.addPolicy("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)")
            dialog.addPolicy("1. Your prior permission.")
            dialog.addPolicy("2. By the applicable law within or outside your country of residence, legal process, litigation requests.")
            dialog.addPolicy("3. By requests from public and governmental authorities.")
            dialog.addPolicy(
                "2. Ad Networks and Cross Promotion Ads\n" +
                        "\n" +
                        "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                        "\n" +
                        "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                        "\n" +
                        "We display ads to cross promote apps and games of third parties.\n" +
                        "\n" +
                        "We do not gather or share any of your personal identification information to display ads."
            )
            dialog.addPolicy("Privacy Policy Changes.")
            dialog.addPolicy("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.")

            dialog.titleTextColor = Color.parseColor("#222222")
            dialog.acceptButtonColor =
                ContextCompat.getColor(activity, R.color.colorAccent)
            dialog.title = "Terms of Service"
            dialog.subtitle = ("If you click on {accept}, you acknowledge that " +
                    "it makes the content present and all the content of our " +
                    "{terms}Terms of Service{/terms} and implies that you have read our " +
                    "{privacy}Privacy Policy{/privacy}.")

            // Acceptance is read from the dialog's preferences under "netKhirrPoliciesAccepted".
            val accepted = dialog.preferences
                .getBoolean("netKhirrPoliciesAccepted", false)
            // The cases work out as follows. Accepted: return with no dialog. Not accepted and
            // europeOnly: return unless the SIM, network or time-zone check reports Europe. Not
            // accepted and not europeOnly: show the dialog.
            if (!accepted && dialog.europeOnly) {
                if (!EuropeCheck.bySimCountry(dialog.activity) && !EuropeCheck.byNetworkCountry(
                        dialog.activity
                    ) && !EuropeCheck.byTimeZone()
                ) {
                    return
                }
            } else if (accepted) {
                return
            }

            val builder =
                AlertDialog.Builder(dialog.activity)

            // Inflated with a null parent because the AlertDialog builder supplies the window it
            // is placed in.
            val container: View = dialog.activity.layoutInflater.inflate(R.layout.net_khirr_dialog_privacy_policies, null)
            container.findViewById<RelativeLayout>(R.id.container)
                .setBackgroundColor(dialog.backgroundColor)

            container.findViewById<TextView>(R.id.termsOfServiceTitle).text = dialog.title
            container.findViewById<TextView>(R.id.termsOfServiceTitle).setTextColor(dialog.titleTextColor)

            val subtitleTextView = container.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView)
            // Order matters here. Named placeholders are replaced first, and the generic brace
            // swaps run last, so any other {tag} becomes an HTML tag. For example, "{terms}Terms
            // of Service{/terms}" becomes an anchor to termsUrl around "Terms of Service".
            val subtitle = dialog.subtitle
            // Placeholders in the subtitle become the accept label and HTML links
            val body = subtitle.replace("{accept}", dialog.activity.getString(R.string.net_khirr_accept))
                .replace("{privacy}", "<a href=\"" + dialog.privacyUrl + "\">")
                .replace("{/privacy}", "</a>")
                .replace("{terms}", "<a href=\"" + dialog.termsUrl + "\">")
                .replace("{/terms}", "</a>")
                .replace("{", "<")
                .replace("}", ">")

            // The two-argument fromHtml exists only from API 24; earlier versions use the
            // single-argument form.
            val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(body)
            }
            subtitleTextView.text = html

            // Without LinkMovementMethod the anchors would render but not respond to taps.
            container.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).movementMethod =
                LinkMovementMethod.getInstance()
            container.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).setLinkTextColor(
                dialog.linkTextColor
            )
            container.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).setTextColor(
                dialog.subtitleTextColor
            )
            container.findViewById<TextView>(R.id.acceptTextView).setTextColor(dialog.acceptTextColor)

            //ACCEPT BUTTON
            val acceptButtonView = container.findViewById<RelativeLayout>(R.id.acceptButton)
            // The accept button is tinted by background type. A ripple gets a MULTIPLY color
            // filter, a plain color or gradient has its fill set, and any other background is left
            // unchanged.
            val acceptButtonColor = dialog.acceptButtonColor
            if (acceptButtonView != null) {
                if (acceptButtonView.background != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && acceptButtonView.background is RippleDrawable
                    ) {
                        (acceptButtonView.background as RippleDrawable)
                            .setColorFilter(
                                acceptButtonColor,
                                PorterDuff.Mode.MULTIPLY
                            )
                    } else if (acceptButtonView.background is ColorDrawable) {
                        (acceptButtonView.background as ColorDrawable).color =
                            acceptButtonColor
                    } else if (acceptButtonView.background is GradientDrawable) {
                        (acceptButtonView.background as GradientDrawable)
                            .setColor(acceptButtonColor)
                    }
                }
            }
            container.findViewById<TextView>(R.id.acceptTextView).text = dialog.acceptText
            container.findViewById<TextView>(R.id.cancelTextView).text = dialog.cancelText
            container.findViewById<TextView>(R.id.cancelTextView).setTextColor(dialog.cancelTextColor)

            // Both click handlers come from PrivacyPolicyDialog factories that receive the dialog
            // object.
            container.findViewById<RelativeLayout>(R.id.acceptButton)
                .setOnClickListener(PrivacyPolicyDialog.acceptClickListener(dialog))
            container.findViewById<RelativeLayout>(R.id.cancelButton)
                .setOnClickListener(PrivacyPolicyDialog.cancelClickListener(dialog))

            val recyclerView = container.findViewById<RecyclerView>(R.id.policiesRecyclerView)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // The adapter is built with the item text color and stored on the dialog object before
            // being attached.
            dialog.adapter = PolicyAdapter(dialog.itemTextColor)
            container.findViewById<RecyclerView>(R.id.policiesRecyclerView).adapter =
                dialog.adapter
            // Read back because the property is nullable. Clearing first makes the adapter's items
            // exactly equal dialog.policies.
            val adapter = dialog.adapter
            if (adapter != null) {
                val items = dialog.policies
                adapter.items.clear()
                adapter.items.addAll(items)
            }
            builder.setView(container)
            // Not cancelable, so back presses and outside touches cannot dismiss it; only the
            // accept and cancel buttons close it.
            builder.setCancelable(false)
            // The shown AlertDialog is stored on the PrivacyPolicyDialog object.
            dialog.alertDialog = builder.show()
        } catch (e: Exception) {
        }
    }

}
