/*
 * Stand-in for the phone's media store (the system's MediaProvider, authority "media"), which Robolectric does not
 * have. It keeps the images' rows (_id, _data, _display_name, title, _size, mime_type) in memory; a query matches
 * the program's own selection (e.g. "_data = ?") and the row id at the end of the URI; deleting a row deletes its
 * file, as the phone does; a row's URI opens its file as the row's type, which ContentResolver.loadThumbnail (and so
 * MediaStore.Images.Thumbnails.getThumbnail) decodes down to the thumbnail's size. A Robolectric test installs it with
 * PhoneMediaStore.install().
 * PhoneMediaStore.Scanner stands in for the phone's media scanner (Robolectric's only records the paths): a test
 * that names it in @Config(shadows = PhoneMediaStore.Scanner.class) gets each scanned file added to (or updated in)
 * the store and the program's OnScanCompletedListener called later on the main looper with the file's content URI.
 */
package com.belvelia.solreza.cmru.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class PhoneMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static PhoneMediaStore install() {
        return Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, _size INTEGER, mime_type TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // All URIs share the one files table and only a trailing numeric id narrows a query, so
        // unlike MediaProvider an images URI also returns video and plain-file rows.
        return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = db.query("files", new String[] {"_data"}, where(uri, selection), args(uri, selectionArgs),
                null, null, null)) {
            while (c.moveToNext()) {
                if (c.getString(0) != null) {
                    new File(c.getString(0)).delete();
                }
            }
        }
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return hasId(uri) ? column(uri, "mime_type") : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String data = hasId(uri) ? column(uri, "_data") : null;
        if (data == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The mode is ignored and the file always opens read-only, whereas MediaProvider also
        // opens files for writing when a "w" mode is asked for.
        return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private String column(Uri uri, String name) {
        try (Cursor c = query(uri, new String[] {name}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static boolean hasId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    private static String where(Uri uri, String selection) {
        return hasId(uri) ? DatabaseUtils.concatenateWhere(selection, "_id = ?") : selection;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        return hasId(uri) ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()})
                : selectionArgs;
    }

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i]);
                String mimeType = mimeTypes != null && i < mimeTypes.length ? mimeTypes[i] : null;
                // With no MIME type given, the row goes under the Files URI with a null mime_type,
                // where the platform scanner would infer the type from the file's extension.
                Uri base = mimeType == null ? MediaStore.Files.getContentUri("external")
                        : mimeType.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Uri uri = null;
                if (file.exists()) {
                    String name = file.getName();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, file.getPath());
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                    values.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                    values.put(MediaStore.MediaColumns.SIZE, file.length());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                    try (Cursor c = resolver.query(base, new String[] {"_id"}, "_data = ?", new String[] {file.getPath()}, null)) {
                        if (c != null && c.moveToFirst()) {
                            uri = ContentUris.withAppendedId(base, c.getLong(0));
                            resolver.update(uri, values, null, null);
                        } else {
                            uri = resolver.insert(base, values);
                        }
                    }
                }
                if (callback != null) {
                    final String path = paths[i];
                    final Uri scanned = uri;
                    new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, scanned));
                }
            }
        }
    }
}
