/*
 * Screen for one saved fake where the user picks a call style with five radio buttons, types a
 * delay in seconds, and starts the call. onCreate loads a native banner ad, registers this
 * activity in AppServices.instance.detailsActivity, binds the views and finally runs
 * DetailsLoadTask. Nothing in this class assigns fake, yet onCheckedChanged and startCall both use
 * it, so it must be set before either runs. onResume reloads an interstitial, resets the delay to
 * "0" and re-enables the three action images. startCall hands the fake and the incoming flag to
 * the AppServices singleton and posts its callRunnable after the delay.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.fakecall.ui.DetailsAdMobInterstitialListener;
import app.fakecall.ui.DetailsLoadTask;
import app.fakecall.ui.DetailsNativeBannerAdListener;

import data.AppServices;

import com.orm.SugarContext;

import base.BaseActivity;

@SuppressLint({"WrongConstant"})
public class M_DetailsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_TIME = 0;
    // Replaced by a new instance on every onResume.
    public InterstitialAd interstitialAdHelper;

    public EditText delayInput;
    public TextView nameText;
    public ImageView chatImage, videoCallImage, phoneImage;
    public ProgressDialog progressDialog;
    public Fake fake;
    public ImageView image;
    public ImageView menuImage;
    // These are not grouped by the framework here; onCheckedChanged keeps them mutually exclusive
    // by hand.
    public RadioButton radioAndroid, radioMessage, radioLine, radioWechat, radioSetting;


    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_details;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CardView cardView = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeAdLayoutLarge = findViewById(R.id.native_banner_ad_container);
        // Wrapped in a one-element array so the value can be replaced through the reference passed
        // to the listener, which a final local could not allow.
        final LinearLayout[] adView = {null};
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(new DetailsNativeBannerAdListener(this, cardView, nativeBannerAd, this, adView, nativeAdLayoutLarge)).build());
        // Stored in a static singleton, so the activity can be reached from AppServices after this
        // method returns.
        AppServices.instance.detailsActivity = this;

        AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
        this.menuImage = (ImageView) findViewById(R.id.imgMenu);
        this.delayInput = (EditText) findViewById(R.id.delayTime);
        this.image = (ImageView) findViewById(R.id.image);
        this.phoneImage = (ImageView) findViewById(R.id.phone);
        this.chatImage = (ImageView) findViewById(R.id.chat);
        this.videoCallImage = (ImageView) findViewById(R.id.videoCall);
        this.nameText = (TextView) findViewById(R.id.name);

        this.radioAndroid = (RadioButton) findViewById(R.id.radioAndroid);
        this.radioMessage = (RadioButton) findViewById(R.id.radioMessage);
        this.radioLine = (RadioButton) findViewById(R.id.radioLine);
        this.radioWechat = (RadioButton) findViewById(R.id.radioWechat);
        this.radioSetting = (RadioButton) findViewById(R.id.radioSetting);
        SugarContext.init(this);

        this.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Started last, once every view field is bound, since the task receives this activity.
        new DetailsLoadTask(this).execute();
    }


    @Override
    public void onResume() {
        super.onResume();
        InterstitialAd adHelper = new InterstitialAd(this);
        this.interstitialAdHelper = adHelper;
        adHelper.setAdUnitId(getResources().getString(R.string.admob_inter));
        InterstitialAd currentHelper = this.interstitialAdHelper;
        AdRequest.Builder builder = new AdRequest.Builder();
        currentHelper.loadAd(new AdRequest(builder));
        this.interstitialAdHelper.setAdListener(new DetailsAdMobInterstitialListener(this));
        // Reset on every resume, so a delay typed before leaving the screen is not kept.
        this.delayInput.setText("0");
        this.phoneImage.setEnabled(true);
        this.chatImage.setEnabled(true);
        this.videoCallImage.setEnabled(true);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a check acts; an uncheck, such as one caused by the setChecked(false) calls below,
        // does nothing.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.radioAndroid:
                    this.radioLine.setChecked(false);
                    this.radioMessage.setChecked(false);
                    this.radioWechat.setChecked(false);
                    this.radioSetting.setChecked(false);
                    this.fake.setCallType(0);
                    return;
                case R.id.radioLine:
                    this.radioAndroid.setChecked(false);
                    this.radioMessage.setChecked(false);
                    this.radioWechat.setChecked(false);
                    this.radioSetting.setChecked(false);
                    this.fake.setCallType(2);
                    return;
                case R.id.radioMessage:
                    this.radioLine.setChecked(false);
                    this.radioAndroid.setChecked(false);
                    this.radioWechat.setChecked(false);
                    this.radioSetting.setChecked(false);
                    this.fake.setCallType(1);
                    return;
                case R.id.radioSetting:
                    this.radioLine.setChecked(false);
                    this.radioAndroid.setChecked(false);
                    this.radioWechat.setChecked(false);
                    this.radioMessage.setChecked(false);
                    this.radioSetting.setChecked(true);
                    this.fake.setCallType(4);
                    return;
                case R.id.radioWechat:
                    this.radioAndroid.setChecked(false);
                    this.radioLine.setChecked(false);
                    this.radioMessage.setChecked(false);
                    this.radioSetting.setChecked(false);
                    this.fake.setCallType(3);
                    return;
                // Buttons with other ids leave the fake unchanged.
                default:
                    return;
            }
        }
    }


    // Schedules the fake call after the delay entered in seconds
    public static void startCall(M_DetailsActivity detailActivity, boolean incoming) {
        // Defaults to 0, so an empty or non-numeric delay schedules the call at once; for example,
        // "5" gives a delay of 5000 ms.
        int i = 0;
        try {
            i = Integer.parseInt(detailActivity.delayInput.getText().toString());
        } catch (Exception ignored) {
        }
        detailActivity.fake.setTime(i);
        AppServices appServices = AppServices.instance;
        Fake fake = detailActivity.fake;
        new StringBuilder().append("TheNT: setCallType: ").append(fake.getCallType());
        // Reset runs before the new fake and flag are stored, so nothing from an earlier call
        // carries over into this one.
        appServices.reset();
        appServices.fake = fake;
        appServices.incoming = incoming;
        // new Handler() binds to the calling thread's Looper, so startCall must be called from a
        // thread that has one, such as the UI thread.
        appServices.handler = new Handler();
        // The delay is in seconds and is converted to milliseconds here; a stored time of 12 posts
        // callRunnable after 12000 ms.
        appServices.handler.postDelayed(appServices.callRunnable, fake.getTime() * 1000);
    }
}
