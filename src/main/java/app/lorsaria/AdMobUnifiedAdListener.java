package app.lorsaria;

import android.net.Uri;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThankYouActivity;

import d7.r_2;
import d8.a5_2;
import f7.c_2;
import f7.k_2;

import java.util.List;

/**
 * Builds an AdMob unified native ad view for the thank-you screen and replaces the layout's
 * content with it.
 */
public class AdMobUnifiedAdListener implements k_2.a {
    public final M_ThankYouActivity activity;
    public final LinearLayout layout;

    public AdMobUnifiedAdListener(M_ThankYouActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void m(k_2 nativeAd) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the layout's root layout parameters are dropped until it
        // is added below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.s_ad_unit_admob_exit, null);

        M_ThankYouActivity activity = this.activity;
        Uri uri = M_ThankYouActivity.shareImageUri;
        r_2 mVideoController = nativeAd.e();

        mVideoController.a(new AdMobEmptyAdCallback(activity));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // The ad carries video content when the controller holds one
        boolean hasVideoContent;
        // Reads the controller field under its own lock, as other threads may write it.
        synchronized (mVideoController.a_4) {
            hasVideoContent = mVideoController.b != null;
        }

        // show media view
        if (hasVideoContent) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        }
        // show image view
        else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // Image path: when the image list is empty or the drawable fails, the exception is
            // swallowed and the view stays blank.
            List<c_2.b_2> images = ((a5_2) nativeAd).b;
            try {
                mainImageView.setImageDrawable(images.get(0).a());
            } catch (Exception e) {
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        a5_2 unifiedAd = (a5_2) nativeAd;

        TextView headlineView = (TextView) adView.getHeadlineView();
        String headline;
        try {
            // RemoteException falls back to null, which clears the text view rather than leaving
            // old text.
            headline = unifiedAd.a_4.a();
        } catch (RemoteException e) {
            h7.a.J1("", e);
            headline = null;
        }
        headlineView.setText(headline);

        TextView bodyView = (TextView) adView.getBodyView();
        String body;
        try {
            body = unifiedAd.a_4.b();
        } catch (RemoteException e) {
            h7.a.J1("", e);
            body = null;
        }
        bodyView.setText(body);

        Button callToActionView = (Button) adView.getCallToActionView();
        String callToAction = null;
        try {
            callToAction = unifiedAd.a_4.c();
        } catch (RemoteException e) {
            h7.a.J1("", e);
        }
        callToActionView.setText(callToAction);

        // With no icon the view is GONE, taking no space; price and store below use INVISIBLE and
        // keep their place.
        if (unifiedAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.b());
        }

        if (nativeAd.d() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.d());
        }

        // A null rating hides the bar; any other value is passed on as a float.
        if (nativeAd.c() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.c().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
        }
        // Always hidden, even right after the advertiser text is set.
        adView.getAdvertiserView().setVisibility(View.GONE);

        // Bound only after every asset view is registered and filled, so the binding sees the
        // finished view.
        adView.setNativeAd(nativeAd);

        // Place new ad in the main container/layout
        layout.removeAllViews();
        layout.addView(adView);
    }
}
