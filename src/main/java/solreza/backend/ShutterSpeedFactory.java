/*
 * Builds a shutter speed parameter from a raw value split in two, preferring a selectable enum
 * constant and otherwise falling back to a read-only value.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ShutterSpeedCaptureParameter$SelectableShutterSpeedPropertyValue;

public abstract class ShutterSpeedFactory {
    public static final ShutterSpeedSetting fromRawValue(int upper, int lower) {
        // Joins two 16-bit halves: upper 1 and lower 10 give 65546. lower is not masked, so it
        // must fit in 16 bits.
        int rawValue = (upper << 16) | lower;
        for (ShutterSpeedCaptureParameter$SelectableShutterSpeedPropertyValue value : ShutterSpeedCaptureParameter$SelectableShutterSpeedPropertyValue.values()) {
            if (value.getValue() == rawValue) {
                return new SelectableShutterSpeedCaptureParameter(value);
            }
        }
        return new ReadOnlyShutterSpeedCaptureParameter(new ReadOnlyShutterSpeedPropertyValue(rawValue));
    }
}
