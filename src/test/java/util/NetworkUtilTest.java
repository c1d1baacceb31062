/*
 * Checks that NetworkUtil's writers and readers agree on where data lives. saveBoolean stores
 * Rate_Dialog in the preferences file named by app_name, and a text saved with saveString comes
 * back from readCache under the same key.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import connect.app.santafakevideocall.facetime.livevideocall.R;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    @Test
    public void theRateFlagAndTheCacheAreReadWhereTheirReadersLook() {
        Context context = RuntimeEnvironment.getApplication();
        // A key that was never saved reads back as null.
        assertNull(NetworkUtil.readCache(context, "exit_json"));

        NetworkUtil.saveBoolean(context, "Rate_Dialog", true);
        NetworkUtil.saveString(context, "exit_json", "{\"data\":[]}");

        // RateDialogToggleListener reads the flag from the file named by app_name.
        assertTrue(context.getSharedPreferences(context.getString(R.string.app_name), 0).getBoolean("Rate_Dialog", false));
        // The cached text comes back unchanged, character for character.
        assertEquals("{\"data\":[]}", NetworkUtil.readCache(context, "exit_json"));
    }
}
