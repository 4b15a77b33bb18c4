/*
 * Builds the image cache path under external storage once per process and keeps it in static
 * fields shared by all instances.
 */
package solreza.backend;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class CacheDirectory {
    public static final CacheDirectory INSTANCE = new CacheDirectory();
    public static String cachePath;
    public static String externalRootPath;
    public static boolean initialized = false;

    public CacheDirectory() {
        Locale.getDefault();
        new ArrayList();
        new ArrayList();
        new HashMap();
        // initialized ^ true equals !initialized, so this returns once the paths are set. Only the
        // first construction reads external storage.
        if (!(initialized ^ true)) {
            return;
        }
        File file = Environment.getExternalStorageDirectory();
        externalRootPath = file.getPath();
        // The path ends with a slash, so file names can be appended directly.
        cachePath = externalRootPath + "/Acme_WU/.Cache/Image/";
        initialized = true;
    }
}
