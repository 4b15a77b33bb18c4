/*
 * Static helpers for path strings, stream copying and reading one column from the first row of a
 * content URI query. The three content-URI readers share one pattern: they query a single column,
 * read row 0 if there is one, and close the cursor on every path. When the cursor is null or
 * empty, or the query throws SecurityException, each falls back to a default: an empty string,
 * null or 0.
 */
package com.belvelia.solreza.cmru.backend.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    public static final BackendLogger logger = new BackendLogger(FileUtil.class);

    public static final class Extension {
        /**
         * Upper-case extensions without a leading dot.
         */
        public static final String JPEG = "JPG";
        public static final String NEF = "NEF";
        public static final String HEIF = "HIF";
    }

    /**
     * Example: join("/a/", "/b", "c/") gives "/a/b/c/". Leading slashes are stripped from every
     * segment but the first and trailing slashes from all, and a "/" follows each segment; with no
     * segments the result is an empty string.
     */
    public static String join(String... segments) {
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            // The first segment keeps its leading slash, so an absolute path stays absolute.
            if (sb.length() != 0) {
                segment = segment.replaceAll("^/+", "");
            }
            sb.append(segment.replaceAll("/+$", ""));
            sb.append("/");
        }
        return sb.toString();
    }

    public static String getFileName(String path) {
        // split drops trailing empty strings, so "a/b/" gives "b"; the path needs at least one
        // non-empty segment for index length - 1 to exist.
        String[] split = path.split("/");
        return split[split.length - 1];
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then closes both streams; if an
     * IOException is thrown, neither stream is closed here.
     */
    public static void copyFileStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                inputStream.close();
                outputStream.close();
                return;
            }
        }
    }

    public static String getFileNameFromContentUri(ContentResolver contentResolver, Uri uri) {
        String fileName = "";
        try {
            Cursor query = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        logger.t("Convert file:%s", query.getString(0));
                        fileName = query.getString(0);
                    }
                } catch (Throwable error) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (SecurityException e) {
            logger.e(e, "Security error on device storage", new Object[0]);
        }
        // Stays empty when the query gave no row or access was denied.
        return fileName;
    }

    public static File convertContentUriToFile(ContentResolver contentResolver, Uri uri) {
        File file = null;
        try {
            // DATA holds a file-system path; the File is built from it without checking that the
            // file exists.
            Cursor query = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        logger.t("Convert file:%s", query.getString(0));
                        file = new File(query.getString(0));
                    }
                } catch (Throwable error) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (SecurityException e) {
            logger.e(e, "Security error on device storage", new Object[0]);
        }
        // null when no row came back or access was denied.
        return file;
    }

    /**
     * Returns 0 both for an empty file and when the size could not be read, so callers cannot tell
     * the two apart.
     */
    public static long getFileSizeFromContentUri(ContentResolver contentResolver, Uri uri) {
        long size = 0;
        try {
            Cursor query = contentResolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        logger.t("Convert file:%s", query.getLong(0));
                        size = query.getLong(0);
                    }
                } catch (Throwable error) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (SecurityException e) {
            logger.e(e, "Security error on device storage", new Object[0]);
        }
        return size;
    }
}
