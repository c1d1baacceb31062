package tasks;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Stand-in for the one-time report the first online launch sends with the app's name: the server
 * it went to is not in this source, so nothing is sent.
 */
public class AppsFetchTask extends AsyncTask<String, Void, Void> {
    public final Context context;

    public AppsFetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... appNames) {
        // Returns at once. No request is made, and appNames is not read.
        return null;
    }
}
