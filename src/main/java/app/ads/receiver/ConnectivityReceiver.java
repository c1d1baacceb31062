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
 * Bound to the context passed at construction. onReceive picks its behavior from the runtime type
 * of that context, and any context that is not one of the six listed activities is ignored.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.context instanceof M_SecondSplashActivity) {
            M_SecondSplashActivity m_powerBoostSp = (M_SecondSplashActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(m_powerBoostSp);
            // Online with a non-empty static splashApps: the list is shown at once and the method
            // returns. Online with an empty list: both loaders run a second time and nothing is
            // shown here.
            if (isOnline) {
                m_powerBoostSp.dataLoader.load(this.context);
                m_powerBoostSp.dataPresenter.load(this.context);
                if (NetworkUtil.splashApps.size() > 0) {
                    m_powerBoostSp.updateList(NetworkUtil.splashApps);
                    return;
                }
                m_powerBoostSp.dataLoader.load(this.context);
                m_powerBoostSp.dataPresenter.load(this.context);
                return;
            }
            // Offline, the list comes from the cached "splash_json" text. A missing or empty cache
            // shows the no-data image and hides the list.
            String string = NetworkUtil.readCache(m_powerBoostSp, "splash_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("ac_link") != null && !TextUtils.isEmpty(jSONObject.optString("ac_link"))) {
                        jSONObject.optString("ac_link");
                        String str = NetworkUtil.privacy_url;
                    }
                    // optString returns "" for a missing key, so the isEmpty test is what decides.
                    // privacyLink is only overwritten with a non-empty value.
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    // getJSONArray throws when "data" is absent or not an array. The catch below
                    // then leaves the list and the static cache unchanged, though privacyLink may
                    // already have been replaced.
                    JSONArray optJSONArray = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> parseApps;
                    // An empty array skips the parser and yields a new empty list. The static
                    // cache is still replaced, so a later online broadcast sees size 0 and
                    // reloads.
                    if (optJSONArray.length() != 0) {
                        parseApps = m_powerBoostSp.dataLoader.parseApps(m_powerBoostSp.getApplicationContext(), optJSONArray);
                    } else {
                        parseApps = new ArrayList<>();
                    }
                    NetworkUtil.splashApps = parseApps;
                    m_powerBoostSp.updateList(parseApps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                m_powerBoostSp.findViewById(R.id.mainbg).setBackgroundColor(m_powerBoostSp.getResources().getColor(R.color.white));
                m_powerBoostSp.noDataImage.setImageResource(R.drawable.m_ad_nodata);
                m_powerBoostSp.noDataImage.setVisibility(View.VISIBLE);
                m_powerBoostSp.appList.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_ExitActivity) {
            // Same flow as the splash branch, but it uses the "exit_json" cache and
            // NetworkUtil.exitApps, and it has a single loader.
            M_ExitActivity m_powerBoostEt = (M_ExitActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(m_powerBoostEt);
            if (isOnline) {
                m_powerBoostEt.adDialogHelper.load(this.context);
                if (NetworkUtil.exitApps.size() > 0) {
                    m_powerBoostEt.showApps(NetworkUtil.exitApps);
                    return;
                }
                m_powerBoostEt.adDialogHelper.load(this.context);
                return;
            }
            String string = NetworkUtil.readCache(m_powerBoostEt, "exit_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("ac_link") != null && !TextUtils.isEmpty(jSONObject.optString("ac_link"))) {
                        jSONObject.optString("ac_link");
                        String str2 = NetworkUtil.privacy_url;
                    }
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray optJSONArray2 = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> parseApps2;
                    if (optJSONArray2.length() != 0) {
                        parseApps2 = m_powerBoostEt.adDialogHelper.parseApps(m_powerBoostEt.getApplicationContext(), optJSONArray2);
                    } else {
                        parseApps2 = new ArrayList<>();
                    }
                    NetworkUtil.exitApps = parseApps2;
                    m_powerBoostEt.showApps(parseApps2);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            } else {
                m_powerBoostEt.findViewById(R.id.mainbg).setBackgroundColor(m_powerBoostEt.getResources().getColor(R.color.white));
                m_powerBoostEt.noDataImage.setImageResource(R.drawable.m_ad_nodata);
                m_powerBoostEt.noDataImage.setVisibility(View.VISIBLE);
                m_powerBoostEt.appRecyclerView.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_MoreAppsActivity) {
            M_MoreAppsActivity m_powerBoostTp = (M_MoreAppsActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(m_powerBoostTp);
            if (isOnline) {
                m_powerBoostTp.adDialogHelper.load(this.context);
                // exitApps is shared by the exit, more-apps and hot-apps screens, so a list cached
                // by any of them is shown here.
                if (NetworkUtil.exitApps.size() > 0) {
                    m_powerBoostTp.showApps(NetworkUtil.exitApps);
                    return;
                }
                m_powerBoostTp.adDialogHelper.load(this.context);
                return;
            }
            // Reads the same "exit_json" cache as the exit screen, and the parsed result
            // overwrites the shared exitApps.
            String string = NetworkUtil.readCache(m_powerBoostTp, "exit_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("ac_link") != null && !TextUtils.isEmpty(jSONObject.optString("ac_link"))) {
                        jSONObject.optString("ac_link");
                        String str3 = NetworkUtil.privacy_url;
                    }
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray optJSONArray3 = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> parseApps3;
                    if (optJSONArray3.length() != 0) {
                        parseApps3 = m_powerBoostTp.adDialogHelper.parseApps(m_powerBoostTp.getApplicationContext(), optJSONArray3);
                    } else {
                        parseApps3 = new ArrayList<>();
                    }
                    NetworkUtil.exitApps = parseApps3;
                    m_powerBoostTp.showApps(parseApps3);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            } else {
                m_powerBoostTp.findViewById(R.id.mainbg).setBackgroundColor(m_powerBoostTp.getResources().getColor(R.color.white));
                m_powerBoostTp.noDataImage.setImageResource(R.drawable.m_ad_nodata);
                m_powerBoostTp.noDataImage.setVisibility(View.VISIBLE);
                m_powerBoostTp.appRecyclerView.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_StartActivity) {
            M_StartActivity m_powerBoostSt = (M_StartActivity) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(m_powerBoostSt);
            if (isOnline) {
                AppListLoader promoLoader = m_powerBoostSt.promoLoader;
                try {
                    // A new request queue is created on every online broadcast. The URL is the
                    // first two decrypted parts joined directly, then "/", then the third part.
                    // Success and failure are handled by the splash callbacks with promoLoader.
                    RequestQueue requestQueue = Volley.newRequestQueue(m_powerBoostSt);
                    StringBuilder builder = new StringBuilder();
                    String str = NetworkUtil.privacy_url;
                    String url = builder.append(StringDecoder.decode("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623"))
                            .append(StringDecoder.decode("BAB2D750E699CDD832314D398838F770F92229F29460ADD395DA82F54F351F2E"))
                            .append("/").append(StringDecoder.decode("9493E74AC8D0B01196E57D66FDD66DF8")).toString();
                    requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new SplashJsonCallback(promoLoader, m_powerBoostSt), new SplashErrorCallback(promoLoader, m_powerBoostSt)));
                } catch (Exception e) {
                    e.printStackTrace();
                    promoLoader.listener = m_powerBoostSt;
                    m_powerBoostSt.deliver(null);
                }
                // Runs whether or not the request was queued. When offline, this activity does
                // nothing at all.
                m_powerBoostSt.dataLoader.load(this.context);
            }
        } else if (this.context instanceof M_HotAppsActivityExit) {
            M_HotAppsActivityExit m_powerBoostHaE = (M_HotAppsActivityExit) this.context;
            boolean isOnline = NetworkUtil.isNetworkAvailable(m_powerBoostHaE);
            if (isOnline) {
                m_powerBoostHaE.adDialogHelper.load(this.context);
                if (NetworkUtil.exitApps.size() > 0) {
                    m_powerBoostHaE.showApps(NetworkUtil.exitApps);
                    return;
                }
                m_powerBoostHaE.adDialogHelper.load(this.context);
                return;
            }
            String string = NetworkUtil.readCache(m_powerBoostHaE, "exit_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("ac_link") != null && !TextUtils.isEmpty(jSONObject.optString("ac_link"))) {
                        jSONObject.optString("ac_link");
                        String str4 = NetworkUtil.privacy_url;
                    }
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray optJSONArray4 = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> parseApps4;
                    if (optJSONArray4.length() != 0) {
                        parseApps4 = m_powerBoostHaE.adDialogHelper.parseApps(m_powerBoostHaE.getApplicationContext(), optJSONArray4);
                    } else {
                        parseApps4 = new ArrayList<>();
                    }
                    NetworkUtil.exitApps = parseApps4;
                    m_powerBoostHaE.showApps(parseApps4);
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
            } else {
                // Unlike the other screens, the background color and no-data image resource are
                // not set here; only visibility changes.
                m_powerBoostHaE.noDataImage.setVisibility(View.VISIBLE);
                m_powerBoostHaE.appRecyclerView.setVisibility(View.GONE);
            }
        } else if (this.context instanceof M_ThirdSplashActivity) {
            M_ThirdSplashActivity m_powerBoostSp3 = (M_ThirdSplashActivity) this.context;
            // Mirrors the second splash branch: same "splash_json" cache and splashApps, shown
            // through setupAppList with its own view fields.
            if (NetworkUtil.isNetworkAvailable(m_powerBoostSp3)) {
                m_powerBoostSp3.splashLoader.load(this.context);
                m_powerBoostSp3.exitLoader.load(this.context);
                if (NetworkUtil.splashApps.size() > 0) {
                    m_powerBoostSp3.setupAppList(NetworkUtil.splashApps);
                    return;
                }
                m_powerBoostSp3.splashLoader.load(this.context);
                m_powerBoostSp3.exitLoader.load(this.context);
                return;
            }
            String string = NetworkUtil.readCache(m_powerBoostSp3, "splash_json");
            if (!TextUtils.isEmpty(string)) {
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.optString("ac_link") != null && !TextUtils.isEmpty(jSONObject.optString("ac_link"))) {
                        jSONObject.optString("ac_link");
                        String str5 = NetworkUtil.privacy_url;
                    }
                    if (jSONObject.optString("privacy_link") != null && !TextUtils.isEmpty(jSONObject.optString("privacy_link"))) {
                        NetworkUtil.privacy_url = jSONObject.optString("privacy_link");
                    }
                    JSONArray optJSONArray5 = jSONObject.getJSONArray("data");
                    ArrayList<AppInfo> parseApps5;
                    if (optJSONArray5.length() != 0) {
                        parseApps5 = m_powerBoostSp3.splashLoader.parseApps(m_powerBoostSp3.getApplicationContext(), optJSONArray5);
                    } else {
                        parseApps5 = new ArrayList<>();
                    }
                    // splashApps is shared with the second splash screen, so this overwrites what
                    // that screen shows on its next online broadcast.
                    NetworkUtil.splashApps = parseApps5;
                    m_powerBoostSp3.setupAppList(parseApps5);
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
            } else {
                m_powerBoostSp3.findViewById(R.id.mainbg).setBackgroundColor(m_powerBoostSp3.getResources().getColor(R.color.white));
                m_powerBoostSp3.noDataView.setImageResource(R.drawable.m_ad_nodata);
                m_powerBoostSp3.noDataView.setVisibility(View.VISIBLE);
                m_powerBoostSp3.appListView.setVisibility(View.GONE);
            }
        }
    }

    public ConnectivityReceiver(Context context) {
        this.context = context;
    }
}
