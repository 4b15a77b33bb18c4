/*
 * Builds a lookup table once, when the class loads. The ordinals are read from the enum at
 * runtime, so code switching on the table keeps the same case numbers even if the constants are
 * reordered.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

/**
 * Maps DorvoLioType ordinals to switch case numbers 1 to 6. Unmapped types read as 0.
 */
public abstract class DorvoLioTypeMapper {
    /**
     * Sized from the enum at class load, so every current constant has a slot. For example, LOGO's
     * slot holds 2 wherever LOGO sits in the enum.
     */
    public static final int[] dorvoLioTypeSwitchMap = new int[DorvoLioType.values().length];

    static {
        // Each NoSuchFieldError catch lets the table finish building if a listed constant is
        // absent from the enum at runtime. That constant's entry then stays 0.
        try {
            dorvoLioTypeSwitchMap[DorvoLioType.FREE_COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dorvoLioTypeSwitchMap[DorvoLioType.LOGO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dorvoLioTypeSwitchMap[DorvoLioType.CAPTURE_INFORMATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dorvoLioTypeSwitchMap[DorvoLioType.COPYRIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dorvoLioTypeSwitchMap[DorvoLioType.CAPTURE_DATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dorvoLioTypeSwitchMap[DorvoLioType.EXIF_COMMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
