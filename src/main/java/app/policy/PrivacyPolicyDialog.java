/*
 * Holds the settings a caller uses to build the policy dialog: colours with defaults, button
 * texts, the policy lines, the terms and privacy URLs, and the default shared preferences. The
 * constructor fills in the values that need the Activity's resources. alertDialog must be assigned
 * before either listener from the two static factories fires, because both dismiss through it.
 * Accept writes a true flag to the preferences before closing. Cancel only closes, then notifies
 * onCancelListener if one is set.
 */
package app.policy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * The privacy-policy dialog's settings: texts, colours, policy items and the links; the caller
 * builds the dialog from them.
 */
public final class PrivacyPolicyDialog {
    public int backgroundColor = Color.WHITE;
    public int titleTextColor = Color.BLACK;
    public int subtitleTextColor = Color.DKGRAY;
    public int linkTextColor;
    public int itemTextColor = Color.DKGRAY;
    public int acceptButtonColor;
    public int acceptTextColor = Color.WHITE;
    public String acceptText;
    public String cancelText;
    public int cancelTextColor = Color.DKGRAY;
    public String title;
    public String subtitle;
    public boolean europeOnly;
    /**
     * Policy lines kept in insertion order; addPolicy appends, and duplicates are kept.
     */
    public final ArrayList<String> policies = new ArrayList<>();
    public OnCancelListener onCancelListener;
    public AlertDialog alertDialog;
    public final SharedPreferences preferences;
    public PolicyAdapter adapter;
    public final Activity activity;
    public final String termsUrl;
    public final String privacyUrl;

    /** Told when the user cancels. */
    public interface OnCancelListener {
        void onCancel();
    }

    public PrivacyPolicyDialog(Activity activity, String termsUrl, String privacyUrl) {
        this.activity = activity;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The accent colour becomes the link colour and, through the next line, the accept
        // button's default. Because ints are copied, a later change to linkTextColor leaves
        // acceptButtonColor unchanged.
        this.linkTextColor = ContextCompat.getColor(activity, R.color.colorAccent);
        this.acceptButtonColor = this.linkTextColor;
        this.acceptText = activity.getString(R.string.net_khirr_accept);
        this.cancelText = activity.getString(R.string.net_khirr_cancel);
    }

    public final void addPolicy(String policy) {
        this.policies.add(policy);
    }

    /** Accept: stores the acceptance and closes the dialog. */
    public static View.OnClickListener acceptClickListener(final PrivacyPolicyDialog dialog) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // apply writes asynchronously. TapToStartActivityTest reads this flag back to
                // check that the dialog is not shown again after acceptance.
                dialog.preferences.edit().putBoolean("netKhirrPoliciesAccepted", true).apply();
                dialog.alertDialog.dismiss();
            }
        };
    }

    /** Cancel: closes the dialog and tells the callback. */
    public static View.OnClickListener cancelClickListener(final PrivacyPolicyDialog dialog) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.alertDialog.dismiss();
                // The callback is optional; with none set, cancelling only closes the dialog.
                if (dialog.onCancelListener != null) {
                    dialog.onCancelListener.onCancel();
                }
            }
        };
    }
}
