/*
 * Splash screen that starts several jobs at once. It loads an interstitial ad, runs a 5-second
 * countdown, asks SplashLoader for app data, triggers a one-time app fetch when online, animates
 * the logo and name, and on a background thread seeds the Sugar database with four callers on
 * first run. Two preference flags stop the one-time steps from repeating: "gm" in the
 * package-named preferences and "data" in the default preferences. Back is ignored, so leaving
 * depends on the timer and listeners this activity hands itself to.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.lorsaria.SplashCountdownTimer;
import app.lorsaria.FirstSplashAdListener;
import app.lorsaria.FirstSplashNextClickListener;

import splash.SplashLoader;

import appinfo.AppInfo;

import tasks.AppsFetchTask;

import data.AppServices;

import util.NetworkUtil;

import com.orm.SugarContext;
import com.orm.SchemaGenerator;
import com.orm.SugarDb;
import com.orm.SugarRecord;

public class M_FirstSplashActivity extends BaseActivity implements SplashLoader.SplashListener
{
    /**
     * Passed to the timer in milliseconds (5 × 1000 = 5000) with a 1000 ms tick.
     */
    public int countdownSeconds = 5;
    public FrameLayout skipLayout;
    public TextView countText;
    public ImageView arrowImage;
    /**
     * Static, so the editor and preferences outlive this instance and are shared across instances.
     */
    public static SharedPreferences.Editor sharedPrefsEditor;
    public static SharedPreferences sharedPrefs;
    public String launchFlag;
    public SplashLoader appAdLoader;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.m_ad_activity_first_splash);

        // Registers this activity as the listener on the shared AppServices instance.
        AppServices.instance.listener = this;

        AlarmManager alarm = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);

        interstitialAd = new InterstitialAd(M_FirstSplashActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new FirstSplashAdListener(this));
        if (interstitialAd != null){
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(new AdRequest(builder));
        }

        skipLayout = (FrameLayout)findViewById(R.id.fl_skip);
        countText = (TextView)findViewById(R.id.tv_count);
        arrowImage = (ImageView)findViewById(R.id.iv_darrow);
        // The skip control starts disabled; nothing in this class enables it.
        skipLayout.setEnabled(false);
        new SplashCountdownTimer(M_FirstSplashActivity.this,(countdownSeconds * 1000), 1000).start();
        skipLayout.setOnClickListener(new FirstSplashNextClickListener(M_FirstSplashActivity.this));

        appAdLoader = new SplashLoader();
        appAdLoader.load(M_FirstSplashActivity.this);

        // The app's display name, not its package, is what the fetch task receives.
        String packageName = getResources().getString(R.string.app_name);
        sharedPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // "gm" states: empty on first launch and rewritten as "0"; "0" means the fetch has not
        // been launched; "1" once it has. Offline it stays "0", so a later launch tries again.
        launchFlag = sharedPrefs.getString("gm", "");
        if (launchFlag.equals("")) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            launchFlag = sharedPrefs.getString("gm", "");
        }
        if (NetworkUtil.isNetworkAvailable(M_FirstSplashActivity.this)) {
            try {
                if (launchFlag.equals("0")) {
                    // The flag is set to "1" right after execute, so a fetch that fails later is
                    // not repeated. An exception while starting skips the write and leaves "0".
                    new AppsFetchTask(getApplicationContext()).execute(packageName);
                    sharedPrefsEditor = sharedPrefs.edit();
                    sharedPrefsEditor.putString("gm", "1");
                    sharedPrefsEditor.commit();
                }
            }
            catch (Exception ignored) {

            }
        }
        // Scale Alpha Animation (Logo Image)
        Animation scaleAlpha1 = AnimationUtils.loadAnimation(M_FirstSplashActivity.this, R.anim.m_ad_scale_alpha_1);
        View logo = findViewById(R.id.iv_applogo);
        logo.startAnimation(scaleAlpha1);

        // Scale Alpha Animation (App Name Text)
        Animation scaleAlpha2 = AnimationUtils.loadAnimation(M_FirstSplashActivity.this, R.anim.m_ad_scale_alpha_2);
        View appName = findViewById(R.id.tv_appname);
        appName.startAnimation(scaleAlpha2);

        // Sugar must be initialised before the thread uses SchemaGenerator, SugarDb and saveInTx.
        SugarContext.init(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing "data" flag reads as false, meaning the callers have not been seeded.
                boolean data = false;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(M_FirstSplashActivity.this);
                if (sharedPreferences != null) {
                    data = sharedPreferences.getBoolean("data", false);
                }

                if(!data){
                    // Creates the tables before the first save.
                    new SchemaGenerator(M_FirstSplashActivity.this).createDatabase(new SugarDb(M_FirstSplashActivity.this).getDB());
                    List<Fake> list = new ArrayList<>();
                    // Each seeded caller has a bundled asset image, a remote video and sound,
                    // delay 0 and call type 0.
                    list.add(new Fake("Santa Pelznickel", "file:///android_asset/image/Jisoo.webp",
                            "http://media.example/app/images/Mvideo/pelznickel.mp4",
                            0, 0, "212681721", "http://media.example/app/images/Maudio/pelznickel.mp3"));
                    list.add(new Fake("Santa Christkind", "file:///android_asset/image/Jennie.webp",
                            "http://media.example/app/images/Mvideo/christkind.mp4",
                            0, 0, "918273742", "http://media.example/app/images/Maudio/christkind.mp3"));
                    list.add(new Fake("Santa The Historic St Nicholas", "file:///android_asset/image/Lisa.webp",
                            "http://media.example/app/images/Mvideo/thehistoricsticholas.mp4",
                            0, 0, "3108273723", "http://media.example/app/images/Maudio/thehistoricsticholas.mp3"));
                    list.add(new Fake("Santa Sinterklaas", "file:///android_asset/image/ROSE.webp",
                            "http://media.example/app/images/Mvideo/sinterklaas.mp4",
                            0, 0, "1231028736", "http://media.example/app/images/Maudio/sinterklaas.mp3"));
                    // All four rows are saved in one transaction. The flag is written only
                    // afterwards, so if seeding stops before it is set, it runs again on the next
                    // launch.
                    SugarRecord.saveInTx(list);

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(M_FirstSplashActivity.this);
                    if(prefs != null){
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("data", true);
                        editor.commit();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed(){
        // Back is ignored on the splash screen
    }

    /**
     * App data from the splash loader is ignored here.
     */
    @Override
    public void onApps(ArrayList<AppInfo> appList) { }
}
