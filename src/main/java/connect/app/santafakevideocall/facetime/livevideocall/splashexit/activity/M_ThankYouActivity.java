package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import a7.e_2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import d7.d_2;
import d7.s_2;

import d8.cm2;
import d8.fm2;
import d8.i5_2;
import d8.ik2;
import d8.jj2;
import d8.o2_2;
import d8.pj2;
import d8.qa_2;
import d8.qi2;
import d8.uj2;
import d8.yi2;

import g.j_2;

import java.io.File;
import java.io.FileOutputStream;

import app.lorsaria.AdMobUnifiedAdListener;
import app.lorsaria.ThankYouAdListener;

import utils.NetworkUtil;

/**
 * Exit confirmation screen with an AdMob native ad. "Yes" finishes, "no" returns to the second
 * splash screen, and share, rate and privacy act as on that screen.
 */
public class M_ThankYouActivity extends j_2 implements View.OnClickListener {
    public ImageView noButton, shareButton, rateButton, privacyButton;

    public static Uri sharedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_ad_activity_thank_you);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.native_ad_container);
        String adUnitId = getString(R.string.admob_native);

        // Build the AdMob native ad loader and load one ad into the container
        e_2.i(this, "context cannot be null");
        // Ad setup steps that fail with RemoteException are logged and skipped, so later steps
        // still run with whatever has been configured.
        jj2 client = uj2.j.b;
        qa_2 adapterFactory = new qa_2();
        ik2 loaderBuilder = (ik2) new pj2(client, this, adUnitId, adapterFactory).b(this, false);
        AdMobUnifiedAdListener nativeAdListener = new AdMobUnifiedAdListener(this, linearLayout);
        try {
            loaderBuilder.D5(new i5_2(nativeAdListener));
        } catch (RemoteException e) {
            h7.a.N1("Failed to add google native ad listener", e);
        }
        s_2.a videoOptionsBuilder = new s_2.a();
        d_2 adLoader = null;
        s_2 videoOptions = new s_2(videoOptionsBuilder, null);
        f7.d_2.a nativeOptionsBuilder = new f7.d_2.a();
        // The native ad options carry the default video options built just above.
        nativeOptionsBuilder.d = videoOptions;
        f7.d_2 nativeAdOptions = nativeOptionsBuilder.a();
        try {
            loaderBuilder.L2(new o2_2(nativeAdOptions));
        } catch (RemoteException e) {
            h7.a.N1("Failed to specify native ad options", e);
        }
        ThankYouAdListener adListener = new ThankYouAdListener(M_ThankYouActivity.this);
        try {
            loaderBuilder.V4(new qi2(adListener));
        } catch (RemoteException e) {
            h7.a.N1("Failed to set AdListener.", e);
        }
        try {
            // If building the loader fails, adLoader stays null and the load call below throws
            // NullPointerException. That exception is not a RemoteException, so it is not caught.
            adLoader = new d_2(this, loaderBuilder.N5());
        } catch (RemoteException e) {
            h7.a.J1("Failed to build AdLoader.", e);
        }
        fm2 requestBuilder = new fm2();
        // The request marks this device id as a test device.
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        cm2 adRequest = new cm2(requestBuilder);
        try {
            adLoader.b.B5(yi2.a(adLoader.a_4, adRequest));
        } catch (RemoteException e) {
            h7.a.J1("Failed to load ad.", e);
        }

        yesButton = (ImageView) findViewById(R.id.iv_yes);
        noButton = (ImageView) findViewById(R.id.iv_no);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        rateButton = (ImageView) findViewById(R.id.iv_rate);
        privacyButton = (ImageView) findViewById(R.id.iv_privacy);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
    }


    /**
     * Left empty so back does nothing; the user has to pick one of the buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Declared here but assigned in onCreate together with the other buttons.
     */
    public ImageView yesButton;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_yes:
                finish();
                break;
            case R.id.iv_no:
                // Opens a new second splash screen before this one finishes, rather than returning
                // to an existing one.
                this.startActivity(new Intent(this, M_SecondSplashActivity.class));
                finish();
                break;
            case R.id.iv_share:
                Bitmap bmShare = BitmapFactory.decodeResource(this.getResources(), R.mipmap.m_ad_banner);
                // Same fixed cache file name as the second splash screen, so the two screens
                // overwrite each other's shared image.
                File f = new File(this.getExternalCacheDir() + "/" + "image.png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(f);
                    bmShare.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    // A failed write throws an unchecked exception and crashes the activity.
                    throw new RuntimeException(e);
                }
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("image/*");
                intent1.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sharedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
                } else {
                    sharedImageUri = Uri.fromFile(f);
                }
                intent1.putExtra(Intent.EXTRA_STREAM, sharedImageUri);
                this.startActivity(Intent.createChooser(intent1, "Share Image using"));
                break;
            case R.id.iv_rate:
                NetworkUtil.putBoolean(this,"Rate_Dialog",true);
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_privacy:
                // Opens the web screen only when the network is up and a privacy policy value has
                // been loaded into NetworkUtil. A missing policy shows the same connection toast.
                if (NetworkUtil.isNetworkAvailable(this) &&NetworkUtil.privacyPolicy != null) {
                    startActivity(new Intent(this, M_WebActivity.class));
                } else {
                    Toast.makeText(this.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
