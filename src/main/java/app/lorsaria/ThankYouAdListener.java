package app.lorsaria;

import com.google.android.gms.ads.AdListener;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThankYouActivity;


/**
 * Shows the native ad card on the thank-you screen when onAdLoaded fires and hides it when
 * onAdFailedToLoad reports an error code.
 */
public class ThankYouAdListener extends AdListener {
    public final M_ThankYouActivity activity;

    public ThankYouAdListener(M_ThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        ((CardView) activity.findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        ((CardView) activity.findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);
        // Logs the numeric error code passed to onAdFailedToLoad.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }
}
