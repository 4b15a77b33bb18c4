/*
 * Maps flicker-reduction settings to one-byte codes and back: OFF is 0 and ON is 1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FlickerReductionSetting;

public abstract class FlickerReductionConverter {
    public static byte toCode(FlickerReductionSetting setting) {
        // A null setting throws NullPointerException from the enum switch.
        switch (setting) {
            case OFF:
                return (byte) 0;
            case ON:
                return (byte) 1;
            default:
                // Any other setting gives -1, which fromCode maps to UNKNOWN, so a round trip
                // stays consistent.
                return (byte) -1;
        }
    }

    public static FlickerReductionSetting fromCode(byte code) {
        switch (code) {
            case (byte) 0:
                return FlickerReductionSetting.OFF;
            case (byte) 1:
                return FlickerReductionSetting.ON;
            default:
                return FlickerReductionSetting.UNKNOWN;
        }
    }
}
