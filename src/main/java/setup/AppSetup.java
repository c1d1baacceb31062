package setup;

import android.app.Activity;

import java.io.File;

/** Prepares the app's storage once the storage permissions are held. */
public class AppSetup {

    /** Makes the external cache folder that the shared image is written to. */
    public static void init(Activity activity) {
        // This is null when external storage is unavailable, and then no folder is made.
        File folder = activity.getExternalCacheDir();
        if (folder != null) {
            folder.mkdirs();
        }
    }
}
