/*
 * Ordinal-indexed lookup tables that turn the ISO auto control property value enum and the
 * IsoAutoControl enum into case numbers for switch statements.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoControlDeviceParameter$ISOAutoControlPropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.IsoAutoControl;

public abstract class IsoAutoControlSwitchMap {
    public static final int[] isoAutoControlPropertyValueSwitchMap;
    public static final int[] isoAutoControlSwitchMap;

    static {
        // Filled in a local array and assigned to the final field only once complete; ordinals not
        // listed stay 0, so a switch reading them falls to its default.
        int[] propertyValueMap = new int[ISOAutoControlDeviceParameter$ISOAutoControlPropertyValue.values().length];
        try {
            propertyValueMap[ISOAutoControlDeviceParameter$ISOAutoControlPropertyValue.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyValueMap[ISOAutoControlDeviceParameter$ISOAutoControlPropertyValue.ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        isoAutoControlPropertyValueSwitchMap = propertyValueMap;
        int[] isoAutoControlMap = new int[IsoAutoControl.values().length];
        try {
            // Numbers follow the order of this block, not the enum ordinals: UNKNOWN 1, OFF 2, ON
            // 3. Each is guarded, so a missing constant leaves its slot 0.
            isoAutoControlMap[IsoAutoControl.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            isoAutoControlMap[IsoAutoControl.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            isoAutoControlMap[IsoAutoControl.ON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        isoAutoControlSwitchMap = isoAutoControlMap;
    }
}
