/*
 * Exit screen that lists promoted apps in a three-column grid and, one second after creation,
 * shows a non-cancelable rate dialog that may advertise one of those apps. The list arrives
 * through onResult, which stores it in appList and NetworkUtil.exitApps and fills the grid. The
 * dialog reads appList only when its delayed task runs, so a list that has not arrived by then
 * counts as empty. A connectivity receiver is registered in onResume and unregistered in onPause,
 * and back acts only when thankYouPending is set.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import base.BaseActivity;

import java.util.ArrayList;

import app.lorsaria.ExitMoreAppsClickListener;
import app.lorsaria.RateDialogToggleListener;
import app.lorsaria.RateNowClickListener;


import com.bumptech.glide.request.RequestOptions;

import splash.ExitLoader;

import app.explore.ExitAppAdapter;

import app.ads.receiver.ConnectivityReceiver;

import appinfo.AppInfo;

import util.NetworkUtil;

public class M_ExitActivity extends BaseActivity implements ExitLoader.ExitListener
{
    public RecyclerView appRecyclerView;
    public ImageView noDataImage;
    public ExitAppAdapter appAdapter;
    public GridLayoutManager gridLayoutManager;
    public boolean rateShown = false;
    public ArrayList<AppInfo> appList = new ArrayList<>();

    public ExitLoader adDialogHelper;
    public ConnectivityReceiver connectivityReceiver;
    public static final int startIndex = 0;
    /**
     * When true, the next back press clears it and opens the thank-you screen; nothing in this
     * class sets it.
     */
    public boolean thankYouPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.m_ad_activity_exit);

        adDialogHelper = new ExitLoader();
        noDataImage = (ImageView) findViewById(R.id.iv_nodata);
        appRecyclerView = (RecyclerView) findViewById(R.id.rvAppList);
        // Three columns, vertical; attached to the RecyclerView only when the first list reaches
        // showApps.
        gridLayoutManager = new GridLayoutManager(M_ExitActivity.this,3, RecyclerView.VERTICAL, false);

        // The 1000 ms delay lets the screen appear first; the dialog is built from appList as it
        // stands when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(M_ExitActivity.this,android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.m_ad_dialog_rate);
                dialog.setCancelable(false);

                View v_divider = dialog.findViewById(R.id.v_divider);
                LinearLayout rl_ad = (LinearLayout)dialog.findViewById(R.id.rl_ad);
                ImageView dialog_dismiss = (ImageView)dialog.findViewById(R.id.dialog_dismiss);
                TextView dialog_ad_title = (TextView) dialog.findViewById(R.id.dialog_ad_title);
                TextView tvDownload = (TextView) dialog.findViewById(R.id.download);
                ImageView dialog_ad_icon = (ImageView)dialog.findViewById(R.id.dialog_ad_icon);
                ImageView dialog_download = (ImageView) dialog.findViewById(R.id.dialog_download);

                // With no apps, the ad row and its divider are hidden and no download listener is
                // attached.
                if(appList.size() < 1){
                    rl_ad.setVisibility(View.GONE);
                    v_divider.setVisibility(View.GONE);

                }else {
                    rl_ad.setVisibility(View.VISIBLE);
                    v_divider.setVisibility(View.VISIBLE);

                    // Each appLink must contain "id="; the package name is the text after the
                    // first one, so a link ending "?id=com.a.b" gives "com.a.b".
                    String packagename = appList.get(0).appLink.split("id=")[1];
                    boolean isAppInstalled = isAppInstalled(packagename);
                    // If the first app is installed, scan from index 1 for the first one that is
                    // not; if every app is installed, the title and icon keep their layout
                    // defaults.
                    if(isAppInstalled){
                        // Show the first app from the list that is not installed yet
                        for (int j = 1; j < appList.size(); j++){
                            String packagename2 = appList.get(j).appLink.split("id=")[1];
                            boolean isAppInstalled2 = isAppInstalled(packagename2);
                            if(!isAppInstalled2){
                                dialog_ad_title.setText(appList.get(j).appName);
                                Glide.with(M_ExitActivity.this)
                                        .load(appList.get(j).iconLink)
                                        .apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher))
                                        .into(dialog_ad_icon);
                                break;
                            }
                        }
                    }else{
                        dialog_ad_title.setText(appList.get(0).appName);
                        Glide.with(M_ExitActivity.this)
                                .load(appList.get(0).iconLink)
                                .apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher))
                                .into(dialog_ad_icon);
                    }
                    tvDownload.setOnClickListener(new ExitMoreAppsClickListener(M_ExitActivity.this,dialog));
                }
                dialog_dismiss.setOnClickListener(new RateDialogToggleListener(M_ExitActivity.this,dialog));
                dialog_download.setOnClickListener(new RateNowClickListener(M_ExitActivity.this,dialog));

                // Exceptions from show() are swallowed, so a dialog that cannot be shown, for
                // example after the activity has gone, does not crash the app.
                try
                {
                    dialog.show();
                }
                catch (Exception ignored) { }
            }
        }, 1000);
    }

    /**
     * The package counts as installed if PackageManager can return its info; NameNotFoundException
     * means it is not.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The first call creates the adapter and attaches the grid. Later calls replace the adapter's
     * list contents in place and notify, keeping the same adapter and list object.
     */
    public final void showApps(ArrayList<AppInfo> apps)
    {
        if(appAdapter==null){
            appAdapter = new ExitAppAdapter(M_ExitActivity.this,apps);
            appRecyclerView.setLayoutManager(gridLayoutManager);
            appRecyclerView.setAdapter(appAdapter);
        }else {
            appAdapter.apps.clear();
            appAdapter.apps.addAll(apps);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(ArrayList<AppInfo> appList)
    {
        // A null result becomes an empty list, so showApps and the delayed dialog never see null.
        if(appList == null) {
            appList = new ArrayList<>();
        }

        // Published statically and kept on this instance, where the delayed dialog reads it.
        NetworkUtil.exitApps = appList;
        this.appList = appList;
        showApps(appList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1001 passes success back to the caller and
        // closes this screen.
        if(requestCode == 1001){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * super is not called, so back never closes this screen. It only acts when thankYouPending is
     * true, and NEW_TASK with CLEAR_TASK leaves the thank-you screen alone in a fresh task.
     */
    @Override
    public void onBackPressed() {
        if(thankYouPending) {
            thankYouPending = false;
            Intent thankYouIntent = new Intent(this, M_ThankYouActivity.class);
            thankYouIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(thankYouIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so one receiver is active while the screen is
        // in front.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver on each resume, so onPause unregisters the one currently registered.
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
