/*
 * Holds three lookup tables, each indexed by an enum ordinal, for the command-feature select
 * action, the camera connection mode and the connection type. Listed constants get case numbers
 * from 1 upward, and unlisted ones stay 0. The connection-mode numbering here differs from
 * CameraConnectionModeSwitchMap: CHANGING_MODE is 2 and WIFI_DIRECT is 3, and WIFI_STATION is not
 * listed, so it reads 0. A switch must therefore use this table's numbers. Each entry swallows
 * NoSuchFieldError on its own, so a missing constant leaves just its slot at 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

public abstract class ConnectionSwitchMap2 {
   /**
    * Maps COMMAND_FEATURE_GET_LSS_IMAGE to 1, COMMAND_FEATURE_GET_PARTIAL_IMAGE to 2 and NO_SELECT
    * to 3.
    */
   public static final int[] getCommandFeatureSelectActionSwitchMap = new int[CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.values().length];
   public static final int[] cameraConnectionModeSwitchMap;
   public static final int[] connectionTypeSwitchMap;

   static {
      try {
         getCommandFeatureSelectActionSwitchMap[CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.COMMAND_FEATURE_GET_LSS_IMAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         getCommandFeatureSelectActionSwitchMap[CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.COMMAND_FEATURE_GET_PARTIAL_IMAGE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         getCommandFeatureSelectActionSwitchMap[CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.NO_SELECT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // Allocated after the first table is filled. For example, a WIFI_STATION mode looks up 0
      // here, which matches none of the three cases.
      cameraConnectionModeSwitchMap = new int[CameraConnectionMode.values().length];
      try {
         cameraConnectionModeSwitchMap[CameraConnectionMode.PAIRING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         cameraConnectionModeSwitchMap[CameraConnectionMode.CHANGING_MODE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         cameraConnectionModeSwitchMap[CameraConnectionMode.WIFI_DIRECT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // WIFI maps to 1 and BTC to 2. Any other ConnectionType reads 0.
      connectionTypeSwitchMap = new int[CameraControllerRepository.ConnectionType.values().length];
      try {
         connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.WIFI.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.BTC.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
