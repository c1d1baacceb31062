/*
 * Fills the native banner ad slot on the main screen once Audience Network delivers the ad. On
 * load, the card becomes visible and a fresh banner layout replaces whatever the NativeAdLayout
 * held. The AdChoices icon, advertiser name, social context and sponsored label are then set, and
 * only the call-to-action button is registered for clicks. On error the card is hidden. The
 * inflated view is written into element 0 of the array passed in, which the creator shares.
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
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_MainActivity;

import java.util.ArrayList;

public class MainNativeBannerAdListener implements NativeAdListener
{
    public final CardView adContainer;
    public final NativeBannerAd bannerAd;
    public final Context context;
    public final LinearLayout adViews[];
    public final NativeAdLayout adLayout;
    /**
     * The main activity argument is not stored. Only the card, ad, context, view array and layout
     * are kept.
     */
    public MainNativeBannerAdListener(final M_MainActivity mainActivity, final CardView adContainer_, final NativeBannerAd bannerAd_, final Context context_, final LinearLayout[] adViews_, final NativeAdLayout adLayout_) {
        this.adContainer = adContainer_;
        this.bannerAd = bannerAd_;
        this.context = context_;
        this.adViews = adViews_;
        this.adLayout = adLayout_;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onAdLoaded: ");
        sb.append(ad);
        Log.e("divrsity", sb.toString());
        // Visibility is set before the ad check, so a callback for a different Ad still reveals
        // the card.
        adContainer.setVisibility(View.VISIBLE);
        // Rendering happens only for the exact ad object given to the constructor. A null or
        // foreign ad stops here.
        if (bannerAd == null || bannerAd != ad) {
            return;
        }
        // Clears registrations from a previous load. Removing all views below then keeps a single
        // banner in the layout.
        bannerAd.unregisterView();
        final LayoutInflater from = LayoutInflater.from(context);
        adViews[0] = (LinearLayout)from.inflate(R.layout.s_ad_unit_fb_banner_native, adLayout, false);
        adLayout.removeAllViews();
        adLayout.addView(adViews[0]);
        final RelativeLayout relativeLayout = (RelativeLayout)adViews[0].findViewById(R.id.ad_choices_container);
        // The AdChoices icon is placed horizontally as the first child of its cleared container.
        final AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, adLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
        relativeLayout.removeAllViews();
        relativeLayout.addView(adOptionsView, 0);
        final TextView textView = (TextView)adViews[0].findViewById(R.id.native_ad_title);
        final TextView textView2 = (TextView)adViews[0].findViewById(R.id.native_ad_social_context);
        final TextView textView3 = (TextView)adViews[0].findViewById(R.id.native_ad_sponsored_label);
        final MediaView mediaView = (MediaView)adViews[0].findViewById(R.id.native_icon_view);
        final Button button = (Button)adViews[0].findViewById(R.id.native_ad_call_to_action);
        button.setText(bannerAd.getAdCallToAction());
        int visibility;
        // A missing call to action makes the button INVISIBLE, not GONE, so its space in the row
        // is kept.
        if (bannerAd.hasCallToAction()) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.INVISIBLE;
        }
        button.setVisibility(visibility);
        textView.setText(bannerAd.getAdvertiserName());
        textView2.setText(bannerAd.getAdSocialContext());
        textView3.setText("Sponsored");
        final ArrayList<View> list = new ArrayList<>();
        list.add(button);
        // Only the button is registered as clickable, and the media view shows the ad icon.
        bannerAd.registerViewForInteraction(adViews[0], mediaView, list);
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onError: ");
        sb.append(adError.getErrorMessage());
        Log.e("diversity", sb.toString());
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}
