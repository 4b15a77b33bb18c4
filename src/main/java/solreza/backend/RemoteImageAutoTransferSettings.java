/*
 * Stores the chosen automatic image-transfer size as a string in a private SharedPreferences file.
 * The normal setting and the BTC setting use separate keys. Both save methods store "IMAGE_OFF"
 * for null and accept only the original, 8MP and 2MP sizes, throwing for any other value. Each
 * save writes a single key and goes through apply(), so nothing is returned to show that the write
 * reached disk.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class RemoteImageAutoTransferSettings {
    public static final BackendLogger logger = new BackendLogger(RemoteImageAutoTransferSettings.class);
    public final SharedPreferences preferences;

    public RemoteImageAutoTransferSettings(Context context) {
        // MODE_PRIVATE limits the preferences file to this app, and the file name is the same as
        // the key used by saveImageSize.
        this.preferences = context.getSharedPreferences("RemoteImageAutoTransferSetting", Context.MODE_PRIVATE);
    }

    public final void saveImageSize(CameraImageAutoTransferImageSize cameraImageAutoTransferImageSize) {
        String sizeName;
        SharedPreferences.Editor edit = this.preferences.edit();
        // Null means transfer is off; it is stored as "IMAGE_OFF", and the key is not removed.
        if (cameraImageAutoTransferImageSize == null) {
            sizeName = "IMAGE_OFF";
        } else {
            switch (cameraImageAutoTransferImageSize) {
                case IMAGE_ORIGINAL:
                    sizeName = "IMAGE_ORIGINAL";
                    break;
                case IMAGE_8MP:
                    sizeName = "IMAGE_8MP";
                    break;
                case IMAGE_2MP:
                    sizeName = "IMAGE_2MP";
                    break;
                // Any other constant is logged and rejected before putString, so the value saved
                // earlier stays in place.
                default:
                    logger.e("this size is an illegal argument. : %s", cameraImageAutoTransferImageSize.toString());
                    throw new IllegalArgumentException("this size is an illegal argument.");
            }
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        edit.putString("RemoteImageAutoTransferSetting", sizeName).apply();
    }

    /**
     * Uses the same mapping as saveImageSize under a different key, so changing one setting never
     * touches the other.
     */
    public final void saveImageSizeForBtc(CameraImageAutoTransferImageSize cameraImageAutoTransferImageSize) {
        String sizeName;
        SharedPreferences.Editor edit = this.preferences.edit();
        if (cameraImageAutoTransferImageSize == null) {
            sizeName = "IMAGE_OFF";
        } else {
            switch (cameraImageAutoTransferImageSize) {
                case IMAGE_ORIGINAL:
                    sizeName = "IMAGE_ORIGINAL";
                    break;
                case IMAGE_8MP:
                    sizeName = "IMAGE_8MP";
                    break;
                case IMAGE_2MP:
                    sizeName = "IMAGE_2MP";
                    break;
                default:
                    logger.e("this size is an illegal argument. : %s", cameraImageAutoTransferImageSize.toString());
                    throw new IllegalArgumentException("this size is an illegal argument.");
            }
        }
        // Only the BTC key is written here.
        edit.putString("RemoteImageAutoTransferSettingForBtc", sizeName).apply();
    }
}
