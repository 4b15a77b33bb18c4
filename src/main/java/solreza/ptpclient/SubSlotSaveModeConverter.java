/*
 * Maps a byte to SubSlotSaveMode: 0, 1 and 2 have modes, and any other byte, such as -1 for 0xFF,
 * gives UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.SubSlotSaveMode;

public abstract class SubSlotSaveModeConverter {
    public static SubSlotSaveMode toSubSlotSaveMode(byte value) {
        switch (value) {
            case 0:
                return SubSlotSaveMode.SEQUENTIALLY;
            case 1:
                return SubSlotSaveMode.BACKUP;
            case 2:
                return SubSlotSaveMode.RAW_JPEG_SPLIT;
            default:
                return SubSlotSaveMode.UNKNOWN;
        }
    }
}
