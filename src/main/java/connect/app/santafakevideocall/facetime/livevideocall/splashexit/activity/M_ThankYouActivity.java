/*
 * Shows a screen with an AdMob native ad loaded into a container and five image buttons handled by
 * one onClick switch. Yes closes the screen, no reopens M_SecondSplashActivity and closes this
 * one, share and rate repeat the second splash screen's logic, and privacy opens M_WebActivity
 * only when a network is up and NetworkUtil.privacy_url is set. Back presses are ignored, so the
 * back key does not leave this screen.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.lorsaria.AdMobUnifiedAdListener;
import app.lorsaria.ThankYouAdListener;

import util.NetworkUtil;

public class M_ThankYouActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView noButton, shareButton, rateButton, privacyButton;

    /**
     * Static and separate from the field of the same name in M_SecondSplashActivity; each share
     * here overwrites it.
     */
    public static Uri sharedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_ad_activity_thank_you);
        // The fullscreen flag is added after setContentView, not set before it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.native_ad_container);
        String adUnitId = getString(R.string.admob_native);

        // Build the AdMob native ad loader and load one ad into the container
        AdMobUnifiedAdListener nativeAdListener = new AdMobUnifiedAdListener(this, linearLayout);
        // The native ad options carry the default video options.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        ThankYouAdListener adListener = new ThankYouAdListener(M_ThankYouActivity.this);
        // The loaded unified native ad goes to AdMobUnifiedAdListener, which holds the container,
        // and ad lifecycle events go to ThankYouAdListener.
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forUnifiedNativeAd(nativeAdListener)
                .withNativeAdOptions(nativeAdOptions)
                .withAdListener(adListener)
                .build();
        // Sends one request; results arrive later through the listeners registered above.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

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
     * Left empty with no super call, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Declared below onCreate, but Java field scope covers the whole class, so onCreate can still
     * assign it.
     */
    public ImageView yesButton;


    @Override
    public void onClick(View view) {
        // Ids not listed fall out of the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_yes:
                finish();
                break;
            case R.id.iv_no:
                // The second splash screen starts first, then this screen finishes, so it leaves
                // the back stack.
                this.startActivity(new Intent(this, M_SecondSplashActivity.class));
                finish();
                break;
            case R.id.iv_share:
                // Writes the banner PNG to image.png in the external cache, the same path the
                // second splash screen uses, so each share overwrites the earlier file.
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
                // From API 23 the file goes out through the "<package>.provider" FileProvider
                // authority; older releases use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sharedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
                } else {
                    sharedImageUri = Uri.fromFile(f);
                }
                intent1.putExtra(Intent.EXTRA_STREAM, sharedImageUri);
                this.startActivity(Intent.createChooser(intent1, "Share Image using"));
                break;
            case R.id.iv_rate:
                // The flag is written before the launch attempt, so it is set even if the market
                // link fails and the toast shows.
                NetworkUtil.saveBoolean(this,"Rate_Dialog",true);
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_privacy:
                // Both conditions must hold. Either one failing shows the same connection toast,
                // even when the network is up and only the URL is null.
                if (NetworkUtil.isNetworkAvailable(this) &&NetworkUtil.privacy_url != null) {
                    startActivity(new Intent(this, M_WebActivity.class));
                } else {
                    Toast.makeText(this.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
