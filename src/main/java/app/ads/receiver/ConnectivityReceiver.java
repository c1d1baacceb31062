/*
 * Reacts to a broadcast by refreshing the promoted-app list of whichever screen created this
 * receiver. The screen passed to the constructor is kept in a field, and onReceive branches on its
 * concrete type. When the network is reported available, the screen's loaders are started and any
 * list already held in the static NetworkUtil fields is shown. Otherwise the last cached JSON is
 * parsed into that static list and shown, or a no-data image replaces the list. Second and third
 * splash share NetworkUtil.splashApps and the "splash_json" cache, while exit, more-apps and
 * hot-apps share NetworkUtil.exitApps and "exit_json".
 */
package app.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ExitActivity;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_HotAppsActivityExit;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_MoreAppsActivity;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_SecondSplashActivity;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThirdSplashActivity;

import java.util.ArrayList;

import appinfo.AppInfo;

import util.StringDecoder;
import util.NetworkUtil;

import splash.AppListLoader;
import splash.SplashErrorCallback;
import splash.SplashJsonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only a fixed set of screen types gets any behaviour, and each branch reaches into that screen's
 * public fields, so renaming those fields or adding a screen means editing this class.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Decides every branch in onReceive; the Context argument passed by the system to onReceive is
     * never read. If this is null or of another type, no instanceof test matches and the broadcast
     * is ignored.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The instanceof checks run in order and the first match wins, so a screen matching two of
        // these types would only get the earlier branch.
        if (this.context instanceof M_SecondSplashActivity) {
            M_SecondSplashActivity secondSplash = (M_SecondSplashActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(secondSplash);
            // The online path only starts the loaders and returns; the cached JSON below is read
            // only when this test is false.
            if (isOnline) {
                secondSplash.dataLoader.load(this.context);
                secondSplash.dataPresenter.load(this.context);
                // A non-empty static list from an earlier load is shown at once while the loaders
                // run. When it is empty, both loaders are called a second time and the method
                // returns without touching the list here.
                if (NetworkUtil.splashApps.size() > 0) {
                    secondSplash.updateList(NetworkUtil.splashApps);
                    return;
                }
                secondSplash.dataLoader.load(this.context);
                secondSplash.dataPresenter.load(this.context);
                return;
            }
            // Offline fallback: the JSON last stored under this key, with "privacy_link" and
            // "data" read from it the same way the cache for each screen is parsed below.
            String string = NetworkUtil.readCache(secondSplash, "splash_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    // optString returns "" for a missing key, so the isEmpty test is what decides.
                    // privacy_url is only overwritten with a non-empty value.
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    // getJSONArray throws when "data" is absent or not an array. The catch below
                    // then leaves the list and the static cache unchanged, though privacy_url may
                    // already have been replaced.
                    JSONArray data = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> apps;
                    // An empty "data" array skips parseApps and yields a fresh empty list, so the
                    // screen is still updated, just with no items.
                    if (data.length() != 0) {
                        apps = secondSplash.dataLoader.parseApps(secondSplash.getApplicationContext(), data);
                    } else {
                        apps = new ArrayList<>();
                    }
                    // Stored before the screen is updated so that the other screen sharing
                    // splashApps can reuse this list on a later online broadcast.
                    NetworkUtil.splashApps = apps;
                    secondSplash.updateList(apps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // No cached JSON: the background turns white and the no-data image replaces the
                // list. The list is hidden, not cleared.
                secondSplash.findViewById(R.id.mainbg).setBackgroundColor(secondSplash.getResources().getColor(R.color.white));
                secondSplash.noDataImage.setImageResource(R.drawable.m_ad_nodata);
                secondSplash.noDataImage.setVisibility(View.VISIBLE);
                secondSplash.appList.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_ExitActivity) {
            // Same shape as the splash branch, but with a single helper and the exit-side static
            // list and cache key.
            M_ExitActivity exitScreen = (M_ExitActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(exitScreen);
            if (isOnline) {
                exitScreen.adDialogHelper.load(this.context);
                if (NetworkUtil.exitApps.size() > 0) {
                    exitScreen.showApps(NetworkUtil.exitApps);
                    return;
                }
                exitScreen.adDialogHelper.load(this.context);
                return;
            }
            String string = NetworkUtil.readCache(exitScreen, "exit_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray data = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> apps;
                    if (data.length() != 0) {
                        apps = exitScreen.adDialogHelper.parseApps(exitScreen.getApplicationContext(), data);
                    } else {
                        apps = new ArrayList<>();
                    }
                    NetworkUtil.exitApps = apps;
                    exitScreen.showApps(apps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                exitScreen.findViewById(R.id.mainbg).setBackgroundColor(exitScreen.getResources().getColor(R.color.white));
                exitScreen.noDataImage.setImageResource(R.drawable.m_ad_nodata);
                exitScreen.noDataImage.setVisibility(View.VISIBLE);
                exitScreen.appRecyclerView.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_MoreAppsActivity) {
            // Reads and writes the same exitApps list and "exit_json" cache as the exit screen, so
            // whichever of the two parses first fills the list the other later shows.
            M_MoreAppsActivity moreAppsScreen = (M_MoreAppsActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(moreAppsScreen);
            if (isOnline) {
                moreAppsScreen.adDialogHelper.load(this.context);
                if (NetworkUtil.exitApps.size() > 0) {
                    moreAppsScreen.showApps(NetworkUtil.exitApps);
                    return;
                }
                moreAppsScreen.adDialogHelper.load(this.context);
                return;
            }
            String string = NetworkUtil.readCache(moreAppsScreen, "exit_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray data = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> apps;
                    if (data.length() != 0) {
                        apps = moreAppsScreen.adDialogHelper.parseApps(moreAppsScreen.getApplicationContext(), data);
                    } else {
                        apps = new ArrayList<>();
                    }
                    NetworkUtil.exitApps = apps;
                    moreAppsScreen.showApps(apps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                moreAppsScreen.findViewById(R.id.mainbg).setBackgroundColor(moreAppsScreen.getResources().getColor(R.color.white));
                moreAppsScreen.noDataImage.setImageResource(R.drawable.m_ad_nodata);
                moreAppsScreen.noDataImage.setVisibility(View.VISIBLE);
                moreAppsScreen.appRecyclerView.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_StartActivity) {
            // Unlike the other branches, nothing happens here when offline: there is no cache read
            // and no no-data view.
            M_StartActivity startScreen = (M_StartActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(startScreen);
            if (isOnline) {
                AppListLoader promoLoader = startScreen.promoLoader;
                try {
                    RequestQueue requestQueue = Volley.newRequestQueue(startScreen);
                    StringBuilder builder = new StringBuilder();
                    // The address is assembled from three decoded pieces, the last two joined by
                    // "/"; StringDecoder.decode runs each time a broadcast arrives.
                    String url = builder.append(StringDecoder.decode("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623"))
                            .append(StringDecoder.decode("BAB2D750E699CDD832314D398838F770F92229F29460ADD395DA82F54F351F2E"))
                            .append("/").append(StringDecoder.decode("9493E74AC8D0B01196E57D66FDD66DF8")).toString();
                    // A GET is queued with an empty JSONObject as its body. The success and error
                    // callbacks both receive promoLoader and the screen, so the result goes back
                    // through them asynchronously rather than to this method.
                    requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new SplashJsonCallback(promoLoader, startScreen), new SplashErrorCallback(promoLoader, startScreen)));
                } catch (Exception e) {
                    e.printStackTrace();
                    promoLoader.listener = startScreen;
                    startScreen.deliver(null);
                }
                // Runs whether the request was queued or failed, in addition to it.
                startScreen.dataLoader.load(this.context);
            }
        } else if (this.context instanceof M_HotAppsActivityExit) {
            // Uses the exit-side static list and cache like the exit and more-apps screens.
            M_HotAppsActivityExit hotAppsScreen = (M_HotAppsActivityExit) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(hotAppsScreen);
            if (isOnline) {
                hotAppsScreen.adDialogHelper.load(this.context);
                if (NetworkUtil.exitApps.size() > 0) {
                    hotAppsScreen.showApps(NetworkUtil.exitApps);
                    return;
                }
                hotAppsScreen.adDialogHelper.load(this.context);
                return;
            }
            String string = NetworkUtil.readCache(hotAppsScreen, "exit_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray data = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> apps;
                    if (data.length() != 0) {
                        apps = hotAppsScreen.adDialogHelper.parseApps(hotAppsScreen.getApplicationContext(), data);
                    } else {
                        apps = new ArrayList<>();
                    }
                    NetworkUtil.exitApps = apps;
                    hotAppsScreen.showApps(apps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Unlike the other no-cache fallbacks, this one leaves the background colour and
                // image resource as they are and only swaps visibility.
                hotAppsScreen.noDataImage.setVisibility(View.VISIBLE);
                hotAppsScreen.appRecyclerView.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_ThirdSplashActivity) {
            // Starts both a splash loader and an exit loader online, but only the splash-side list
            // and cache are used for display.
            M_ThirdSplashActivity thirdSplash = (M_ThirdSplashActivity) this.context;
            if (NetworkUtil.isNetworkAvailable(thirdSplash)) {
                thirdSplash.splashLoader.load(this.context);
                thirdSplash.exitLoader.load(this.context);
                if (NetworkUtil.splashApps.size() > 0) {
                    thirdSplash.setupAppList(NetworkUtil.splashApps);
                    return;
                }
                thirdSplash.splashLoader.load(this.context);
                thirdSplash.exitLoader.load(this.context);
                return;
            }
            String string = NetworkUtil.readCache(thirdSplash, "splash_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray data = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> apps;
                    if (data.length() != 0) {
                        apps = thirdSplash.splashLoader.parseApps(thirdSplash.getApplicationContext(), data);
                    } else {
                        apps = new ArrayList<>();
                    }
                    NetworkUtil.splashApps = apps;
                    // The shared splashApps is set first, so the second splash screen can later
                    // show this list without parsing.
                    thirdSplash.setupAppList(apps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                thirdSplash.findViewById(R.id.mainbg).setBackgroundColor(thirdSplash.getResources().getColor(R.color.white));
                thirdSplash.noDataView.setImageResource(R.drawable.m_ad_nodata);
                thirdSplash.noDataView.setVisibility(View.VISIBLE);
                thirdSplash.appListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The screen given here fixes the receiver's behaviour for its whole life, since onReceive
     * reads only this field.
     */
    public ConnectivityReceiver(Context context) {
        this.context = context;
    }
}
