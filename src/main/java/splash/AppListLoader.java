/*
 * Filters a JSON array of app entries down to those whose package is not installed on the device,
 * and tallies them in static counters. Installed entries are only recorded as true flags in the
 * "splash2" preferences, and those flags stop a later uninstalled entry with the same id from
 * raising visibleLimit. Each parseApps call resets all three counters, so they describe only the
 * latest array.
 */
package splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import appinfo.AppInfo;

import org.json.JSONArray;

public class AppListLoader {

    /**
     * After parseApps, this is the number of uninstalled entries among the first six that carry no
     * true flag in "splash2"; it is zero until the first call.
     */
    public static int visibleLimit;


    /**
     * checkedCount counts uninstalled entries and failedCount counts installed ones; both are
     * static, so every instance shares them.
     */
    public static int checkedCount = 0;
    public static int failedCount = 0;


    public ResultListener listener;
    public interface ResultListener {
        void deliver(ArrayList<AppInfo> list);
    }



    public ArrayList<AppInfo> parseApps(Context context, JSONArray array) {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

        try {

            visibleLimit = 0;
            checkedCount = 0;
            failedCount = 0;
            for (int i = 0; i < array.length(); i++) {
                AppInfo info = new AppInfo();
                boolean installed = true;
                String packageId = array.getJSONObject(i).getString("application_link").split("id=")[1];

                try {
                    context.getPackageManager().getApplicationInfo(packageId, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (installed) {
                    failedCount++;
                    // Here checkedCount is the number of uninstalled entries seen so far, so only
                    // installed apps listed before the seventh uninstalled one get flagged; commit
                    // writes synchronously.
                    if (checkedCount < 7) {
                        String pid = array.getJSONObject(i).getString("application_link").split("id=")[1];
                        SharedPreferences.Editor editor = context.getSharedPreferences("splash2", Context.MODE_PRIVATE).edit();
                        editor.putBoolean(pid, true);
                        editor.commit();
                    }
                } else {
                    ++checkedCount;
                    // Because checkedCount is incremented first, this test passes only for the
                    // first six uninstalled entries; with eight uninstalled, unflagged entries,
                    // visibleLimit ends at 6.
                    if (checkedCount < 7) {
                        String pid = array.getJSONObject(i).getString("application_link").split("id=")[1];
                        boolean cached = false;
                        if (context != null) {
                            SharedPreferences prefs = context.getSharedPreferences("splash2", Context.MODE_PRIVATE);
                            cached = prefs.getBoolean(pid, false);
                        }

                        if (!cached) visibleLimit++;
                    }
                    info.appName = array.getJSONObject(i).getString("application_name");
                    info.appLink = array.getJSONObject(i).getString("application_link");
                    info.iconLink = array.getJSONObject(i).getString("icon_link");
                    info.description = array.getJSONObject(i).getString("desc");

                    apps.add(info);
                }
            }
            return apps;
        } catch (Exception e) {
            // Any JSON or indexing error discards the partial list and yields null, while the
            // static counters keep the values reached so far.
            return null;
        }

    }

}
