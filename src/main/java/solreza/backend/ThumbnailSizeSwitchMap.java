/*
 * Builds, once at class load, a lookup from SmartDeviceImageThumbnailSize ordinals to the values
 * 1, 2 and 3 for MONITOR, PREVIEW and THUMBNAIL.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageThumbnailSize;

public abstract class ThumbnailSizeSwitchMap {
    // Maps each thumbnail size ordinal to its switch case index.
    public static final int[] smartDeviceImageThumbnailSizeSwitchMap;

    static {
        // The array is sized by values(), so any other constant keeps 0. Each write catches
        // NoSuchFieldError, so a constant absent at runtime leaves its slot 0 instead of failing
        // class initialisation.
        int[] switchMap = new int[SmartDeviceImageThumbnailSize.values().length];
        try {
            switchMap[SmartDeviceImageThumbnailSize.MONITOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[SmartDeviceImageThumbnailSize.PREVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[SmartDeviceImageThumbnailSize.THUMBNAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        smartDeviceImageThumbnailSizeSwitchMap = switchMap;
    }
}
