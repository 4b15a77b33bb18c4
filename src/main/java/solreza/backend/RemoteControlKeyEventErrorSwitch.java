/*
 * Builds a case-number table for CameraSetRemoteControlKeyEventErrorCode: NOT_REMOTE_MODE maps to
 * 1 and every other code to 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode;

public abstract class RemoteControlKeyEventErrorSwitch {
  public static final int[] cameraSetRemoteControlKeyEventErrorCodeSwitchMap;

  static {
    int[] ordinals = new int[CameraSetRemoteControlKeyEventErrorCode.values().length];
    try {
      ordinals[CameraSetRemoteControlKeyEventErrorCode.NOT_REMOTE_MODE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // constant absent at runtime
    }
    // The field is assigned once, after the local array is filled, even when the constant is
    // missing at runtime.
    cameraSetRemoteControlKeyEventErrorCodeSwitchMap = ordinals;
  }
}
