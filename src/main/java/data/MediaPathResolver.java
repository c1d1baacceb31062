package data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** Turns a picked content URI into the file path it stands for, or null when it has none. */
public class MediaPathResolver {

    /** A document from the storage, downloads or media providers. */
    public String getDocumentPath(Uri uri, Context context) {
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return null;
        }
        String id = DocumentsContract.getDocumentId(uri);
        // Document ids read "type:rest". For example "image:42" splits into ["image", "42"]. An id
        // without a colon leaves only split[0].
        String[] split = id.split(":");
        switch (uri.getAuthority()) {
            case "com.android.externalstorage.documents":
                // Only the primary volume maps to a path; any other volume gives null.
                return "primary".equalsIgnoreCase(split[0]) ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            case "com.android.providers.downloads.documents":
                // Here the whole id must be a number, or Long.parseLong throws
                // NumberFormatException.
                return getLegacyPath(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), context);
            case "com.android.providers.media.documents":
                // Any type other than image or video falls through to the audio table.
                Uri table = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // split[1] is the row id within the chosen table.
                return dataColumn(context, table, MediaStore.MediaColumns._ID + "=?", new String[] {split[1]});
            default:
                return null;
        }
    }

    /** A file URI, or a media URI whose row holds the path. */
    public String getMediaPath(Uri uri, Context context) {
        // A file URI already carries its path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getLegacyPath(uri, context);
    }

    /** The path in the row the URI points at. */
    public String getLegacyPath(Uri uri, Context context) {
        return dataColumn(context, uri, null, null);
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path. When query returns null, the close
        // is skipped.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider omits the
                // DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
