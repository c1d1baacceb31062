/*
 * Fills a native banner ad slot on the start screen once the ad loads. On load it inflates the
 * banner layout into the ad layout, adds the ad-choices view, binds the advertiser name, social
 * context and call-to-action text, and registers the view so taps are handled by the ad. On error
 * the card holding the ad is hidden. The inflated view is written into a shared one-element array
 * so other code holding that array can reach it.
 */
package app.fakecall.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

import java.util.ArrayList;

public class StartNativeAdListener implements NativeAdListener {
    /**
     * Card wrapping the ad, shown on load and hidden on error.
     */
    public final CardView adContainer;

    public final NativeBannerAd bannerAd;

    public final Context context;

    /**
     * Slot 0 receives the inflated banner view; being an array, it is shared with whoever created
     * it.
     */
    public final LinearLayout[] adViews;

    public final NativeAdLayout adLayout;

    /**
     * The activity argument is not stored; only the views, ad and context are kept.
     */
    public StartNativeAdListener(M_StartActivity activity, CardView adContainer, NativeBannerAd bannerAd, Context context, LinearLayout[] adViews, NativeAdLayout adLayout) {
        this.adContainer = adContainer;
        this.bannerAd = bannerAd;
        this.context = context;
        this.adViews = adViews;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("divrsity", "onAdLoaded: "+ad);
        // The card is shown even before the check below, so a callback for a different ad still
        // makes it visible.
        this.adContainer.setVisibility(View.VISIBLE);
        NativeBannerAd nativeBannerAd = this.bannerAd;
        // Only the banner this listener was built for is bound; a callback for any other Ad object
        // is ignored.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Any earlier view binding is removed first so the ad is not registered on two views at
        // once.
        this.bannerAd.unregisterView();
        // Inflated with attachToRoot false, then added by hand after the old children are cleared,
        // so the layout holds exactly one banner view.
        this.adViews[0] = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.s_ad_unit_fb_banner_native, this.adLayout, false);
        this.adLayout.removeAllViews();
        this.adLayout.addView(this.adViews[0]);
        AdOptionsView nativeAdOptionsView = new AdOptionsView(this.context, this.bannerAd, this.adLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
        RelativeLayout relativeLayout = this.adViews[0].findViewById(R.id.ad_choices_container);
        relativeLayout.removeAllViews();
        // The ad-choices view is put first in its container after clearing it, so repeated loads
        // do not stack copies.
        relativeLayout.addView(nativeAdOptionsView, 0);
        TextView nativeAdTitle = this.adViews[0].findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.adViews[0].findViewById(R.id.native_ad_social_context);
        TextView textView2 = this.adViews[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView adIcon = this.adViews[0].findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = this.adViews[0].findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(this.bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(this.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(this.bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(this.bannerAd.getAdSocialContext());
        textView2.setText("Sponsored");
        // Only the call-to-action button is listed as clickable, so taps elsewhere on the banner
        // are not passed to the ad.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        this.bannerAd.registerViewForInteraction(this.adViews[0], adIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("diversity", "onError: "+adError.getErrorMessage());
        // On any load error the whole card is removed from the layout.
        this.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
