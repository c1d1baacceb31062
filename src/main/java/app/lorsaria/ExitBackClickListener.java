/*
 * Click handler that makes a view act like the back key by calling onBackPressed on the held exit
 * activity.
 */
package app.lorsaria;

import android.view.View;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_HotAppsActivityExit;

public class ExitBackClickListener implements View.OnClickListener {
    public final M_HotAppsActivityExit exit;

    public ExitBackClickListener(M_HotAppsActivityExit exit) {
        this.exit = exit;
    }

    @Override
    public void onClick(View view) {
        exit.onBackPressed();
    }
}
