/*
 * Fetches and filters the splash app list the same way the exit loader does. load fetches a JSON
 * document, caches it under "splash_json", records the privacy link, and passes the parsed list of
 * uninstalled apps to the Context as a SplashListener. parseApps writes true flags for installed
 * packages into the "splash" preferences and counts, in pendingCount, early uninstalled entries
 * that NetworkUtil.isSplashMarked does not report as marked. The three counters are static and
 * reset on each parse.
 */
package splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import appinfo.AppInfo;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import util.NetworkUtil;
import util.StringDecoder;

public class SplashLoader {

    /**
     * checkedCount counts uninstalled entries and failedCount counts installed ones in the last
     * parsed array.
     */
    public static int checkedCount = 0;
    public static int failedCount = 0;

    /**
     * Zero until the first parse; afterwards at most 6, since only the first six uninstalled
     * entries are considered.
     */
    public static int pendingCount;


    /**
     * Overwritten with the Context cast to SplashListener before every delivery.
     */
    public SplashListener listener;

    public interface SplashListener {
        void onApps(ArrayList<AppInfo> list);
    }

    public void load(Context context) {
        try {
            // A fresh request queue per load call; responses and errors are delivered on the main
            // thread.
            RequestQueue queue = Volley.newRequestQueue(context);
            // Uses the same first and third decoded parts as the exit endpoint but a different
            // second part, so only that segment changes.
            String url = StringDecoder.decode("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623")
                    + StringDecoder.decode("BAB2D750E699CDD832314D398838F770C2798E87EEC56658A18D50100A431599")
                    + "/" + StringDecoder.decode("9493E74AC8D0B01196E57D66FDD66DF8");

            // Method 0 is a Volley GET, carrying an empty JSONObject as its body argument.
            JsonObjectRequest request = new JsonObjectRequest(
                    0,
                    url,
                    new JSONObject(),
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            JSONObject jsonObject = (JSONObject) response;
                            try {
                                if (jsonObject != null) {
                                    // Cached before parsing, so a response that later fails to
                                    // parse is still stored.
                                    NetworkUtil.saveString(context, "splash_json", jsonObject.toString());


                                    // An absent "privacy_link" or "ac_link" throws and ends in
                                    // onApps(null); the "ac_link" result is unused.
                                    NetworkUtil.privacy_url = jsonObject.getString("privacy_link");
                                    jsonObject.getString("ac_link");

                                    String qd = NetworkUtil.privacy_url;

                                    JSONArray appsArray = jsonObject.getJSONArray("data");

                                    if (appsArray != null) {
                                        // parseApps yields null for a malformed entry, and that
                                        // null is passed through.
                                        listener = (SplashListener) context;
                                        listener.onApps(parseApps(context, appsArray));
                                    }
                                } else {
                                    listener = (SplashListener) context;
                                    listener.onApps(null);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener = (SplashListener) context;
                                listener.onApps(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley failure, such as a timeout or an HTTP error status,
                            // becomes a null list.
                            listener = (SplashListener) context;
                            listener.onApps(null);
                        }
                    }
            );

            queue.add(request);
        } catch (Exception ex) {
            // Exceptions while creating the queue or request still produce an onApps(null) call.
            ex.printStackTrace();
            listener = (SplashListener) context;
            listener.onApps(null);
        }
    }

    public ArrayList<AppInfo> parseApps(Context context, JSONArray array) {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        try {

            checkedCount = 0;
            failedCount = 0;
            // All three counters are cleared first, so they only ever describe the array in this
            // call.
            pendingCount = 0;

            for (int i = 0; i < array.length(); i++) {
                AppInfo info = new AppInfo();
                boolean installed = true;
                // The package id is whatever follows the first "id=" in application_link, e.g.
                // "...?id=com.example.game" gives "com.example.game"; a link lacking "id=", or
                // ending with it, throws and the parse returns null.
                String packageId = array.getJSONObject(i).getString("application_link").split("id=")[1];

                try {
                    context.getPackageManager().getApplicationInfo(packageId, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (installed) {
                    failedCount++;
                    // Uses the uninstalled count so far, so only installed apps listed before the
                    // seventh uninstalled entry are flagged; commit writes before returning.
                    if (checkedCount < 7) {
                        String pid = array.getJSONObject(i).getString("application_link").split("id=")[1];
                        SharedPreferences.Editor editor = context.getSharedPreferences("splash", Context.MODE_PRIVATE).edit();
                        editor.putBoolean(pid, true);
                        editor.commit();
                    }
                } else {
                    ++checkedCount;
                    // checkedCount is incremented before the test, so only uninstalled entries one
                    // to six qualify; e.g. ten uninstalled entries with none marked leave
                    // pendingCount at 6.
                    if (checkedCount < 7 &&
                            !NetworkUtil.isSplashMarked(context, array.getJSONObject(i).getString("application_link").split("id=")[1]))
                        pendingCount++;

                    // All uninstalled entries join the list whatever the counters say; each of the
                    // four keys must be present.
                    info.appName = array.getJSONObject(i).getString("application_name");
                    info.appLink = array.getJSONObject(i).getString("application_link");
                    info.iconLink = array.getJSONObject(i).getString("icon_link");
                    info.description = array.getJSONObject(i).getString("desc");

                    apps.add(info);
                }
            }
            return apps;
        } catch (Exception e) {
            // Errors give null, and the static counters stay at their partial values.
            return null;
        }
    }
}
