package util;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class StringUtils {

    /** Colours the toast's text and shows it. */
    public static void styleToast(String colorHex, TextView textView, Toast toast) {
        // parseColor throws IllegalArgumentException for an unknown colour string, and then the
        // toast is never shown.
        textView.setTextColor(Color.parseColor(colorHex));
        toast.show();
    }
}
