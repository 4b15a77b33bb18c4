/*
 * Maps StillCaptureMode values to and from signed 16-bit codes. Both switches hold the same ten
 * pairs, so each listed mode round-trips. Unlisted codes, such as 0x0003 or 0x8013, decode to
 * UNKNOWN. UNKNOWN and any other mode without a case encode as 0, and fromCode also maps 0 to
 * UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.StillCaptureMode;

public abstract class StillCaptureModeCodec {
    public static StillCaptureMode fromCode(short code) {
        switch (code) {
            case 0x0001:
                return StillCaptureMode.SINGLE_FRAME_SHOOTING;
            case 0x0002:
                return StillCaptureMode.HIGH_SPEED_CONTINUOUS_SHOOTING;
            // Codes from 0x8000 up exceed Short.MAX_VALUE and need the cast. As shorts, 0x8010
            // becomes -32752 and 0x811E becomes -32482.
            case (short) 0x8010:
                return StillCaptureMode.LOW_SPEED_CONTINUOUS_SHOOTING;
            case (short) 0x8011:
                return StillCaptureMode.SELF_TIMER_SHOOTING;
            case (short) 0x8012:
                return StillCaptureMode.MIRROR_UP_SHOOTING;
            case (short) 0x8016:
                return StillCaptureMode.SILENT_SHOOTING;
            case (short) 0x8018:
                return StillCaptureMode.SILENT_CONTINUOUS_SHOOTING;
            case (short) 0x8019:
                return StillCaptureMode.SILENT_CONTINUOUS_SHOOTING_EX;
            case (short) 0x8100:
                return StillCaptureMode.SET_QUICK_POSITION;
            case (short) 0x811E:
                return StillCaptureMode.HIGH_SPEED_FRAME_CAPTURE;
            default:
                return StillCaptureMode.UNKNOWN;
        }
    }

    /**
     * The value must not be null, because switching on a null enum throws NullPointerException.
     */
    public static short toCode(StillCaptureMode value) {
        switch (value) {
            case SINGLE_FRAME_SHOOTING:
                return 0x0001;
            case HIGH_SPEED_CONTINUOUS_SHOOTING:
                return 0x0002;
            case LOW_SPEED_CONTINUOUS_SHOOTING:
                return (short) 0x8010;
            case SELF_TIMER_SHOOTING:
                return (short) 0x8011;
            case MIRROR_UP_SHOOTING:
                return (short) 0x8012;
            case SILENT_SHOOTING:
                return (short) 0x8016;
            case SILENT_CONTINUOUS_SHOOTING:
                return (short) 0x8018;
            case SILENT_CONTINUOUS_SHOOTING_EX:
                return (short) 0x8019;
            case SET_QUICK_POSITION:
                return (short) 0x8100;
            case HIGH_SPEED_FRAME_CAPTURE:
                return (short) 0x811E;
            default:
                return 0;
        }
    }
}
