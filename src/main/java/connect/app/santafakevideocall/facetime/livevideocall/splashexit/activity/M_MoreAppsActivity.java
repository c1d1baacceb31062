/*
 * Screen listing more apps in a three-column grid through MoreAppAdapter. The list arrives via
 * onResult, which also stores it in NetworkUtil.exitApps and fills the grid. A connectivity
 * receiver is registered in onResume and unregistered in onPause, and back closes the screen
 * without a transition animation.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import base.BaseActivity;

import java.util.ArrayList;

import app.explore.MoreAppAdapter;

import splash.ExitLoader;

import app.ads.receiver.ConnectivityReceiver;

import appinfo.AppInfo;

import util.NetworkUtil;

public class M_MoreAppsActivity extends BaseActivity implements ExitLoader.ExitListener {
    public RecyclerView appRecyclerView;
    public ImageView noDataImage;
    public MoreAppAdapter appAdapter;
    public GridLayoutManager gridLayoutManager;
    public ExitLoader adDialogHelper;
    public ConnectivityReceiver connectivityReceiver;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations makes the close instant.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.m_ad_activity_moreapps);

        adDialogHelper = new ExitLoader();
        noDataImage = (ImageView) findViewById(R.id.iv_nodata);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.fl_topview);
        RelativeLayout centerLayout = (RelativeLayout) findViewById(R.id.rl_center);
        appRecyclerView = (RecyclerView) findViewById(R.id.rvAppList);
        // Attached to the RecyclerView only when showApps first runs.
        gridLayoutManager = new GridLayoutManager(M_MoreAppsActivity.this,
                3, RecyclerView.VERTICAL, false);
    }

    /**
     * The first call builds the adapter and attaches the grid; later calls clear and refill the
     * adapter's own list, then notify.
     */
    public final void showApps(ArrayList<AppInfo> apps)
    {
        if(appAdapter==null){
            appAdapter = new MoreAppAdapter(M_MoreAppsActivity.this,apps);
            appRecyclerView.setLayoutManager(gridLayoutManager);
            appRecyclerView.setAdapter(appAdapter);
        }else {
            appAdapter.apps.clear();
            appAdapter.apps.addAll(apps);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(ArrayList<AppInfo> appList) {
        // A null result becomes an empty list, so showApps always gets a list.
        if(appList == null) {
            appList = new ArrayList<>();
        }

        NetworkUtil.exitApps = appList;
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

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver registered in the matching onResume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver on each resume, matched by the unregister in onPause.
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
