/*
 * Maps CameraConnectionMode constants by ordinal to case numbers: PAIRING 1, WIFI_DIRECT 2,
 * CHANGING_MODE 3 and WIFI_STATION 4, with 0 for any mode not listed. Each entry is guarded on its
 * own, so a mode that is absent at run time leaves only its own slot at 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

public abstract class CameraConnectionModeSwitchMap {
   public static final int[] cameraConnectionModeSwitchMap = new int[CameraConnectionMode.values().length];

   static {
      try {
         cameraConnectionModeSwitchMap[CameraConnectionMode.PAIRING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         cameraConnectionModeSwitchMap[CameraConnectionMode.WIFI_DIRECT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         cameraConnectionModeSwitchMap[CameraConnectionMode.CHANGING_MODE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         cameraConnectionModeSwitchMap[CameraConnectionMode.WIFI_STATION.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
