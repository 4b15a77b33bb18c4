/*
 * Persists the auto-transfer on/off flag and the transfer image size into one private preferences
 * file that is opened once, at construction. Both setters write through that same
 * SharedPreferences instance. The size is stored as a fixed string per enum constant rather than
 * as an ordinal.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * Saves auto-transfer preferences in the "CameraImageAutoTransferSettings" SharedPreferences file.
 */
public final class AutoTransferPreferences
        extends Base64Utils {

    public static final BackendLogger logger;
    public final SharedPreferences preferences;

    static {
        logger = new BackendLogger(AutoTransferPreferences.class);
    }

    /**
     * MODE_PRIVATE limits the file to this app. Every instance names the same file, so separate
     * instances read and write the same stored values.
     */
    public AutoTransferPreferences(final Context context) {
        this.preferences = context.getSharedPreferences("CameraImageAutoTransferSettings", Context.MODE_PRIVATE);
    }

    /**
     * Writes under the key "AutoTransferEnabled"; when the value is committed is decided inside
     * PreferenceUtil.
     */
    public final void setAutoTransferEnabled(final boolean setNewEnabled) {
        PreferenceUtil.putBoolean(this.preferences, "AutoTransferEnabled", setNewEnabled);

    }

    /**
     * Stores the size as its constant name; sizes outside the three handled values are logged and
     * rejected with IllegalArgumentException, and nothing is written.
     */
    public final void setAutoTransferSize(final CameraImageAutoTransferImageSize imageSize) {
        // The editor is opened before the switch, so on the illegal-size path it is never applied
        // and the stored values stay unchanged.
        final SharedPreferences.Editor edit = this.preferences.edit();
        final String s;
        // A null size throws NullPointerException here, before the logging default branch is
        // reached.
        switch (imageSize) {
            case IMAGE_8MP:
                s = "IMAGE_8MP";
                break;
            case IMAGE_ORIGINAL:
                s = "IMAGE_ORIGINAL";
                break;
            case IMAGE_2MP:
                s = "IMAGE_2MP";
                break;
            default:
                AutoTransferPreferences.logger.e("this size is an illegal argument. : %s", imageSize.toString());
                throw new IllegalArgumentException("this size is an illegal argument.");
        }
        // apply() updates memory at once and writes to disk in the background. Example: IMAGE_2MP
        // stores the string "IMAGE_2MP" under "AutoTransferSize".
        edit
                .putString("AutoTransferSize", s)
                .apply();
    }
}
