/*
 * Builds, once at class load, a lookup array indexed by DorvoLioType ordinal that switch code can
 * use. Each assignment sits in its own try, so a constant missing at run time, which raises
 * NoSuchFieldError, leaves only that slot unset while the others still fill.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

/**
 * Maps each DorvoLioType ordinal to a stable case number from 1 to 6, so a switch keeps working
 * if the enum's order changes.
 */
public abstract class DorvoLioTypeSwitchMap {
    public static final int[] dorvoLioTypeSwitchMap;

    static {
        // Sized from values(), so every ordinal has a slot; constants not assigned below keep the
        // default 0, which matches none of the case numbers.
        dorvoLioTypeSwitchMap = new int[DorvoLioType.values().length];
        try {
            DorvoLioTypeSwitchMap.dorvoLioTypeSwitchMap[DorvoLioType.CAPTURE_INFORMATION.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            DorvoLioTypeSwitchMap.dorvoLioTypeSwitchMap[DorvoLioType.COPYRIGHT.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            DorvoLioTypeSwitchMap.dorvoLioTypeSwitchMap[DorvoLioType.CAPTURE_DATE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {
        }
        try {
            DorvoLioTypeSwitchMap.dorvoLioTypeSwitchMap[DorvoLioType.EXIF_COMMENT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {
        }
        try {
            DorvoLioTypeSwitchMap.dorvoLioTypeSwitchMap[DorvoLioType.FREE_COMMENT.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {
        }
        try {
            DorvoLioTypeSwitchMap.dorvoLioTypeSwitchMap[DorvoLioType.LOGO.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {
        }
    }
}
