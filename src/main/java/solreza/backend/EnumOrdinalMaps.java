/*
 * Builds int tables once, at class load, that turn an enum constant's ordinal into a small fixed
 * case number. There is one table for each picture-control enum in both the ptpclient models and
 * the backend picctrldata entities, plus one each for the selectable picture-control value and
 * DefaultFlag. Each table is sized to its enum's values() length and indexed by ordinal. Listed
 * constants get 1, 2, 3 and so on in listing order, and every other slot stays 0. Every store is
 * guarded against NoSuchFieldError, so a constant missing at run time leaves its slot at 0 instead
 * of failing class initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.DefaultFlag;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.BasePictureControl;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CustomCurveFlag;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FilterEffects;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.QuickSharpFlag;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Toning;

/* Ordinal-to-case tables used by switch statements over the picture control enums. */
public abstract class EnumOrdinalMaps {
    /**
     * Indexed by the SelectableActivePicCtrlItemPropertyValue ordinal. It holds 1 to 40 for
     * STANDARD through CUSTOM_9 in the order set below, and 0 for any constant not listed.
     */
    public static final int[] selectableActivePicCtrlItemPropertyValueSwitchMap;
    /**
     * The ptpclient and picctrldata enums have the same simple names but are distinct types with
     * their own ordinals, so each family needs its own table. Both base-control tables map
     * STANDARD, VIVID, SCENERY and AUTO to 1 through 4.
     */
    public static final int[] ptpclientBasePictureControlSwitchMap;
    public static final int[] picctrldataBasePictureControlSwitchMap;
    /**
     * The ptpclient table covers OFF, ON and UNKNOWN as 1, 2 and 3. The picctrldata table below
     * covers only DISABLED and ENABLED, as 1 and 2.
     */
    public static final int[] ptpclientQuickSharpFlagSwitchMap;
    public static final int[] picctrldataQuickSharpFlagSwitchMap;
    /**
     * Both filter-effect tables list only OFF, as 1, so every other filter constant reads 0.
     */
    public static final int[] ptpclientFilterEffectsSwitchMap;
    public static final int[] picctrldataFilterEffectsSwitchMap;
    /**
     * Both toning tables list only BLACK_AND_WHITE, as 1. Every other toning constant maps to 0.
     */
    public static final int[] ptpclientToningSwitchMap;
    public static final int[] picctrldataToningSwitchMap;
    /**
     * ptpclient uses OFF and ON while picctrldata uses DISABLED and ENABLED. In both tables these
     * take 1 and 2 in the same order.
     */
    public static final int[] ptpclientCustomCurveFlagSwitchMap;
    public static final int[] picctrldataCustomCurveFlagSwitchMap;
    /**
     * Maps CURRENT to 1 and DEFAULT to 2. Case numbers mean something only within their own table,
     * so 1 here is unrelated to 1 in any other table.
     */
    public static final int[] defaultFlagSwitchMap;

    static {
        // The length comes from values() at run time, so if the enum gains constants the table
        // grows with it. The new slots read 0 until an entry is added below.
        int[] selectableValues = new int[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.values().length];
        // Each store has its own try, so a constant absent from the enum on the classpath skips
        // only that entry. For example, if NEUTRAL were missing, STANDARD would still get 1 and
        // VIVID 3, and case 2 would simply never appear in the table.
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.NEUTRAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.VIVID.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.MONOCHROME.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.PORTRAIT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.SCENERY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.FLAT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.AUTO.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.FLAT_MONOCHROME.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.DEEP_TONE_MONOCHROME.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.RICH_TONE_PORTRAIT.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.DREAM.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.MORNING.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.POP.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.SUNDAY.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.SOMBER.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.DRAMA.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.SILENCE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.BLEACH.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.MELANCHOLIC.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.PURE.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.DENIM.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.TOY.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.SEPIA.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.BLUE.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.RED.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.PINK.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CHARCOAL.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.GRAPHITE.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.BINARY.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CARBON.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {}
        // CUSTOM_1 through CUSTOM_9 take 32 through 40, so each custom slot's case number is 31
        // plus its digit. For example, CUSTOM_5 gives 31 + 5 = 36.
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_1.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_2.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_3.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_4.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_5.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_6.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_7.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_8.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectableValues[ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue.CUSTOM_9.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {}
        // The static final field is assigned only after all entries are written, so any class
        // reading it after initialization sees the complete table.
        selectableActivePicCtrlItemPropertyValueSwitchMap = selectableValues;

        // This table uses the imported ptpclient BasePictureControl. Only four constants are
        // listed, so any other base control reads 0.
        int[] ptpBaseControls = new int[BasePictureControl.values().length];
        try {
            ptpBaseControls[BasePictureControl.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ptpBaseControls[BasePictureControl.VIVID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ptpBaseControls[BasePictureControl.SCENERY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ptpBaseControls[BasePictureControl.AUTO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        ptpclientBasePictureControlSwitchMap = ptpBaseControls;

        // Fully qualified because the simple name BasePictureControl already refers to the
        // imported ptpclient type. The other picctrldata tables below are qualified for the same
        // reason.
        int[] backendBaseControls = new int[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl.values().length];
        try {
            backendBaseControls[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            backendBaseControls[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl.VIVID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            backendBaseControls[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl.SCENERY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            backendBaseControls[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.BasePictureControl.AUTO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        picctrldataBasePictureControlSwitchMap = backendBaseControls;

        // UNKNOWN has a case number only in the ptpclient table. The picctrldata QuickSharpFlag
        // table lists no such constant.
        int[] ptpQuickSharp = new int[QuickSharpFlag.values().length];
        try {
            ptpQuickSharp[QuickSharpFlag.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ptpQuickSharp[QuickSharpFlag.ON.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ptpQuickSharp[QuickSharpFlag.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        ptpclientQuickSharpFlagSwitchMap = ptpQuickSharp;

        // DISABLED and ENABLED take the same numbers, 1 and 2, that OFF and ON take in the
        // ptpclient table. A constant missing from either enum leaves its slot at 0.
        int[] backendQuickSharp = new int[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag.values().length];
        try {
            backendQuickSharp[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            backendQuickSharp[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag.ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        picctrldataQuickSharpFlagSwitchMap = backendQuickSharp;

        // Only OFF is given a number. Every filter effect other than OFF shares slot value 0, so
        // this table cannot tell them apart.
        int[] ptpFilterEffects = new int[FilterEffects.values().length];
        try {
            ptpFilterEffects[FilterEffects.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        ptpclientFilterEffectsSwitchMap = ptpFilterEffects;

        int[] backendFilterEffects = new int[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.FilterEffects.values().length];
        try {
            backendFilterEffects[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.FilterEffects.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        picctrldataFilterEffectsSwitchMap = backendFilterEffects;

        // Only BLACK_AND_WHITE is numbered, so any other toning value reads 0 and cannot be told
        // apart from the others through this table.
        int[] ptpToning = new int[Toning.values().length];
        try {
            ptpToning[Toning.BLACK_AND_WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        ptpclientToningSwitchMap = ptpToning;

        int[] backendToning = new int[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Toning.values().length];
        try {
            backendToning[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Toning.BLACK_AND_WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        picctrldataToningSwitchMap = backendToning;

        // OFF gives 1 and ON gives 2. Any further ptpclient CustomCurveFlag constant would read 0.
        int[] ptpCustomCurve = new int[CustomCurveFlag.values().length];
        try {
            ptpCustomCurve[CustomCurveFlag.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ptpCustomCurve[CustomCurveFlag.ON.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        ptpclientCustomCurveFlagSwitchMap = ptpCustomCurve;

        // The picctrldata custom-curve flags follow the same 1 and 2 order as the ptpclient table,
        // with DISABLED first and ENABLED second.
        int[] backendCustomCurve = new int[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.CustomCurveFlag.values().length];
        try {
            backendCustomCurve[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.CustomCurveFlag.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            backendCustomCurve[com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.CustomCurveFlag.ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        picctrldataCustomCurveFlagSwitchMap = backendCustomCurve;

        // The DefaultFlag table is sized from DefaultFlag.values(), so an added flag reads 0 until
        // it is given a number here.
        int[] defaultFlags = new int[DefaultFlag.values().length];
        try {
            defaultFlags[DefaultFlag.CURRENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            defaultFlags[DefaultFlag.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        defaultFlagSwitchMap = defaultFlags;
    }
}
