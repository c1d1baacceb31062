/*
 * Renders an Audience Network native ad with media into the third splash screen. onAdLoaded
 * unregisters any earlier binding, inflates the splash ad layout into the ad layout and adds a
 * white AdChoices icon. It attaches a media listener with empty callbacks, fills the texts,
 * registers icon, media and call-to-action as clickable and tags each component. onError only logs
 * the code and message, so nothing on screen changes when loading fails.
 */
package app.lorsaria;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThirdSplashActivity;


import java.util.ArrayList;

public class FbSplashNativeAdListener implements NativeAdListener {
    /**
     * The ad this listener renders; onAdLoaded reads from this field rather than from the Ad
     * argument and does not compare the two.
     */
    public final NativeAd nativeAd;
    public final Context context;
    public final NativeAdLayout adLayout;

    public FbSplashNativeAdListener(M_ThirdSplashActivity activity, NativeAd nativeAd, Context context, NativeAdLayout adLayout) {
        this.nativeAd = nativeAd;
        this.context = context;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clears views registered by an earlier load before the new view is registered below.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the view can be added explicitly; adLayout is not cleared, so
        // anything already in it stays alongside the new view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_splash, adLayout, false);

        adLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        // "#ffffff" parses to opaque white for the AdChoices icon.
        adOptionsView.setIconColor(Color.parseColor("#ffffff"));
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        // Every playback and fullscreen callback is empty, so media events are received but cause
        // no action.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onPause(MediaView mediaView) {

            }

            @Override
            public void onPlay(MediaView mediaView) {

            }

            @Override
            public void onVolumeChange(MediaView mediaView, float v) {

            }

            @Override
            public void onComplete(MediaView mediaView) {

            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {

            }
        });

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Hidden with INVISIBLE rather than GONE, so the button's space is kept when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText("Sponsored");

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Icon, media and button all respond to clicks here, unlike the banner listener, where
        // only the button does.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Tag the ad components.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        // Every rendered asset except the media view and the sponsored label gets its component
        // tag.
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("hik's", new StringBuilder("onError:n ").append(adError.getErrorCode()).append(" ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
