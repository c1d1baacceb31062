/*
 * Wraps a context in the theme overlay named by a view's materialThemeOverlay attribute, then
 * re-applies any theme the view itself declares so that theme takes precedence over the overlay.
 */
package theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {
    /**
     * Order is read by index in wrapWithOverlay: index 0 is android:theme, index 1 is the app
     * theme, and index 0 wins when both are set.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    /**
     * Returns the context unchanged when no overlay resolves or the context already carries it.
     * Otherwise returns a new ContextThemeWrapper.
     */
    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 means materialThemeOverlay resolved to no resource, so the context is returned as is.
        int materialThemeOverlay = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        // Skip wrapping when the context already carries this overlay.
        boolean hasOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlay;
        if (materialThemeOverlay != 0 && !hasOverlay) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, materialThemeOverlay);
            TypedArray a = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int themeRes = a.getResourceId(0, 0);
            int overlayThemeRes = a.getResourceId(1, 0);
            a.recycle();
            if (themeRes == 0) {
                themeRes = overlayThemeRes;
            }

            if (themeRes != 0) {
                // force=true lets the view's own theme values overwrite the overlay's; for
                // example, a colorPrimary set in both ends up with the view theme's value.
                wrappedContext.getTheme().applyStyle(themeRes, true);
            }
            return wrappedContext;
        }
        return context;
    }
}
