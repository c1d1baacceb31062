/*
 * Runs the home screen: a two-column grid of the first four Fake records, a navigation drawer that
 * advertises promoted apps and offers rate, share and policy rows, a native banner ad, and buttons
 * leading to M_AddActivity and M_MainActivity. onCreate wires the ad, drawer, toolbar and buttons.
 * onResume builds an AdMob interstitial, registers a connectivity receiver and calls loadFakes,
 * and onPause unregisters that receiver. Promoted apps arrive through deliver, which stores them
 * in promoApps and, if there are any, shows a promo dialog after 1.5 seconds unless one was
 * already shown. currentPromoIndex is shared by the drawer listeners and the drawer's app row,
 * each of which advances it with wraparound.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_HotAppsActivityExit;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_WebActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.fakecall.ui.DialogCloseListener;
import app.fakecall.ui.DismissDialogListener;
import app.fakecall.ui.DownloadClickListener;
import app.fakecall.ui.StartInterstitialListener;
import app.fakecall.ui.StartNativeAdListener;
import app.fakecall.ui.DrawerIconLoader;

import app.explore.AppIconArrayAdapter;

import appinfo.AppInfo;
import appinfo.TaggedLabel;

import adapters.FakeGridAdapter;

import support.ItemClickSupport;

import com.orm.SugarContext;

import util.NetworkUtil;

import app.ads.receiver.ConnectivityReceiver;


import splash.AppListLoader;
import splash.ExitLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity passes itself as the FakeGridAdapter callback in loadFakes and receives app lists
 * through onResult and deliver.
 */
public class M_StartActivity extends AppCompatActivity implements AppListLoader.ResultListener, ExitLoader.ExitListener, FakeGridAdapter.FakeGridAdapterCallback {

    /**
     * Static, so the URI of the last shared image outlives this activity instance; each share
     * overwrites it.
     */
    public static Uri shareImageUri;
    /**
     * Index into promoApps of the app shown in the drawer, kept in range by wrapping to 0 when it
     * reaches promoApps.size(). Example: with 3 apps, index 2 becomes 3 and then 0.
     */
    public int currentPromoIndex = 0;
    public ImageView addButton, callListButton;

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public AppListLoader promoLoader;
    public ExitLoader dataLoader;
    /**
     * Starts empty, but deliver can set it to null, and the drawer code treats a null list and an
     * empty list differently.
     */
    public ArrayList<AppInfo> promoApps = new ArrayList<>();

    public LinearLayout adLayout;

    public TextView sliderCountView;
    /**
     * Set when the promo dialog is shown, so the delayed task in deliver never queues a second
     * dialog on this instance.
     */
    public boolean promoDialogShown = false;

    public ListView drawerList;
    public Toolbar toolbar;
    public LinearLayout progressLayout;


    public List<Fake> allFakes = new ArrayList<>();
    public List<Fake> gridFakes = new ArrayList<>();
    public List<Fake> extraFakes = new ArrayList<>();

    public RecyclerView recyclerView;
    public ConnectivityReceiver connectReceiver;

    public InterstitialAd interstitialAdManager;

    /**
     * Static and given the activity explicitly. It shows a full-screen dialog for a randomly
     * chosen promoted app, or a toast when the device is offline or promoApps is empty.
     */
    public static void showPromoDialog(final M_StartActivity promoEntryScreen) {
        String msg;
        if (NetworkUtil.isNetworkAvailable(promoEntryScreen)) {
            // An empty list falls through to the toast with the no-data message.
            if (promoEntryScreen.promoApps.size() <= 0) {
                msg = "No Data Found!!";
            } else {
                // myList is the same list object as promoApps, not a copy, so the shuffle below
                // reorders promoApps itself and changes which app currentPromoIndex points at in
                // the drawer.
                final ArrayList<AppInfo> myList = promoEntryScreen.promoApps;
                final Dialog dialog = new Dialog(promoEntryScreen, android.R.style.Theme_Translucent);
                // Back presses and outside taps do not close the dialog; the no-thanks, download
                // and close views get listeners that are handed the dialog.
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.m_ad_dialog_ad);

                ImageView close = (ImageView) dialog.findViewById(R.id.dialog_dismiss);
                TextView installButton = (TextView) dialog.findViewById(R.id.dialog_download);
                TextView textView = (TextView) dialog.findViewById(R.id.dialog_ad_title);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tv_description);
                TextView textView3 = (TextView) dialog.findViewById(R.id.tv_nothanks);

                ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_ad_icon);
                Animation shake = AnimationUtils.loadAnimation(promoEntryScreen.getApplicationContext(), R.anim.m_ad_shake);
                textView.setSelected(true);
                // After shuffling, index 0 is a random app, and the title, description and icon
                // all come from that same entry.
                Collections.shuffle(myList);
                textView.setText(myList.get(0).appName);
                textView2.setText(myList.get(0).description);

                    Glide.with(promoEntryScreen).load(myList.get(0).iconLink).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into(imageView);

                shake.setRepeatCount(Animation.INFINITE);
                textView3.setOnClickListener(new DismissDialogListener(promoEntryScreen, dialog));
                installButton.setOnClickListener(new DownloadClickListener(promoEntryScreen,dialog));
                close.setOnClickListener(new DialogCloseListener(promoEntryScreen,dialog));
                // Set before show() so that a later deliver call cannot queue a second dialog.
                promoEntryScreen.promoDialogShown = true;
                dialog.show();

                return;
            }
        } else {
            msg = "Check Your Internet Conncetion!!!";
        }
        // Reached only in the two failure cases, since the successful path returns right after
        // showing the dialog.
        Toast.makeText(promoEntryScreen, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {

        // An open drawer is closed first, and only a back press with the
        // drawer closed calls ExitHelper.exitApp().
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            ExitHelper.exitApp();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_start);
        CardView cardView = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LinearLayout[] adView = new LinearLayout[1];
        // The same native banner setup as in M_MainActivity.onCreate, but with
        // StartNativeAdListener.
        NativeBannerAd fbadView = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeBannerAd.NativeAdLoadConfigBuilder loadAdConfig = fbadView.buildLoadAdConfig();
        loadAdConfig.withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL);
        loadAdConfig.withAdListener(new StartNativeAdListener(this, cardView, fbadView, this,adView,nativeBannerAdContainer));
        NativeBannerAd.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder1 = loadAdConfig;
        fbadView.loadAd(nativeAdLoadConfigBuilder1.build());
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerList = (ListView) findViewById(R.id.left_drawer);
        this.adLayout = (LinearLayout) findViewById(R.id.ll_sliderad);
        this.sliderCountView = (TextView) findViewById(R.id.tv_countslider);
        this.promoLoader = new AppListLoader();
        this.dataLoader = new ExitLoader();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(this.toolbar);
        // Home-as-up puts the toggle icon in the toolbar, and onOptionsItemSelected routes taps on
        // it to drawerToggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable dw = getResources().getDrawable(R.drawable.humberg);
        Handler handler = new Handler();
        // A main-thread post runs only after onCreate returns, so by the time DrawerIconLoader
        // runs, drawerToggle has been created and synced.
        handler.postDelayed(new DrawerIconLoader(this, dw), 50);
        // Row order matters, because DrawerItemClickListener maps position 0 to rating, 1 to
        // sharing and 2 to the policy page.
        TaggedLabel[] icons = new TaggedLabel[]{new TaggedLabel(R.drawable.m_ic_rate_drawer, "Rate for us"), new TaggedLabel(R.drawable.m_ic_share_drawer, "Share"), new TaggedLabel(R.drawable.m_ic_privacy_drawer, "Policy")};
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        AppIconArrayAdapter adapter = new AppIconArrayAdapter(this, R.layout.m_ad_list_view_item_row, icons);
        this.drawerList.setAdapter(adapter);
        this.drawerList.setOnItemClickListener(new M_StartActivity.DrawerItemClickListener());
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // drawerToggle is still null here, because it is only created further down, where it is
        // added as a listener.
        this.drawerLayout.setDrawerListener(drawerToggle);
        DrawerLayout drawerLayout = this.drawerLayout;

        // onDrawerOpened shows the app at currentPromoIndex and onDrawerClosed advances the index,
        // so each opening shows the next promoted app.
        DrawerLayout.DrawerListener drawerListenerRegistered = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A non-null but empty promoApps leaves the header unchanged; only a null list
                // resets it to this app's own name and launcher icon.
                if (M_StartActivity.this.promoApps != null) {
                    if (M_StartActivity.this.promoApps.size() > 0) {
                        ((TextView) M_StartActivity.this.findViewById(R.id.tv_appname)).setText(((AppInfo) M_StartActivity.this.promoApps.get(M_StartActivity.this.currentPromoIndex)).appName);
                        RequestManager with = Glide.with(M_StartActivity.this);
                        String str = ((AppInfo) M_StartActivity.this.promoApps.get(M_StartActivity.this.currentPromoIndex)).iconLink;
                        ImageView appIcon = (ImageView) M_StartActivity.this.findViewById(R.id.iv_appicon);
                        with.load(str).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into(appIcon);
                    }
                } else {
                    ((TextView) M_StartActivity.this.findViewById(R.id.tv_appname)).setText(M_StartActivity.this.getResources().getString(R.string.app_name));
                    Glide.with(M_StartActivity.this).load(R.mipmap.m_ad_ic_launcher).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into((ImageView) M_StartActivity.this.findViewById(R.id.iv_appicon));
                }
                ((LinearLayout) M_StartActivity.this.findViewById(R.id.ll_applayout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent promoIntent;
                        // Both the null case and the empty case open this app's own Play Store
                        // page; only a non-empty list opens the promoted app's link.
                        if (M_StartActivity.this.promoApps == null) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("https://play.google.com/store/apps/details?id=");
                            stringBuilder.append(M_StartActivity.this.getPackageName());
                            intent.setData(Uri.parse(stringBuilder.toString()));
                            M_StartActivity.this.startActivity(intent);
                        } else if (M_StartActivity.this.promoApps.size() <= 0) {
                            promoIntent = new Intent("android.intent.action.VIEW");
                            promoIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + M_StartActivity.this.getPackageName()));
                            M_StartActivity.this.startActivity(promoIntent);
                        } else {
                            promoIntent = new Intent("android.intent.action.VIEW");
                            promoIntent.setData(Uri.parse(((AppInfo) M_StartActivity.this.promoApps.get(M_StartActivity.this.currentPromoIndex)).appLink));
                            M_StartActivity.this.startActivity(promoIntent);
                            if (M_StartActivity.this.promoApps != null) {
                                // Move on to the next promoted app, wrapping around at the end of the list
                                if (++M_StartActivity.this.currentPromoIndex >= M_StartActivity.this.promoApps.size()) {
                                    M_StartActivity.this.currentPromoIndex = 0;
                                }
                            }
                            // The header is refreshed at once with the new index, so the open
                            // drawer already shows the next app. Example: with 3 apps at index 2,
                            // a tap opens app 2, the index wraps to 0 and app 0 is shown; closing
                            // the drawer then advances to app 1.
                            if (M_StartActivity.this.promoApps.size() > 0) {
                                ((TextView) M_StartActivity.this.findViewById(R.id.tv_appname)).setText(((AppInfo) M_StartActivity.this.promoApps.get(M_StartActivity.this.currentPromoIndex)).appName);
                                Glide.with(M_StartActivity.this).load(((AppInfo) M_StartActivity.this.promoApps.get(M_StartActivity.this.currentPromoIndex)).iconLink).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into((ImageView) M_StartActivity.this.findViewById(R.id.iv_appicon));
                            }
                        }
                    }
                });
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (M_StartActivity.this.promoApps != null) {
                    // Show the next promoted app the next time the drawer opens
                    if (++M_StartActivity.this.currentPromoIndex >= M_StartActivity.this.promoApps.size()) {
                        M_StartActivity.this.currentPromoIndex = 0;
                    }
                }
            }
        };
        drawerLayout.addDrawerListener(drawerListenerRegistered);
        // Added as a second drawer listener so the toolbar icon follows the drawer's movement;
        // syncState matches the icon to the drawer's current state.
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.app_name, R.string.app_name);
        this.drawerLayout.addDrawerListener(this.drawerToggle);
        this.drawerToggle.syncState();

        // The slider row opens M_HotAppsActivityExit and then closes the drawer behind it.
        this.adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                M_StartActivity.this.startActivity(new Intent(M_StartActivity.this, M_HotAppsActivityExit.class));
                M_StartActivity.this.drawerLayout.closeDrawer(Gravity.START);
            }
        });

        addButton = (ImageView) findViewById(R.id.btnAdd);
        callListButton = (ImageView) findViewById(R.id.callList);
        SugarContext.init(this);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(M_StartActivity.this, M_AddActivity.class);
                startActivity(intent);

            }
        });

        callListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(M_StartActivity.this, M_MainActivity.class);
                startActivity(intent);

            }
        });

        SugarContext.init(this);

        recyclerView = findViewById(R.id.recycleView);
        progressLayout=findViewById(R.id.progress);
    }

    /**
     * An inner class so that it can reach the activity's fields and methods through
     * M_StartActivity.this.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        public DrawerItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (position == 0) {
                // The Rate_Dialog flag is saved as true before the store is tried, so it is set
                // even when no app handles the market link.
                NetworkUtil.saveBoolean(M_StartActivity.this, "Rate_Dialog", true);

                Uri uri = Uri.parse("market://details?id=" + M_StartActivity.this.getPackageName());
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                // A market: URI needs an installed store app; without one, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    M_StartActivity.this.startActivity(goToMarket);
                } catch
                (ActivityNotFoundException e) {
                    Toast.makeText(M_StartActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            } else if (position == 1) {
                Bitmap bitmap = BitmapFactory.decodeResource(M_StartActivity.this.getResources(), R.mipmap.m_ad_banner);
                // The banner is written to image.png in the external cache directory, overwriting
                // any earlier copy, and the share points at that file.
                File extStore = new File(M_StartActivity.this.getExternalCacheDir() + "/image.png");
                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fos = new FileOutputStream(extStore)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (Exception e) {
                    // A failed write leaves no image, so nothing is shared.
                    return;
                }
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                share.putExtra("android.intent.extra.TEXT", new StringBuilder("https://play.google.com/store/apps/details?id=").append(M_StartActivity.this.getPackageName()).toString());
                if (Build.VERSION.SDK_INT >= 23) {
                    // From API 23 a FileProvider content URI is used, and getUriForFile needs a
                    // provider registered under the authority packageName + ".provider"; older
                    // versions share a file URI.
                    shareImageUri = FileProvider.getUriForFile(M_StartActivity.this, M_StartActivity.this.getPackageName() + ".provider", extStore);
                } else {
                    shareImageUri = Uri.fromFile(extStore);
                }
                share.putExtra("android.intent.extra.STREAM", shareImageUri);
                M_StartActivity.this.startActivity(Intent.createChooser(share, "Share Image using"));
            } else if (position == 2) {
                // Row 2 opens the web screen only when there is a connection and
                // NetworkUtil.privacy_url is non-null.
                if (NetworkUtil.isNetworkAvailable(M_StartActivity.this) && NetworkUtil.privacy_url != null) {
                    M_StartActivity.this.startActivity(new Intent(M_StartActivity.this, M_WebActivity.class));
                } else {
                    Toast.makeText(M_StartActivity.this.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

            // Every row ends by checking, selecting and closing the drawer, except when the image
            // write fails and the method returns early.
            M_StartActivity.this.drawerList.setItemChecked(position, true);
            M_StartActivity.this.drawerList.setSelection(position);
            M_StartActivity.this.drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the toggle handled the home icon tap, which opens or closes the
        // drawer.
        if (this.drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Create InterstitialAd instance
        interstitialAdManager = new InterstitialAd(this);
        // Set the ad unit ID
        interstitialAdManager.setAdUnitId(getResources().getString(R.string.admob_inter));
        // Load the ad
        interstitialAdManager.loadAd(new AdRequest(new AdRequest.Builder()));
        interstitialAdManager.setAdListener(new StartInterstitialListener(this));
        // A new receiver is registered on each resume and unregistered in onPause, so each
        // registration is matched by one removal.
        connectReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Rebuilds the grid on every resume, including after returning from M_AddActivity or
        // M_DetailsActivity.
        loadFakes();
    }
    public void loadFakes() {

        if (allFakes != null) {
            allFakes.clear();
        }
        if (gridFakes != null) {
            gridFakes.clear();
        }
        if (extraFakes != null) {
            extraFakes.clear();
        }
        // The first four entries fill the grid; the rest are kept separately
        allFakes = Fake.getAll();
        // The same four-record precondition as M_MainActivity.loadFakes applies. Example: 5
        // records give 4 grid entries and 1 entry in extraFakes.
        gridFakes.add(allFakes.get(0));
        gridFakes.add(allFakes.get(1));
        gridFakes.add(allFakes.get(2));
        gridFakes.add(allFakes.get(3));
        if (allFakes.size() > 4) {
            for (int i = 4; i < allFakes.size(); i++) {
                extraFakes.add(allFakes.get(i));
            }
        }
        progressLayout.setVisibility(View.VISIBLE);
        // Handler() binds to the looper of the calling thread, which is the UI thread here because
        // onResume calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressLayout.setVisibility(View.GONE);

                                recyclerView.setHasFixedSize(true);
                                // Two columns, and the adapter always gets gridFakes, so the grid
                                // shows exactly the four leading records.
                                recyclerView.setLayoutManager(new GridLayoutManager(M_StartActivity.this,2));
                                recyclerView.setAdapter(new FakeGridAdapter(M_StartActivity.this, gridFakes,false,M_StartActivity.this,
                                        new ItemClickSupport.ItemClickCallback() {
                                            @Override
                                            public void onItemClick(int position, View view) {
                                                // As in M_MainActivity, the details screen starts
                                                // first and the interstitial follows only if it has
                                                // finished loading.
                                                openFakeActivity(gridFakes.get(position));
                                                if (interstitialAdManager != null && interstitialAdManager.isLoaded()) {
                                                    interstitialAdManager.show();
                                                }

                                            }

                                            @Override
                                            public void onItemLongClick(int position, View v) {

                                            }
                                        }));

                            }
                        });
                    }
                });thread.start();
            }
        }, 1000);
    }


    public  void openFakeActivity(Fake fake) {
        final Intent intent = new Intent(M_StartActivity.this, M_DetailsActivity.class);
        // Uses the same "Fake" extra key as M_MainActivity.openFakeActivity.
        intent.putExtra("Fake", fake);
        M_StartActivity.this.startActivity(intent);

    }



    @Override
    public void onPause() {
        super.onPause();
        // Matches the registerReceiver call in onResume, so the receiver removed here is the one
        // created by the last resume.
        unregisterReceiver(connectReceiver);
    }




    @Override
    public void onResult(ArrayList<AppInfo> list) {
        // The count shown comes from ExitLoader.visibleLimit, not from list.
        this.sliderCountView.setText(String.valueOf(ExitLoader.visibleLimit));
    }

    /**
     * Stores the result both in NetworkUtil.promoApps and here, even when it is null. A null
     * promoApps makes the drawer fall back to this app's own name and icon.
     */
    @Override
    public void deliver(ArrayList<AppInfo> result) {
        NetworkUtil.promoApps = result;
        this.promoApps = result;
        // Example: a list of 3 apps schedules the dialog 1.5 seconds later, while a null or empty
        // list schedules nothing.
        if (result != null && result.size() > 0) {
            this.promoApps = result;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A RuntimeException from building or showing the dialog is swallowed, such as
                    // the one Dialog.show throws when the activity's window is gone.
                    try {
                        if (!M_StartActivity.this.promoDialogShown) {
                            M_StartActivity.showPromoDialog(M_StartActivity.this);
                        }
                    } catch (RuntimeException e) {
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon after the saved state has been restored, once the drawer's open or
        // closed state is known.
        this.drawerToggle.syncState();
    }
}
