package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import appinfo.AppInfo;
import connect.app.santafakevideocall.facetime.livevideocall.R;

/**
 * Shared state of the app lists: the connection check, the cached JSON responses, the privacy link,
 * the lists the loaders delivered, and the per-package marks and flags kept in SharedPreferences.
 */
public class NetworkUtil {

    /** The file the splash loader and the splash click listener mark packages in. */
    public static final String PREFS_NAME = "splash";
    /**
     * Exit marks live in their own file, so a package can be marked for exit and not for splash.
     */
    public static final String EXIT_PREFS_NAME = "exit";
    /**
     * Cached responses get their own file, so package marks never collide with cache keys.
     */
    public static final String CACHE_PREFS_NAME = "json_cache";

    /** The "privacy_link" of the last response; null until one is read. */
    public static String privacy_url;

    /** The splash list (cache key "splash_json"). */
    public static ArrayList<AppInfo> splashApps = new ArrayList<>();
    /** The exit list (cache key "exit_json"). */
    public static ArrayList<AppInfo> exitApps = new ArrayList<>();
    /** The promo list delivered by AppListLoader. */
    public static ArrayList<AppInfo> promoApps;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null with no active network. isConnected reports link state, not whether a
        // server answers.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Writes a flag into the preferences file named by app_name, where the rate dialog reads it. */
    public static void saveBoolean(Context context, String key, boolean value) {
        // The file name follows the app_name string, so changing that string points at a fresh
        // file with no flags.
        String file = context.getString(R.string.app_name);
        // commit writes synchronously on the calling thread.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(CACHE_PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String readCache(Context context, String key) {
        // Returns null when nothing is cached under the key.
        return context.getSharedPreferences(CACHE_PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static boolean isSplashMarked(Context context, String pkg) {
        // A package that was never marked reads as false.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(pkg, false);
    }

    public static void setExitMarked(Context context, String pkg, boolean marked) {
        context.getSharedPreferences(EXIT_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(pkg, marked).commit();
    }

    public static boolean isExitMarked(Context context, String pkg) {
        return context.getSharedPreferences(EXIT_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(pkg, false);
    }
}
