/*
 * Reads this app's version name from the package manager and cuts it to its first two
 * dot-separated parts.
 */
package solreza.backend;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class VersionProvider implements VersionNumberSource {
    public static final BackendLogger logger = new BackendLogger(VersionProvider.class);
    public final Context context;

    public VersionProvider(Context context) {
        this.context = context;
    }

    public final String getVersionNumber() {
        String versionName;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // Flags 0 requests the basic package info without extra data.
            versionName = packageManager.getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.e(e, "getVersionNumber failed...");
            // On lookup failure the empty name passes through the split below and is returned
            // unchanged.
            versionName = "";
        }
        // The dot is escaped because split takes a regex.
        String[] split = versionName.split("\\.");
        String majorVersion = split[0];
        if (1 >= split.length) {
            return majorVersion;
        }
        // E.g. "2.15.3" gives "2.15", while "7" returned above as "7".
        return majorVersion + "." + split[1];
    }
}
