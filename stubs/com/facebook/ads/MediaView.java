/* Stand-in for the Audience Network SDK, which is not served here: it loads and shows no ad. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK calls it on playback.
     */
    public void setListener(MediaViewListener listener) {
    }
}
