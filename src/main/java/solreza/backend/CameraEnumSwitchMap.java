/*
 * Lookup tables that turn enum ordinals into small case numbers. Each array is sized to its enum's
 * constant count, and each listed constant gets 1 or 2, for example STILL gives 1 and MOVIE gives
 * 2. Every other slot stays 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterButtonLongPressFunction;

/** Ordinal lookup tables for switches over camera entity enums. */
public abstract class CameraEnumSwitchMap {
  public static final int[] cameraShutterButtonLongPressFunctionSwitchMap = new int[CameraShutterButtonLongPressFunction.values().length];
  public static final int[] cameraRemoteShootingModeSwitchMap;

  static {
    // Each assignment is guarded on its own, so a constant missing at run time leaves only its
    // slot at 0 instead of failing class initialization.
    try {
      cameraShutterButtonLongPressFunctionSwitchMap[CameraShutterButtonLongPressFunction.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      cameraShutterButtonLongPressFunctionSwitchMap[CameraShutterButtonLongPressFunction.BULB_SHOOTING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    cameraRemoteShootingModeSwitchMap = new int[CameraRemoteShootingMode.values().length];
    try {
      cameraRemoteShootingModeSwitchMap[CameraRemoteShootingMode.STILL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      cameraRemoteShootingModeSwitchMap[CameraRemoteShootingMode.MOVIE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
