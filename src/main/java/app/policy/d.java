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
public final class d {
    public int a_5 = Color.WHITE;
    public int b_4 = Color.BLACK;
    public int c_3 = Color.DKGRAY;
    public int d_3;
    public int e_3 = Color.DKGRAY;
    public int f;
    public int g = Color.WHITE;
    public String h;
    public String i;
    public int j = Color.DKGRAY;
    public String k;
    public String l;
    public boolean m;
    public final ArrayList<String> n = new ArrayList<>();
    public b_2 o;
    public AlertDialog p;
    public final SharedPreferences q;
    public PolicyAdapter r;
    public final Activity s;
    public final String t;
    public final String u;

    /** Told when the user cancels. */
    public interface b_2 {
        void a();
    }

    public d(Activity activity, String termsUrl, String privacyUrl) {
        this.s = activity;
        this.t = termsUrl;
        this.u = privacyUrl;
        this.q = PreferenceManager.getDefaultSharedPreferences(activity);
        this.d_3 = ContextCompat.getColor(activity, R.color.colorAccent);
        this.f = this.d_3;
        this.h = activity.getString(R.string.net_khirr_accept);
        this.i = activity.getString(R.string.net_khirr_cancel);
    }

    public final void a(String policy) {
        this.n.add(policy);
    }

    /** Accept: stores the acceptance and closes the dialog. */
    public static View.OnClickListener c(final d dialog) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.q.edit().putBoolean("netKhirrPoliciesAccepted", true).apply();
                dialog.p.dismiss();
            }
        };
    }

    /** Cancel: closes the dialog and tells the callback. */
    public static View.OnClickListener d(final d dialog) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.p.dismiss();
                if (dialog.o != null) {
                    dialog.o.a();
                }
            }
        };
    }
}
