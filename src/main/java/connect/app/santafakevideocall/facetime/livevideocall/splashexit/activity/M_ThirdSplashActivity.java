/*
 * Acts as a full-screen hub screen with an app list, ad slots and buttons for start, share, rate,
 * more apps and privacy. On create it schedules an interstitial loader and a slide-in runnable on
 * handlers, loads a native ad, and asks for storage permission before running AppSetup. The app
 * list arrives through the SplashListener callback onApps, which stores it in
 * NetworkUtil.splashApps and then builds or refills the grid adapter while switching between list
 * and empty-state views. Each onResume builds a new AdMob interstitial and registers a new
 * connectivity receiver, which onPause unregisters, so those two calls stay paired.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

import com.google.android.gms.ads.AdRequest;

import androidx.appcompat.app.AppCompatActivity;

import util.NetworkUtil;

import appinfo.AppInfo;

import setup.AppSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.lorsaria.FbSplashNativeAdListener;
import app.lorsaria.ThirdSplashInterstitialListener;
import app.lorsaria.ThirdSplashInterstitialLoader;
import app.lorsaria.ThirdSplashSlideInRunnable;

import app.explore.ThirdSplashAdapter;

import splash.ExitLoader;
import splash.SplashLoader;

import app.ads.receiver.ConnectivityReceiver;

public class M_ThirdSplashActivity extends AppCompatActivity implements ExitLoader.ExitListener, SplashLoader.SplashListener, View.OnClickListener {

    public RecyclerView appListView;
    public LinearLayout appContainer;
    public GridLayoutManager gridLayoutManager;

    public SplashLoader splashLoader;
    public ExitLoader exitLoader;
    public ConnectivityReceiver connectivityReceiver;
    public ProgressDialog progressDialog;
    /**
     * Holds the URI of the last shared image; being static, it outlives any single activity
     * instance.
     */
    public static Uri sharedImageUri;
    public Handler handler;
    /**
     * Kept in a field so onDestroy can remove it from the handler if it has not yet run.
     */
    public Runnable delayedRunnable;
    public ImageView createButton, shareButton, rateButton, moreButton, privacyButton;

    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd interstitialAdHelper;
    public ImageView noDataView;
    public ThirdSplashAdapter appListAdapter;


    @Override
    public void onBackPressed() {
        // Back leaves for the exit screen and closes this one; the interstitial is shown only if
        // its load has already finished, otherwise nothing is shown.
        Intent intent = new Intent(this, M_ExitActivity.class);
        startActivity(intent);
        finish();
        if (interstitialAdHelper != null && interstitialAdHelper.isLoaded()) {
            interstitialAdHelper.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.m_ad_activity_third_splash);
        handler = new Handler();
        // A handler built without a looper uses the current (main) thread, so the loader runs on
        // the UI thread one second after creation.
        delayedRunnable = new ThirdSplashInterstitialLoader(this, this);
        handler.postDelayed(delayedRunnable, 1000);

        NativeAdLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        NativeAd fbNativeAd = new NativeAd(this, getString(R.string.fb_native));
        // The listener is given the container so the native ad has a place to be laid out once it
        // loads.
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(new FbSplashNativeAdListener(this,fbNativeAd,this,nativeAdContainer)) .build());

        // Both storage permissions must be held; if either is missing, both are requested
        // together.
        boolean permissionGranted = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!permissionGranted) {
            // The result comes back under request code 121, which onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 121);
        } else {
            // Storage is set up at once when both storage permissions are already held, else once
            // they are granted.
            AppSetup.init(this);
        }

        // Replaces the VM policy with one that has no checks enabled, so no VM policy violations
        // are detected from here on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        splashLoader = new SplashLoader();

        exitLoader = new ExitLoader();

        TextView countText = (TextView) findViewById(R.id.tv_counttop);

        shareButton = findViewById(R.id.iv_share);
        rateButton = findViewById(R.id.iv_rate);
        moreButton = findViewById(R.id.iv_more);
        appContainer = findViewById(R.id.fl_app);
        appContainer.setVisibility(View.GONE);
        LinearLayout bottomContainer = findViewById(R.id.fl_bottomview);
        noDataView = findViewById(R.id.iv_nodata);
        privacyButton = findViewById(R.id.iv_privacy);

        createButton = findViewById(R.id.iv_create);
        createButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        findViewById(R.id.arrowBlink).startAnimation(AnimationUtils.loadAnimation(this, R.anim.m_ad_blink));

        appListView = findViewById(R.id.rvApplist);
        appListView.setHasFixedSize(true);
        // A three-column vertical grid, attached to the list only when setupAppList first builds
        // the adapter.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        Handler slideInHandler = new Handler();
        // Posted on its own handler 100 ms after creation, independent of the delayed interstitial
        // loader.
        slideInHandler.postDelayed(new ThirdSplashSlideInRunnable(this), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial object is made on every resume, replacing the previous one, so back
        // and create show whichever was loaded most recently.
        interstitialAdHelper = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAdHelper.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAdHelper.loadAd(new AdRequest(new AdRequest.Builder()));
        interstitialAdHelper.setAdListener(new ThirdSplashInterstitialListener(this));

        // A fresh receiver per resume; registration and the unregister in onPause must stay
        // paired.
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The first call builds the adapter and attaches the layout manager; later calls only replace
     * the adapter's items and notify it, so the grid is set up once.
     */
    public final void setupAppList(ArrayList<AppInfo> appList) {
        if (appListAdapter == null) {
            // Shuffles the caller's list in place, and from onApps that list is
            // NetworkUtil.splashApps itself; e.g. [A, B, C] may become [C, A, B]. Later calls keep
            // the given order.
            Collections.shuffle(appList);
            appListAdapter = new ThirdSplashAdapter(this, appList);
            appListView.setLayoutManager(gridLayoutManager);
            appListView.setAdapter(appListAdapter);
        } else {
            appListAdapter.apps.clear();
            appListAdapter.apps.addAll(appList);
            appListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Exit-list results are not used on this screen.
     */
    @Override
    public void onResult(ArrayList<AppInfo> appList) {
    }

    @Override
    public void onApps(ArrayList<AppInfo> appList) {
        // A null list is treated as empty, so the no-data state is shown instead of a failure.
        if (appList == null) {
            appList = new ArrayList<AppInfo>();
        }
        // Stored globally before display, so other code reading splashApps sees this same list.
        NetworkUtil.splashApps = appList;
        setupAppList(NetworkUtil.splashApps);

        // Handle when there are no apps in the list
        if (NetworkUtil.splashApps.size() <= 0) {
            View mainLayout = findViewById(R.id.mainbg);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            noDataView.setImageResource(R.drawable.m_ad_nodata);
            noDataView.setVisibility(View.VISIBLE);
            appListView.setVisibility(View.GONE);
        } else {
            // Non-empty case: both views are set each time, so repeated callbacks can switch the
            // screen back and forth between empty and filled states.
            View mainLayout = findViewById(R.id.mainbg);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.ad_bgcolor));
            noDataView.setVisibility(View.GONE);
            appListView.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_create:
                startActivity(new Intent(this, M_StartActivity.class));
                // The start screen is launched first, then the interstitial, if loaded, shows over
                // it; this screen stays open.
                if (interstitialAdHelper != null && interstitialAdHelper.isLoaded()) {
                    interstitialAdHelper.show();
                }
                break;

            case R.id.iv_share:
                // Share application
                Bitmap drawableImage = BitmapFactory.decodeResource(getResources(), R.mipmap.m_ad_banner);
                Bitmap imageBitmap = drawableImage;
                // Overwritten on every share; a failed write stops the share.
                File imageFile = new File(getExternalCacheDir() + "/image.png");
                // Try-with-resources closes the stream even when compression or flushing throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } catch (Exception e) {
                    // A failed write leaves no image, so nothing is shared.
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The text carries the store listing link built from this app's own package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // On API 23 and above the file is shared as a content URI through the FileProvider
                // under authority package name plus ".provider", which must match a declared
                // provider or getUriForFile throws; older versions pass a plain file URI.
                Uri imageUri = (Build.VERSION.SDK_INT >= 23) ?
                        FileProvider.getUriForFile(M_ThirdSplashActivity.this,
                                getPackageName() + ".provider",
                                imageFile) :
                        Uri.fromFile(imageFile);
                sharedImageUri = imageUri;
                shareIntent.putExtra(Intent.EXTRA_STREAM, sharedImageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;

            case R.id.iv_rate:
                // Rate the application
                NetworkUtil.saveBoolean(this, "Rate_Dialog", true);
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "You don\'t have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_more:
                Intent moreIntent = new Intent(this, M_MoreAppsActivity.class);
                startActivity(moreIntent);
                break;

            case R.id.iv_privacy:
                // Both a network connection and a non-null privacy URL are required; if either is
                // missing, only a toast is shown.
                if (NetworkUtil.isNetworkAvailable(this) && NetworkUtil.privacy_url != null) {
                    Intent privacyIntent = new Intent(this, M_WebActivity.class);
                    startActivity(privacyIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is acted on: this screen passes RESULT_OK back to
        // its caller and closes; any other result is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the interstitial loader if its one-second delay has not yet passed.
        handler.removeCallbacks(delayedRunnable);
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registerReceiver call in onResume; each pause drops the receiver created by
        // the last resume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 121 is the code used by the request in onCreate; any other code goes to the superclass.
        if (requestCode == 121) {
            // Both permissions start at 0 (PERMISSION_GRANTED), so one missing from the result
            // arrays counts as granted. For example, an interrupted request with empty arrays
            // leaves both at 0 and runs AppSetup.init.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(WRITE_EXTERNAL_STORAGE, 0);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            // Any non-zero result fails the check; e.g. results [0, -1] for write and read mean
            // read was denied, so on API 23 and above a toast is shown and the screen closes.
            if (perms.get(WRITE_EXTERNAL_STORAGE) != 0 || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // Below API 23 a denial just returns, without setup and without closing.
                return;
            }
            AppSetup.init(this);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
