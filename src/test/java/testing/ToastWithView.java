package testing;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A text toast as a device gives an app that targets SDK 29: with a view holding a background and
 * the android.R.id.message text, which the app's warnings tint. Robolectric's own has no view.
 */
@Implements(Toast.class)
public class ToastWithView extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Built by the shadow, so Robolectric still records the toast.
        Toast toast = ShadowToast.makeText(context, text, duration);
        FrameLayout view = new FrameLayout(context);
        // Gives the warning tint a background to act on.
        view.setBackground(new ColorDrawable(0xFF333333));
        TextView message = new TextView(context);
        // Code that finds the text by android.R.id.message gets this view.
        message.setId(android.R.id.message);
        message.setText(text);
        view.addView(message);
        toast.setView(view);
        return toast;
    }
}
