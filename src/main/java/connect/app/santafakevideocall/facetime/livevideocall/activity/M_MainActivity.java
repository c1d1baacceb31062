/*
 * Lists the Fake records that come after the first four returned by Fake.getAll() in a one-column
 * list, and opens M_DetailsActivity for the tapped record. onCreate schedules a
 * MainInterstitialLoader to run one second later, starts loading a native banner ad into the card,
 * and finds the views. onResume then builds a fresh AdMob interstitial and calls loadFakes.
 * loadFakes splits the records and, after another one-second delay on the same handler, binds the
 * adapter on the UI thread. A tap opens the details screen first and then shows the AdMob
 * interstitial if it has already loaded.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import com.google.android.gms.ads.AdRequest;

import app.fakecall.ui.MainInterstitialListener;
import app.fakecall.ui.MainInterstitialLoader;
import app.fakecall.ui.MainNativeBannerAdListener;

import adapters.FakeListAdapter;

import support.ItemClickSupport;

import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.List;

public class M_MainActivity extends AppCompatActivity implements FakeListAdapter.FakeListAdapterCallback{

    /**
     * Refilled by every loadFakes call: fakes holds all records, featuredFakes the first four and
     * ownSantaFakes the rest, which the list adapter reads by position.
     */
    public List<Fake> fakes = new ArrayList<>();
    public List<Fake> featuredFakes = new ArrayList<>();
    public List<Fake> ownSantaFakes = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    public InterstitialAd fbInterstitialAd;
    public ImageView backButton;
    /**
     * One handler carries both the interstitial loader and the list binding; it is created in
     * onCreate, which runs before onResume calls loadFakes and posts to it.
     */
    public Handler handler;
    public Runnable delayedAdRunnable;
    public com.google.android.gms.ads.InterstitialAd interstitialAdManager;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new Handler();
        // MainInterstitialLoader receives this activity for both of its arguments and runs once,
        // one second after the screen is created.
        delayedAdRunnable = new MainInterstitialLoader(this,M_MainActivity.this);
        int delayMillis = 1000;
        handler.postDelayed(delayedAdRunnable, delayMillis);
        CardView cardView = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // A one-slot holder handed to the listener; this method never reads it after the call.
        LinearLayout[] adView = new LinearLayout[1];
        NativeBannerAd fbadView = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeBannerAd.NativeAdLoadConfigBuilder loadAdConfig = fbadView.buildLoadAdConfig();
        // MediaCacheFlag.ALL asks the Audience Network SDK to cache all of the ad's media when it
        // loads.
        loadAdConfig.withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL);
        loadAdConfig.withAdListener(new MainNativeBannerAdListener(this, cardView, fbadView, this,adView,nativeBannerAdContainer));
        NativeBannerAd.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder1 = loadAdConfig;
        fbadView.loadAd(nativeAdLoadConfigBuilder1.build());
        // Initialises Sugar ORM with this context; because onCreate runs before onResume, this
        // happens before loadFakes calls Fake.getAll().
        SugarContext.init(this);
        backButton=findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recycleViewclist);
        progressLayout=findViewById(R.id.progress);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Create com.google.android.gms.ads.InterstitialAd instance
        interstitialAdManager = new com.google.android.gms.ads.InterstitialAd(this);
        // Set the ad unit ID
        interstitialAdManager.setAdUnitId(getResources().getString(R.string.admob_inter));
        // Load the ad
        interstitialAdManager.loadAd(new AdRequest(new AdRequest.Builder()));
        // A new interstitial replaces the previous one on every resume, so returning from the
        // details screen starts a fresh load.
        interstitialAdManager.setAdListener(new MainInterstitialListener(this));

        // Runs on each resume, so the list is rebuilt every time the user comes back to this
        // screen.
        loadFakes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending interstitial loader and list binding if they have not run yet.
        handler.removeCallbacksAndMessages(null);
        if (fbInterstitialAd != null) {
            fbInterstitialAd = null;
        }
    }

    public void loadFakes() {

        // Clearing keeps featuredFakes and ownSantaFakes from growing on each resume, because
        // records are appended to them below; fakes is replaced outright by Fake.getAll().
        if (fakes != null) {
            fakes.clear();
        }
        if (featuredFakes != null) {
            featuredFakes.clear();
        }
        if (ownSantaFakes != null) {
            ownSantaFakes.clear();
        }
        // The first four entries are the featured ones; everything after them is listed here
        fakes = Fake.getAll();
        // Needs at least four records, because with three, get(3) throws
        // IndexOutOfBoundsException. Example: with 6 records, indices 0 to 3 go to featuredFakes
        // and indices 4 and 5 go to ownSantaFakes.
        featuredFakes.add(fakes.get(0));
        featuredFakes.add(fakes.get(1));
        featuredFakes.add(fakes.get(2));
        featuredFakes.add(fakes.get(3));
        if (fakes.size() > 4) {
            for (int i = 4; i < fakes.size(); i++) {
                ownSantaFakes.add(fakes.get(i));
            }
        }
        // The progress view stays up for the one-second delay. The binding then starts a new
        // thread that only posts back through runOnUiThread, so the views are touched on the main
        // thread.
        progressLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressLayout.setVisibility(View.GONE);

                                // ownSantaFakes is empty when getAll returned exactly four
                                // records; in that case only the heading is hidden and no adapter
                                // is set.
                                if (ownSantaFakes.size() > 0 ) {
                                    TextView textview = (TextView) findViewById(R.id.tv_ownsanta);
                                    textview.setVisibility(View.VISIBLE);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(new GridLayoutManager(M_MainActivity.this,1));
                                    recyclerView.setAdapter(new FakeListAdapter(M_MainActivity.this, ownSantaFakes,true,M_MainActivity.this,
                                            new ItemClickSupport.ItemClickCallback() {
                                                @Override
                                                public void onItemClick(int position, View view) {
                                                    // The details screen is started before the
                                                    // interstitial is shown; if the ad has not loaded
                                                    // yet, the tap only opens the details screen.
                                                    openFakeActivity(ownSantaFakes.get(position));
                                                    if (interstitialAdManager != null && interstitialAdManager.isLoaded()) {
                                                        interstitialAdManager.show();
                                                    }
                                                }

                                                @Override
                                                public void onItemLongClick(int position, View v) {

                                                }
                                            }
                                    ));

                                } else {
                                    TextView textview = (TextView) findViewById(R.id.tv_ownsanta);
                                    textview.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });thread.start();
            }
        }, 1000);
    }


    public  void openFakeActivity(Fake fake) {
        final Intent intent = new Intent(M_MainActivity.this, M_DetailsActivity.class);
        // The record travels as an Intent extra under the key "Fake", so Fake must be Serializable
        // or Parcelable for putExtra to accept it.
        intent.putExtra("Fake", fake);
        M_MainActivity.this.startActivity(intent);

    }
}
