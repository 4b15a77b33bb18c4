/*
 * Lookup table indexed by CameraSetRemoteControlKeyEventErrorCode ordinal. NOT_REMOTE_MODE maps to
 * 1 and every other constant to 0; the catch leaves all slots at 0 if that constant is absent at
 * run time.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode;

public abstract class RemoteControlKeyEventErrorCodeMap {
    public static final int[] cameraSetRemoteControlKeyEventErrorCodeSwitchMap;

    static {
        int[] mapping = new int[CameraSetRemoteControlKeyEventErrorCode.values().length];
        try {
            mapping[CameraSetRemoteControlKeyEventErrorCode.NOT_REMOTE_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        cameraSetRemoteControlKeyEventErrorCodeSwitchMap = mapping;
    }
}
