/*
 * Converts live-view AF modes to and from one-byte codes 0 through 5. The two switches mirror each
 * other, so a listed mode survives a round trip through toByte and fromByte.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AfModeAtLiveView;

public abstract class AfModeCodec {
    public static byte toByte(AfModeAtLiveView afModeAtLiveView) {
        switch (afModeAtLiveView) {
            case AF_S:
                return (byte) 0;
            case AF_C:
                return (byte) 1;
            case AF_F:
                return (byte) 2;
            case MF_FIXED:
                return (byte) 3;
            case MF_SELECTED:
                return (byte) 4;
            case AF_A:
                return (byte) 5;
            // Reached for UNKNOWN and any constant not listed above, so toByte(UNKNOWN) gives -1,
            // which fromByte maps back to UNKNOWN. A null argument throws NullPointerException at
            // the switch.
            default:
                return (byte) -1;
        }
    }

    public static AfModeAtLiveView fromByte(byte afModeByte) {
        switch (afModeByte) {
            case (byte) 0:
                return AfModeAtLiveView.AF_S;
            case (byte) 1:
                return AfModeAtLiveView.AF_C;
            case (byte) 2:
                return AfModeAtLiveView.AF_F;
            case (byte) 3:
                return AfModeAtLiveView.MF_FIXED;
            case (byte) 4:
                return AfModeAtLiveView.MF_SELECTED;
            case (byte) 5:
                return AfModeAtLiveView.AF_A;
            default:
                return AfModeAtLiveView.UNKNOWN;
        }
    }
}
