/*
 * A Volley error listener that reports a failed app-list fetch by handing null to the owning
 * AppListLoader's listener, taken from the stored Context.
 */
package splash;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callback on a failure while fetching the app-list data.
 */
public class SplashErrorCallback implements Response.ErrorListener {

    public final AppListLoader owner;
    public final Context context;

    public SplashErrorCallback(AppListLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // The Context must implement AppListLoader.ResultListener, or this cast throws
        // ClassCastException.
        owner.listener = (AppListLoader.ResultListener) context;
        owner.listener.deliver(null);
    }
}
