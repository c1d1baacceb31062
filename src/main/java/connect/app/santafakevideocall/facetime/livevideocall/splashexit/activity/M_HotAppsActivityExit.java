/*
 * Exit-flow screen listing promoted apps in a three-column grid through HotAppAdapter. The list
 * arrives via onResult, which also stores it in NetworkUtil.exitApps. The top and center areas use
 * this activity as a no-op click listener, the back image uses ExitBackClickListener, and a
 * connectivity receiver is registered in onResume and unregistered in onPause.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import base.BaseActivity;

import java.util.ArrayList;

import app.lorsaria.ExitBackClickListener;

import app.explore.HotAppAdapter;

import splash.ExitLoader;

import app.ads.receiver.ConnectivityReceiver;

import appinfo.AppInfo;

import util.NetworkUtil;

public class M_HotAppsActivityExit extends BaseActivity implements ExitLoader.ExitListener, View.OnClickListener {
    public RecyclerView appRecyclerView;
    public ImageView noDataImage;
    public HotAppAdapter appAdapter;
    public GridLayoutManager gridLayoutManager;
    public LinearLayout topLayout;
    public RelativeLayout centerLayout;
    public ExitLoader adDialogHelper;
    public ConnectivityReceiver connectivityReceiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.m_ad_activity_hotapps);

        adDialogHelper = new ExitLoader();
        noDataImage = (ImageView) findViewById(R.id.iv_nodata);
        topLayout = (LinearLayout) findViewById(R.id.fl_topview);
        centerLayout = (RelativeLayout) findViewById(R.id.rl_center);
        // Setting a listener makes these views clickable, so taps on them stop there instead of
        // reaching views underneath.
        topLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);

        appRecyclerView = (RecyclerView) findViewById(R.id.rvAppList);
        findViewById(R.id.iv_back).setOnClickListener(new ExitBackClickListener(M_HotAppsActivityExit.this));
        // Attached to the RecyclerView only when the first list reaches showApps.
        gridLayoutManager = new GridLayoutManager(M_HotAppsActivityExit.this,
                3, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the top and center views are only consumed
    }

    /**
     * The first call creates the adapter and grid; later calls swap the adapter's list contents in
     * place and notify.
     */
    public final void showApps(ArrayList<AppInfo> apps)
    {
        if(appAdapter==null){
            appAdapter = new HotAppAdapter(M_HotAppsActivityExit.this, apps);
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
        // A null result becomes an empty list, leaving the grid empty instead of failing.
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
        // Unregisters the receiver created in the matching onResume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver on each resume, so onPause removes the one currently registered.
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
