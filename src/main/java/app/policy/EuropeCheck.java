/*
 * Decides whether the device appears to be in Europe, using one of three separate checks that the
 * caller picks: the prefix of the default time zone's id, or the country code that
 * TelephonyManager reports for the network or for the SIM. The two country checks match that code
 * against a fixed list. Nothing is cached, so every call reads the current system value.
 */
package app.policy;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Tells whether the device is in Europe: by time zone, network country or SIM country.
 */
public final class EuropeCheck {
    /**
     * Lowercase two-letter country codes. inEurope lowercases its input before the lookup, so any
     * entry added here must also be lowercase or it will never match.
     */
    private static final List<String> EUROPE = Arrays.asList("at", "be", "bg", "ch", "cy", "cz", "de", "dk", "ee",
            "es", "fi", "fr", "gb", "gr", "hr", "hu", "ie", "is", "it", "li", "lt", "lu", "lv", "mt", "nl", "no",
            "pl", "pt", "ro", "se", "si", "sk");

    /** By the time zone. */
    public static boolean byTimeZone() {
        return TimeZone.getDefault().getID().startsWith("Europe/");
    }

    /** By the network's country. */
    public static boolean byNetworkCountry(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager yields false instead of a NullPointerException.
        return tm != null && inEurope(tm.getNetworkCountryIso());
    }

    /** By the SIM's country. */
    public static boolean bySimCountry(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && inEurope(tm.getSimCountryIso());
    }

    private static boolean inEurope(String country) {
        // A null code yields false. Lowercasing with Locale.ROOT makes "DE" match "de" whatever
        // the device locale is.
        return country != null && EUROPE.contains(country.toLowerCase(Locale.ROOT));
    }
}
