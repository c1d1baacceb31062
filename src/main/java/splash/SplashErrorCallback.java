package splash;

import android.content.Context;

import k2.q_2;
import k2.u_2;

/**
 * Callback on a failure while fetching the app-list data.
 */
public class SplashErrorCallback implements q_2.a {

    public final AppListLoader owner;
    public final Context context;

    public SplashErrorCallback(AppListLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void a(u_2 error) {
        // Every failure is delivered to the listener as null.
        owner.listener = (AppListLoader.ResultListener) context;
        owner.listener.deliver(null);
    }
}
