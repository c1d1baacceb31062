/*
 * Shows a fullscreen screen that loads a native banner ad, asks for storage, audio and camera
 * permissions, and fills a three-column grid with AppInfo entries that arrive through the
 * SplashLoader and ExitLoader listener callbacks. onApps stores the list in
 * NetworkUtil.splashApps, passes it to updateList and switches between the grid and a no-data
 * image, while onResult only copies ExitLoader.visibleLimit into the counter. The share, rate,
 * more and create buttons all go through one onClick switch. Each onResume registers a
 * connectivity receiver that onPause unregisters, reads the installed version name and starts
 * VersionCheckTask, whose result can raise a non-cancelable update dialog.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import androidx.appcompat.app.AppCompatActivity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.lorsaria.SecondSplashFlashRunnable;
import app.lorsaria.SecondSplashSlideInRunnable;
import app.lorsaria.FbBannerNativeAdListener;
import app.lorsaria.UpdateClickListener;

import app.explore.SecondSplashAdapter;

import appinfo.AppInfo;

import util.NetworkUtil;

import app.ads.receiver.ConnectivityReceiver;

import setup.AppSetup;

import splash.ExitLoader;
import splash.SplashLoader;

public class M_SecondSplashActivity extends AppCompatActivity implements ExitLoader.ExitListener, SplashLoader.SplashListener, View.OnClickListener {
    public String versionName;
    public RecyclerView appList;
    public ImageView noDataImage;
    public ImageView shareButton;
    public TextView countTextView;
    public ImageView rateButton;
    public ImageView moreButton, createButton;
    /**
     * Created in onCreate; onApps is the callback through which this screen receives app lists.
     */
    public SplashLoader dataLoader;
    /**
     * Created in onCreate; onResult is the callback tied to it, and it only reads
     * ExitLoader.visibleLimit.
     */
    public ExitLoader dataPresenter;
    /**
     * Null until the first updateList call, which is how updateList tells a first load from a
     * refresh.
     */
    public SecondSplashAdapter adapter;
    public TextView updateButton;
    public ConnectivityReceiver networkReceiver;
    public FrameLayout bottomLayout;
    public LinearLayout appLayout;
    public GridLayoutManager layoutManager;

    /**
     * The create and more cases only pick an Intent and break to the shared startActivity at the
     * end. Rate and share return early because they start their own intents, and unknown ids
     * return without starting anything.
     */
    @Override
    public void onClick(View view) {
        Intent i;

        switch (view.getId()) {
            case R.id.iv_create:
                i = new Intent(this, M_ThirdSplashActivity.class);
                break;
            case R.id.iv_more:
                i = new Intent(this, M_MoreAppsActivity.class);
                break;

            case R.id.iv_rate:
                // The Rate_Dialog flag is written before the launch attempt, so it is set even
                // when no app can open the market link.
                NetworkUtil.saveBoolean(this,"Rate_Dialog",true);
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                // A market: URI needs an installed store app to handle it; otherwise startActivity
                // throws ActivityNotFoundException and the toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                return;

            case R.id.iv_share:
                // Decodes the bundled banner and writes it as a PNG at quality 100 to image.png in
                // the external cache dir, overwriting any earlier copy; try-with-resources closes
                // the stream on both the success path and the failure path.
                Bitmap bmShare = BitmapFactory.decodeResource(this.getResources(), R.mipmap.m_ad_banner);
                File f = new File(this.getExternalCacheDir() + "/" + "image.png");
                try (FileOutputStream outputStream = new FileOutputStream(f)) {
                    bmShare.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                } catch (Exception e) {
                    // A failed write leaves no image, so nothing is shared.
                    return;
                }
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("image/*");
                intent1.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

                // From API 23 (M) the file is exposed through the FileProvider authority
                // "<package>.provider", which has to match the provider the app declares; older
                // releases pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sharedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
                } else {
                    sharedImageUri = Uri.fromFile(f);
                }
                intent1.putExtra(Intent.EXTRA_STREAM, sharedImageUri);
                this.startActivity(Intent.createChooser(intent1, "Share Image using"));
                return;
            default:
                return;
        }
        // Reached only from the create and more cases, since every other case returns.
        this.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.m_ad_activity_second_splash);

        CardView cv_native_ad=(CardView) findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        // One-element array handed to the ad listener as a holder it can fill.
        LinearLayout[] adView = new LinearLayout[1];

        // The ad unit id comes from a string resource. MediaCacheFlag.ALL asks the SDK to cache
        // all media before reporting the load, and the listener receives the card, the ad and the
        // container it renders into.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(new FbBannerNativeAdListener(this,cv_native_ad,nativeBannerAd,this,adView,nativeAdLayout))
                .build();
        nativeBannerAd.loadAd(loadAdConfig);

        // Setup runs at once only if all four permissions are held. If any one is missing, all
        // four are requested under code 121, the code onRequestPermissionsResult checks for.
        boolean granted =  ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA}, 121);
        } else {
            // Setup runs here when every permission is already held, else once storage is granted.
            AppSetup.init(this);
        }

        // A builder with no detections installed as the VM policy replaces any policy in effect,
        // so no StrictMode VM checks are reported, file-URI exposure included.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        dataLoader = new SplashLoader();
        dataPresenter = new ExitLoader();
        countTextView = (TextView) findViewById(R.id.tv_counttop);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        rateButton = (ImageView) findViewById(R.id.iv_rate);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        appLayout = (LinearLayout) findViewById(R.id.fl_app);
        appLayout.setVisibility(View.GONE);
        bottomLayout = (FrameLayout) findViewById(R.id.fl_bottomview);
        noDataImage = (ImageView) findViewById(R.id.iv_nodata);
        createButton = (ImageView) findViewById(R.id.iv_create);
        createButton.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        appList = (RecyclerView) findViewById(R.id.rvApplist);
        appList.setHasFixedSize(true);
        // Three columns, vertical. It is attached to the RecyclerView only when updateList creates
        // the first adapter.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        // Both runnables are posted to a main-thread Handler: the slide-in after 100 ms, the flash
        // after 1250 ms.
        new Handler().postDelayed(new SecondSplashSlideInRunnable(this), 100);
        new Handler().postDelayed(new SecondSplashFlashRunnable(this), 1250);

    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 121:
                // Both storage entries are pre-set to granted, so a storage permission missing
                // from the result arrays counts as granted. For example, empty arrays leave both
                // at PERMISSION_GRANTED and AppSetup.init runs. Audio and camera results are
                // stored in the map but never checked.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Below API 23 a storage denial does nothing here: no toast, no finish, and no
                    // setup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(this.getApplicationContext(), "My App cannot run without Storage Permissions.\n" +
                                "Relaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        this.finish();
                    }
                } else {
                    AppSetup.init(this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * On the first call the incoming list is shuffled in place before the adapter is built and the
     * layout manager attached. Later calls replace adapter.apps with the new list in its given
     * order, without shuffling, and refresh the whole grid.
     */
    public final void updateList(ArrayList<AppInfo> appList) {
        if (this.adapter == null) {
            Collections.shuffle(appList);
            adapter = new SecondSplashAdapter(this, appList);
            this.appList.setLayoutManager(layoutManager);
            this.appList.setAdapter(adapter);
        } else {
            adapter.apps.clear();
            adapter.apps.addAll(appList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(ArrayList<AppInfo> apps) {
        // The delivered apps are ignored; only the static ExitLoader.visibleLimit is shown.
        countTextView.setText(String.valueOf(ExitLoader.visibleLimit));
    }

    @Override
    public void onApps(ArrayList<AppInfo> apps) {
        // A null result is normalised to an empty list, so updateList and the size check never see
        // null. The list is also shared through NetworkUtil.splashApps.
        NetworkUtil.splashApps = (null == apps) ? new ArrayList<AppInfo>() : apps;
        updateList(NetworkUtil.splashApps);
        // An empty list switches to a white background and the no-data image; otherwise the grid
        // shows on the ad background color.
        if (NetworkUtil.splashApps.size() <= 0) {
            findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.white));
            noDataImage.setImageResource(R.drawable.m_ad_nodata);
            noDataImage.setVisibility(View.VISIBLE);
            appList.setVisibility(View.GONE);
        } else {
            findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.ad_bgcolor));
            noDataImage.setVisibility(View.GONE);
            appList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK passes RESULT_OK back to the caller and closes
        // this screen; any other result is ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Empty and without a super call, so the back key does not leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Each resume builds a new receiver, so each
        // pause unregisters the one built most recently.
        unregisterReceiver(networkReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new ConnectivityReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        try {
            // The installed version name is what VersionCheckTask.onPostExecute compares against.
            // If the lookup throws, versionName keeps its earlier value.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A new check starts on every resume, not just the first.
        new VersionCheckTask().execute();
    }

    /**
     * Fetch and parse run in doInBackground off the main thread; the dialog is built in
     * onPostExecute on the main thread.
     */
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                // Reads the version shown on the store page of this app
                Connection connection = Jsoup.connect("https://play.google.com/store/apps/details?id=" + M_SecondSplashActivity.this.getPackageName() + "&hl=it");
                // Timeout is 30000 ms, 30 seconds.
                connection.timeout(30000);
                connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                connection.referrer("http://www.google.com");
                // Takes the own text of the eighth match (index 7) of the selector. Any failure,
                // whether network, parsing or fewer than eight matches, is swallowed and returns
                // null.
                newVersion = connection.get().select(".hAyfc .htlgb").get(7).ownText();
            } catch (Exception e) {

            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String newVersion) {
            super.onPostExecute(newVersion);
            // A null or empty result shows nothing. The dialog appears only when the fetched
            // string differs from versionName and the activity is not finishing.
            if (null != newVersion && !newVersion.isEmpty()) {
                if (!versionName.equals(newVersion) && !isFinishing()) {
                    // Translucent theme with a transparent window background; setCancelable(false)
                    // stops back and outside taps from closing it, so UpdateClickListener gets the
                    // dialog to handle closing.
                    final Dialog dialog = new Dialog(M_SecondSplashActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.m_ad_update_dailog);
                    dialog.setCancelable(false);
                    updateButton = (TextView) dialog.findViewById(R.id.updateBtn);
                    updateButton.setOnClickListener(new UpdateClickListener(M_SecondSplashActivity.this, dialog));
                    dialog.show();
                }
            }
        }


    }

    /**
     * Static, so it outlives this instance; each share overwrites it with the latest image URI.
     */
    public static Uri sharedImageUri;


}
