/*
 * A Volley success listener that caches the response under "splash_json2", copies its
 * "privacy_link" into NetworkUtil.privacy_url and hands the "data" array to the owning
 * AppListLoader for parsing. The result, or null on any failure, goes to the Context cast to
 * AppListLoader.ResultListener.
 */
package splash;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import util.NetworkUtil;

/**
 * Callback on a successful JSON response from the app-list endpoint.
 */
public class SplashJsonCallback implements Response.Listener {

    public final AppListLoader owner;
    public final Context context;

    public SplashJsonCallback(AppListLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            if (jsonObject != null) {
                // Saved before any field is read, so even an unusable response stays cached.
                NetworkUtil.saveString(context, "splash_json2", jsonObject.toString());


                // A missing "privacy_link" or "ac_link" key throws, sending control to the catch,
                // which delivers null; the "ac_link" value is not kept.
                NetworkUtil.privacy_url = jsonObject.getString("privacy_link");
                jsonObject.getString("ac_link");

                String qd = NetworkUtil.privacy_url;

                JSONArray appsArray = jsonObject.getJSONArray("data");

                if (appsArray != null) {
                    owner.listener = (AppListLoader.ResultListener) context;
                    // parseApps also rewrites AppListLoader's static counters and the "splash2"
                    // flags before this list is delivered.
                    owner.listener.deliver(owner.parseApps(context, appsArray));
                }
            } else {
                owner.listener = (AppListLoader.ResultListener) context;
                owner.listener.deliver(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            owner.listener = (AppListLoader.ResultListener) context;
            owner.listener.deliver(null);
        }
    }
}
