/*
 * Turns a loaded AdMob unified native ad into a view on the thank-you screen.
 * onUnifiedNativeAdLoaded inflates the exit ad layout and chooses between the video media view and
 * a static image. It then fills the text, icon, price, store and rating assets, hides those the ad
 * lacks, binds the ad to the view and swaps the view into the container given at construction. The
 * container is cleared before the new view is added, so each load replaces the previous ad rather
 * than stacking.
 */
package app.lorsaria;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThankYouActivity;

import java.util.List;

public class AdMobUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final M_ThankYouActivity activity;
    /**
     * Container that receives the finished ad view; its existing children are removed on every
     * load.
     */
    public final LinearLayout layout;

    public AdMobUnifiedAdListener(M_ThankYouActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the root's layout params are not applied until it is
        // added to the container at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.s_ad_unit_admob_exit, null);

        M_ThankYouActivity activity = this.activity;
        Uri uri = M_ThankYouActivity.sharedImageUri;
        VideoController mVideoController = nativeAd.getVideoController();

        // Video lifecycle events go to a callback whose onVideoEnd does nothing, so playback
        // ending has no effect on the screen.
        mVideoController.setVideoLifecycleCallbacks(new AdMobEmptyAdCallback(activity));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // The ad carries video content when the controller holds one
        boolean hasVideoContent = mVideoController.hasVideoContent();

        // show media view
        if (hasVideoContent) {
            // Video ads register the media view and drop the still image, so the two never
            // overlap.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        }
        // show image view
        else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                // Only the first image is used; an empty or null list throws here and is
                // swallowed, leaving the image view blank instead of failing the whole load.
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view must be registered on the ad view before the getters below can return it
        // and before setNativeAd binds them.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        headlineView.setText(nativeAd.getHeadline());

        TextView bodyView = (TextView) adView.getBodyView();
        bodyView.setText(nativeAd.getBody());

        Button callToActionView = (Button) adView.getCallToActionView();
        callToActionView.setText(nativeAd.getCallToAction());

        // A missing icon or star rating uses GONE to collapse its space, while a missing price or
        // store uses INVISIBLE so the layout keeps their slot.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // The advertiser text is filled when present, but the view is hidden in every case.
        adView.getAdvertiserView().setVisibility(View.GONE);

        // Called only after all assets are set, so the SDK binds the ad to a fully populated view.
        adView.setNativeAd(nativeAd);

        // Place new ad in the main container/layout
        layout.removeAllViews();
        layout.addView(adView);
    }
}
