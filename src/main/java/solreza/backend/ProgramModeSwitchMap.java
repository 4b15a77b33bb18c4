/*
 * Builds two lookup tables that turn enum constants into small case numbers by ordinal, one for
 * selectable exposure program mode values and one for ProgramMode. A slot holds 0 for any constant
 * not listed.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureProgramModeCaptureParameter;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;

public abstract class ProgramModeSwitchMap {
    public static final int[] selectableExposureProgramModePropertyValueSwitchMap;
    public static final int[] programModeSwitchMap;

    static {
        // The table is sized to the enum's constant count so every ordinal has a slot, and MANUAL
        // through AUTO_MODE get 1 to 5 in listing order.
        int[] iArr = new int[ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at run time,
        // which raises NoSuchFieldError, leaves its slot at 0 instead of stopping class
        // initialisation.
        try {
            iArr[ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue.AUTOMATIC.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue.APERTURE_PRIORITY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue.SHUTTER_PRIORITY.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue.AUTO_MODE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        selectableExposureProgramModePropertyValueSwitchMap = iArr;
        int[] iArr2 = new int[ProgramMode.values().length];
        try {
            // UNKNOWN through S get 1 to 6, so for example ProgramMode.M yields 3 and
            // ProgramMode.A yields 5.
            iArr2[ProgramMode.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ProgramMode.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ProgramMode.M.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ProgramMode.P.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ProgramMode.A.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ProgramMode.S.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        programModeSwitchMap = iArr2;
    }
}
