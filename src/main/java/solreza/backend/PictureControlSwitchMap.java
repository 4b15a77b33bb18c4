/*
 * Fills a static table, indexed by ordinal, that gives AUTO, STANDARD, VIVID and SCENERY the case
 * numbers 1 to 4. Every other BasePictureControl constant reads 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl;

// Ordinal lookup table used by switches over BasePictureControl.
public abstract class PictureControlSwitchMap {
    public static final int[] basePictureControlSwitchMap;

    static {
        // Filled in a local array and assigned to the final field only after every entry is tried.
        // A constant absent at run time is skipped through its NoSuchFieldError catch and stays 0.
        int[] mapping = new int[BasePictureControl.values().length];
        try {
            mapping[BasePictureControl.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BasePictureControl.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BasePictureControl.VIVID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BasePictureControl.SCENERY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        basePictureControlSwitchMap = mapping;
    }
}
