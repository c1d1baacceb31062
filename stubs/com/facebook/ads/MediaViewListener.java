/* Stand-in for the Audience Network SDK, which is not served here: it loads and shows no ad. */
package com.facebook.ads;

public interface MediaViewListener {
    void onPause(MediaView mediaView);
    void onPlay(MediaView mediaView);
    void onVolumeChange(MediaView mediaView, float volume);
    void onComplete(MediaView mediaView);
    void onEnterFullscreen(MediaView mediaView);
    void onExitFullscreen(MediaView mediaView);
    void onFullscreenBackground(MediaView mediaView);
    void onFullscreenForeground(MediaView mediaView);
}
