/*
 * Builds three lookup tables when the class loads. Each table turns an enum constant's ordinal
 * into a fixed case number starting at 1, so callers can switch on small stable integers instead
 * of on ordinals that shift when an enum is reordered. Each table is sized to its enum's
 * values().length, and every listed constant gets its own number. Any constant left out reads as
 * 0. The three tables are filled one after another in the static block and share no state, and
 * each keeps its own numbering, so the same constant name can get different numbers in different
 * tables.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode;

public abstract class AfAreaModeSwitchMap {
    /**
     * Indexed by FocusMeteringModePropertyValue ordinal; holds 1 to 6 for the six constants set
     * below and 0 for any other constant.
     */
    public static final int[] focusMeteringModePropertyValueSwitchMap;
    /**
     * Indexed by StillFocusMeteringModePropertyValue ordinal; holds 1 to 15 for the listed
     * constants and 0 for the rest.
     */
    public static final int[] stillFocusMeteringModePropertyValueSwitchMap;
    /**
     * Indexed by AFAreaMode ordinal; holds 1 to 16, with UNKNOWN treated as an ordinary entry
     * numbered 7.
     */
    public static final int[] afAreaModeSwitchMap;

    static {
        // Sizing from values().length gives one slot per constant, so indexing by any ordinal of
        // this enum stays in bounds, and new int[] starts every slot at 0.
        int[] focusModes = new int[FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.values().length];
        try {
            // Each assignment sits in its own try, so if a named constant is absent from the enum
            // at run time, the NoSuchFieldError skips only that entry and the rest of the table
            // still fills.
            focusModes[FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.DYNAMIC_AF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focusModes[FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.SINGLE_POINT_AF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            focusModes[FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.AUTO_AREA_AF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            focusModes[FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.PIN_POINT_AF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            focusModes[FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.WIDE_AREA_AF_S.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            focusModes[FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue.WIDE_AREA_AF_L.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The public field is set only after every entry of the local array has been written.
        focusMeteringModePropertyValueSwitchMap = focusModes;
        // The still table uses its own numbering: PIN_POINT_AF is 4 in the table above but 7 here,
        // because TRACKING_3D, DYNAMIC_AF_M and DYNAMIC_AF_L take 4 to 6 first.
        int[] stillFocusModes = new int[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.values().length];
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.DYNAMIC_AF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.SINGLE_POINT_AF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.AUTO_AREA_AF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.TRACKING_3D.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.DYNAMIC_AF_M.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.DYNAMIC_AF_L.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.PIN_POINT_AF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.WIDE_AREA_AF_S.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // The HUMAN and ANIMAL variants get their own numbers (10 and 11 here, then 14 and 15
            // for AUTO_AREA_AF), so code reading this table must use these values and not those of
            // the AFAreaMode table, where the CHARACTER names get 11 and 15.
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_HUMAN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_ANIMAL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C1.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C2.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.AUTO_AREA_AF_HUMAN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            stillFocusModes[StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue.AUTO_AREA_AF_ANIMAL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        stillFocusMeteringModePropertyValueSwitchMap = stillFocusModes;
        // Worked example: AFAreaMode.WIDE_AREA_AF_L maps to 6, the same as in the first table, but
        // UNKNOWN then takes 7, so TRACKING_3D gets 8 here while the still table gives it 4.
        int[] afAreaModes = new int[AFAreaMode.values().length];
        try {
            afAreaModes[AFAreaMode.DYNAMIC_AF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.SINGLE_POINT_AF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.AUTO_AREA_AF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.PIN_POINT_AF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.WIDE_AREA_AF_S.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.WIDE_AREA_AF_L.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN has an explicit number, so a switch on this table can tell it apart from
            // constants that are not listed and read as 0.
            afAreaModes[AFAreaMode.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.TRACKING_3D.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.DYNAMIC_AF_M.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.DYNAMIC_AF_L.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.WIDE_AREA_AF_L_CHARACTER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.WIDE_AREA_AF_L_ANIMAL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.WIDE_AREA_AF_C1.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.WIDE_AREA_AF_C2.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.AUTO_AREA_AF_L_CHARACTER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            afAreaModes[AFAreaMode.AUTO_AREA_AF_L_ANIMAL.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        afAreaModeSwitchMap = afAreaModes;
    }
}
