/*
 * Fetches a JSON document with Volley and turns its "data" array into the list of uninstalled
 * apps, delivered to the calling Context cast to ExitListener. load queues the request; the
 * response is cached under "exit_json", its privacy link is copied into NetworkUtil.privacy_url,
 * and parseApps filters the entries and fills the static counters. Network errors, malformed JSON
 * and setup exceptions each end in onResult(null).
 */
package splash;

import android.content.Context;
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

public class ExitLoader {

    /**
     * Starts at 6, but parseApps resets it to 0 and recounts, so 6 holds only before the first
     * parse.
     */
    public static int visibleLimit = 6;

    public static int checkedCount = 0;
    public static int failedCount = 0;


    /**
     * Reassigned from the Context before each delivery, so any value a caller sets is overwritten.
     */
    public ExitListener listener;

    public interface ExitListener {
        void onResult(ArrayList<AppInfo> list);
    }

    public void load(Context context) {
        try {
            // A new queue is made per call; Volley invokes the listeners below on the main thread.
            RequestQueue queue = Volley.newRequestQueue(context);
            // The endpoint is the first two decoded parts joined directly, then "/" and the third
            // decoded part.
            String url = StringDecoder.decode("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623")
                    + StringDecoder.decode("BAB2D750E699CDD832314D398838F7705BA9D3E4622D0D00311BA1F91DCD3F25")
                    + "/" + StringDecoder.decode("9493E74AC8D0B01196E57D66FDD66DF8");

            // Method 0 is Volley's GET; an empty JSONObject is supplied as the body argument.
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
                                    // The raw response is stored before any field is read, so it
                                    // stays saved even if the parsing below fails.
                                    NetworkUtil.saveString(context, "exit_json", jsonObject.toString());


                                    // getString throws when "privacy_link" or "ac_link" is absent,
                                    // so a response lacking either key is delivered as null; the
                                    // "ac_link" value itself is discarded.
                                    NetworkUtil.privacy_url = jsonObject.getString("privacy_link");
                                    jsonObject.getString("ac_link");

                                    String qd = NetworkUtil.privacy_url;

                                    JSONArray appsArray = jsonObject.getJSONArray("data");

                                    if (appsArray != null) {
                                        listener = (ExitListener) context;
                                        // parseApps returns null on any malformed entry, and that
                                        // null is delivered unchanged.
                                        listener.onResult(parseApps(context, appsArray));
                                    }
                                } else {
                                    listener = (ExitListener) context;
                                    listener.onResult(null);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener = (ExitListener) context;
                                listener.onResult(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Timeouts, connection failures and HTTP error statuses arrive here
                            // and are reported as a null list.
                            listener = (ExitListener) context;
                            listener.onResult(null);
                        }
                    }
            );

            queue.add(request);
        } catch (Exception ex) {
            // This covers exceptions thrown while building or queueing the request, so callers
            // still receive a callback.
            ex.printStackTrace();
            listener = (ExitListener) context;
            listener.onResult(null);
        }
    }

    /**
     * Returns only entries whose package is not installed, in array order, with the counters reset
     * at the start.
     */
    public ArrayList<AppInfo> parseApps(Context context, JSONArray array) {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

        try {

            visibleLimit = 0;
            checkedCount = 0;
            failedCount = 0;
            for (int i = 0; i < array.length(); i++) {
                AppInfo info = new AppInfo();
                boolean installed = true;
                // The text after the first "id=" in application_link is the package id; without
                // it, the index throws and the method returns null.
                String packageId = array.getJSONObject(i).getString("application_link").split("id=")[1];

                try {
                    context.getPackageManager().getApplicationInfo(packageId, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }

                if (installed) {
                    failedCount++;
                    // Only installed apps met before the seventh uninstalled entry are marked
                    // through NetworkUtil.setExitMarked.
                    if (checkedCount < 7) {
                        String pid = array.getJSONObject(i).getString("application_link").split("id=")[1];
                        NetworkUtil.setExitMarked(context, pid, true);
                    }
                } else {
                    ++checkedCount;
                    // Since checkedCount is incremented first, only the first six uninstalled
                    // entries can raise visibleLimit, and only when NetworkUtil.isExitMarked
                    // reports false for their id; e.g. six uninstalled entries with two marked
                    // give visibleLimit 4.
                    if (checkedCount < 7 &&
                            !NetworkUtil.isExitMarked(context, array.getJSONObject(i).getString("application_link").split("id=")[1]))
                        visibleLimit++;

                    // Every uninstalled entry is added, not only the first six; a missing key such
                    // as "desc" throws and ends the parse.
                    info.appName = array.getJSONObject(i).getString("application_name");
                    info.appLink = array.getJSONObject(i).getString("application_link");
                    info.iconLink = array.getJSONObject(i).getString("icon_link");
                    info.description = array.getJSONObject(i).getString("desc");

                    apps.add(info);
                }
            }
            return apps;
        } catch (Exception e) {
            // Null replaces the partial list on any error; the static counters keep whatever they
            // reached.
            return null;
        }
    }
}
