/*
 * Renders an Audience Network native banner ad into a card once it loads. onAdLoaded shows the
 * card and ignores callbacks for any ad other than the one held. It then inflates the banner
 * layout into the ad layout, adds the AdChoices icon, fills the text and registers only the
 * call-to-action button as clickable. onError hides the card, so a failed load leaves no empty
 * frame.
 */
package app.lorsaria;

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
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_SecondSplashActivity;


import java.util.ArrayList;

public class FbBannerNativeAdListener implements NativeAdListener {
    public final CardView cardView;
    public final NativeBannerAd nativeBannerAd;
    /**
     * One-slot array shared with the creator: writing layouts[0] lets whoever holds the same array
     * reach the inflated view after the callback.
     */
    public final LinearLayout[] layouts;
    public final Context context;
    public final NativeAdLayout adLayout;

    public FbBannerNativeAdListener(M_SecondSplashActivity activity, CardView cardView, NativeBannerAd nativeBannerAd, Context context, LinearLayout[] layouts, NativeAdLayout adLayout) {
        this.cardView = cardView;
        this.nativeBannerAd = nativeBannerAd;
        this.context = context;
        this.layouts = layouts;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("divrsity", "onAdLoaded: " + ad);
        // The card becomes visible before the identity check, so it is shown even when the
        // callback returns early.
        cardView.setVisibility(View.VISIBLE);
        // Continues only when the loaded ad is the same instance this listener was built with.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, then added after removeAllViews, so only one banner
        // sits in the ad layout.
        layouts[0] = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_banner_native, adLayout, false);
        adLayout.removeAllViews();
        adLayout.addView(layouts[0]);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = layouts[0].findViewById(R.id.ad_choices_container);
        // The options view is built against adLayout and inserted at index 0 of the cleared
        // AdChoices container.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) layouts[0].findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) layouts[0].findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) layouts[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = (MediaView) layouts[0].findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) layouts[0].findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When the ad has no call to action, the button becomes INVISIBLE but stays in the layout,
        // which keeps the row's spacing.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText("Sponsored");

        // Register the CTA button to allow it to be clickable.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The icon MediaView receives the ad icon, and the button is the only view that responds
        // to clicks.
        nativeBannerAd.registerViewForInteraction(
                layouts[0],
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("diversity", new StringBuilder("onError: ").append(adError.getErrorMessage()).toString());
        // Ad error callback
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
