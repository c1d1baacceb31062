/*
 * Runnable that sets a prepared drawable as the start activity's toolbar navigation icon; since it
 * touches a view, it has to run on the UI thread.
 */
package app.fakecall.ui;

import android.graphics.drawable.Drawable;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

public class DrawerIconLoader implements Runnable {

    public final M_StartActivity activity;

    public final Drawable icon;

    public DrawerIconLoader(M_StartActivity activity, Drawable drawable) {
        this.activity = activity;
        this.icon = drawable;
    }

    @Override
    public void run() {
        this.activity.toolbar.setNavigationIcon(this.icon);
    }
}
