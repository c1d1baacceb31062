package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import androidx.core.content.FileProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import appinfo.AppInfo;
import splash.ExitLoader;
import util.NetworkUtil;

/** The app lists as the list server sends them, and the shared state they land in. */
public class Apps {

    /** The package is installed on this device. */
    public static void install(Context context, String pkg) {
        // Installed through the shadow package manager, so the app's package lookups find it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The device has no connection. */
    public static void offline(Context context) {
        // A null active network is how this device shows no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Entries a0..a(count-1) with both links, which the response callback requires.
     */
    public static JSONObject json(int count) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = 0; i < count; i++) {
            data.put(new JSONObject().put("application_name", "App " + i)
                    .put("application_link", "https://play.google.com/store/apps/details?id=a" + i)
                    .put("icon_link", "http://icons.example/a" + i + ".png").put("desc", "About a" + i));
        }
        return new JSONObject().put("privacy_link", "https://privacy.example/").put("ac_link", "x").put("data", data);
    }

    public static ArrayList<AppInfo> list(Context context, int count) throws Exception {
        // Parsed by ExitLoader, so installed apps are dropped and its counters change.
        return new ExitLoader().parseApps(context, json(count).getJSONArray("data"));
    }

    /**
     * Clears what earlier tests left in the static lists, counters and link, and FileProvider's
     * cached roots, which point into an earlier test's folders.
     */
    public static void reset() throws ReflectiveOperationException {
        // Reaches FileProvider's private static cache by its field name, so this breaks if that
        // name changes.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        NetworkUtil.splashApps = new ArrayList<>();
        NetworkUtil.exitApps = new ArrayList<>();
        NetworkUtil.promoApps = null;
        NetworkUtil.privacy_url = null;
        // Back to 6, since a parse changes it (LoadersTest sees 5).
        ExitLoader.visibleLimit = 6;
    }
}
