/*
 * A content provider for tests: every query returns a one-column cursor with a single _data path
 * built from the URI's last segment, and projection, selection and sort order are ignored. Insert,
 * update and delete change nothing.
 */
package testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The media provider a device has: each row's _data is a file path named after its id. */
public class MediaProvider extends ContentProvider {
    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
        // A URI ending in 42 gives /storage/emulated/0/DCIM/Santa_42.MP4.
        cursor.addRow(new Object[] {"/storage/emulated/0/DCIM/Santa_" + uri.getLastPathSegment() + ".MP4"});
        return cursor;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
