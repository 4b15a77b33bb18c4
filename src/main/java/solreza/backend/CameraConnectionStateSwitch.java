/*
 * Maps each CameraConnectionState ordinal to a case number: CONNECTED gets 1 and every other state
 * stays 0. A CONNECTED constant missing at runtime is tolerated.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;

public abstract class CameraConnectionStateSwitch {
  public static final int[] cameraConnectionStateSwitchMap = new int[CameraConnectionState.values().length];

  static {
    try {
      cameraConnectionStateSwitchMap[CameraConnectionState.CONNECTED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // constant absent at runtime
    }
  }
}
