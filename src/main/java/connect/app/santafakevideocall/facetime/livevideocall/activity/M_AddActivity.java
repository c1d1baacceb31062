/*
 * Builds one new fake contact from a picked image, a picked video, a name and a phone number, and
 * saves it. Each chooser returns to onActivityResult with its own request code (1 for image, 2 for
 * video), where the returned Uri is turned into a lowercased file path and stored on the shared
 * fake field. The save button checks the inputs in a fixed order, then saves on a worker thread
 * and, back on the UI thread, closes the screen and shows the AdMob interstitial if one has
 * loaded. onResume builds and loads a new interstitial on every resume, and onCreate posts a
 * one-second delayed runnable that onDestroy cancels.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import com.bumptech.glide.Glide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.InterstitialAd;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import app.fakecall.ui.AddAdMobInterstitialListener;
import app.fakecall.ui.AddActivityPreparedListener;
import app.fakecall.ui.AddInterstitialLoader;

import com.google.android.gms.ads.AdRequest;

import data.MediaPathResolver;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import base.BaseActivity;

import util.StringUtils;

public class M_AddActivity extends BaseActivity {

    /**
     * Previews the picked video; any earlier clip is stopped and its media cleared before a new
     * one is set.
     */
    public VideoView videoView;

    public EditText nameInput;
    public EditText phoneInput;
    /**
     * The record being built: onActivityResult fills urlImage and urlVideo, and the save click
     * fills name and phone number; a new one is created in each onCreate.
     */
    public Fake fake;
    public ImageView pickImage, addVideoImage, backImage;
    public ImageView saveImage;
    public ProgressDialog progressDialog;
    /**
     * Replaced by a new instance on every onResume, so it always refers to the most recently
     * requested ad.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAdHelper;

    /**
     * Kept as fields together with timeoutRunnable so onDestroy can remove the exact runnable that
     * onCreate posted.
     */
    public Handler handler;
    public Runnable timeoutRunnable;
    public InterstitialAd interstitialAd;

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_add;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the image picker. Only RESULT_OK counts, so a cancelled pick leaves
        // the fake unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            RequestManager requestManager = Glide.with(this);
            Uri imageUri = intent.getData();
            RequestBuilder<Drawable> request = requestManager.asDrawable();
            request.load(imageUri);
            request.into(this.pickImage);
            Uri data = intent.getData();
            MediaPathResolver resolver = new MediaPathResolver();
            // On KitKat and above the document path is tried first (getDocumentPath is called
            // twice) and the media path is used when it returns null; older versions use the
            // legacy path. Whichever branch is chosen must return non-null, because toLowerCase is
            // called on its result.
            String path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? resolver.getDocumentPath(data, this) != null ? resolver.getDocumentPath(data, this) : resolver.getMediaPath(data, this) : resolver.getLegacyPath(data, this)).toLowerCase();
            this.fake.urlImage = path;
            // Returning here keeps an image result from reaching the video branch below.
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            new StringBuilder("TheNT: REQUEST_TAKE_GALLERY_VIDEO: ").append(this.fake.urlVideo);
            String valueOf = String.valueOf(intent.getData());
            new StringBuilder().append("TheNT: setupVideoView: ").append(valueOf);
            VideoView videoView = this.videoView;
            // Stopping playback and clearing the media first keeps the previous clip from playing
            // on while the new one loads.
            if (videoView != null) {
                videoView.stop();
                this.videoView.setMedia((Uri) null);
            }
            // The prepared listener is attached before setMedia, so it is already in place when
            // the new media is prepared.
            this.videoView.setOnPreparedListener(new AddActivityPreparedListener(this));
            this.videoView.setMedia(Uri.parse(valueOf));
            this.videoView.setRepeatMode(0);
            Uri data = intent.getData();
            MediaPathResolver resolver = new MediaPathResolver();
            String path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? resolver.getDocumentPath(data, this) != null ? resolver.getDocumentPath(data, this) : resolver.getMediaPath(data, this) : resolver.getLegacyPath(data, this)).toLowerCase();
            // The video path is resolved the same way as the image path and is what the save check
            // on urlVideo looks for.
            this.fake.urlVideo = path;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        handler = new Handler();
        timeoutRunnable = new AddInterstitialLoader(this, this);
        // The loader runs once, 1000 ms after creation, unless onDestroy removes it first.
        handler.postDelayed(timeoutRunnable, 1000);
        this.videoView = findViewById(R.id.video_view);
        this.backImage = findViewById(R.id.imgBack);
        this.nameInput = findViewById(R.id.name);
        this.phoneInput = findViewById(R.id.phone);
        this.saveImage = findViewById(R.id.imgSave);
        this.pickImage = findViewById(R.id.image);
        this.addVideoImage = findViewById(R.id.addVideo);
        this.fake = new Fake();

        this.saveImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast toast;

                // The checks run in order: image, name, phone, video, and the first one that fails
                // shows its error and returns; for example, with an image and a name but no phone
                // and no video, only the phone error appears.
                if (!TextUtils.isEmpty(M_AddActivity.this.fake.urlImage)) {

                    if (TextUtils.isEmpty(M_AddActivity.this.nameInput.getText())) {
                        M_AddActivity.this.nameInput.setError("Please enter name!");
                        M_AddActivity.this.nameInput.requestFocus();
                        return;
                    } else if (TextUtils.isEmpty(M_AddActivity.this.phoneInput.getText())) {
                        M_AddActivity.this.phoneInput.setError("Please enter number!");
                        M_AddActivity.this.phoneInput.requestFocus();
                        return;
                    } else if (!TextUtils.isEmpty(M_AddActivity.this.fake.urlVideo)) {

                        String name = M_AddActivity.this.nameInput.getText().toString();
                        M_AddActivity.this.fake.setName(TextUtils.isEmpty(name) ? "Unknown" : name);

                        String number = M_AddActivity.this.phoneInput.getText().toString();
                        M_AddActivity.this.fake.setPhoneNumber(TextUtils.isEmpty(number) ? "130246" : number);
                        Toast toast2 = Toast.makeText(M_AddActivity.this, "Save Successfully", Toast.LENGTH_SHORT);
                        View view1 = toast2.getView();
                        // The success toast gets a red background tint (SRC_IN) and white message
                        // text.
                        view1.getBackground().setColorFilter(Color.parseColor("#FF0006"), PorterDuff.Mode.SRC_IN);
                        ((TextView) view1.findViewById(android.R.id.message)).setTextColor(Color.parseColor("#FFFFFF"));
                        toast2.show();
                        // Save off the UI thread, then close the screen and show the interstitial if ready
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                M_AddActivity.this.fake.save();
                                M_AddActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        M_AddActivity.this.finish();
                                        // If the ad has not loaded, the activity simply finishes
                                        // without showing anything.
                                        if (M_AddActivity.this.interstitialAdHelper != null && M_AddActivity.this.interstitialAdHelper.isLoaded()) {
                                            M_AddActivity.this.interstitialAdHelper.show();
                                        }
                                    }
                                });
                            }
                        }).start();
                        return;
                    } else {
                        Toast toast4 = Toast.makeText(M_AddActivity.this, "Add video please!", Toast.LENGTH_SHORT);
                        View view4 = toast4.getView();
                        view4.getBackground().setColorFilter(Color.parseColor("#FF0006"), PorterDuff.Mode.SRC_IN);
                        StringUtils.styleToast("#FFFFFF", (TextView) view4.findViewById(android.R.id.message), toast4);
                        return;

                    }
                } else {
                    toast = Toast.makeText(M_AddActivity.this, "Add image please!", Toast.LENGTH_SHORT);
                    View view2 = toast.getView();
                    view2.getBackground().setColorFilter(Color.parseColor("#FF0006"), PorterDuff.Mode.SRC_IN);
                    StringUtils.styleToast("#FFFFFF", (TextView) view2.findViewById(android.R.id.message), toast);
                    return;
                }
            }
        });
        this.pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // Request code 1 sends the picked image to the first branch of onActivityResult.
                M_AddActivity.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
            }
        });
        this.addVideoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // Request code 2 sends the picked video to the second branch of onActivityResult.
                M_AddActivity.this.startActivityForResult(Intent.createChooser(intent, "Select Video"), 2);
            }
        });
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                M_AddActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from either chooser triggers onResume, which requests another interstitial;
        // the listener is attached after loadAd is called.
        com.google.android.gms.ads.InterstitialAd adHelper = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAdHelper = adHelper;
        adHelper.setAdUnitId(getResources().getString(R.string.admob_inter));
        com.google.android.gms.ads.InterstitialAd currentHelper = this.interstitialAdHelper;
        AdRequest.Builder builder = new AdRequest.Builder();
        currentHelper.loadAd(new AdRequest(builder));
        this.interstitialAdHelper.setAdListener(new AddAdMobInterstitialListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps the loader from running after the activity is gone
        // if it is closed within the first second.
        handler.removeCallbacks(timeoutRunnable);
        if (interstitialAd != null) {
            interstitialAd = null;
        }

    }
}
