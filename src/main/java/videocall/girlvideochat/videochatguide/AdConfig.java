/*
 * Static mutable values shared by the whole process with no locking. The ids start null and loaded
 * starts false. AppTest resets every field before each test because these values outlive any
 * activity.
 */
package videocall.girlvideochat.videochatguide;

/**
 * Ad switches and the ad unit ids that AppsResponseHandler takes from the first feed entry.
 */
public final class AdConfig {
    public static boolean showAds = true;
    public static boolean showAdmob = true;
    public static String bannerId;
    public static String interstitialId;
    public static String nativeId;
    public static String appId;
    public static boolean loaded;
}
