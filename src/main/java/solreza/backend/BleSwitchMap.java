/*
 * Holds two lookup tables that turn enum constants into small case numbers for switch statements.
 * Each array is indexed by a constant's ordinal and holds 1 to n for the listed constants, and 0
 * for any constant not listed. Each entry is written inside its own try that swallows
 * NoSuchFieldError, so if a named constant is missing from the enum at run time, only that slot
 * stays 0 and the other entries still load.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.BlePairingProgress;

public abstract class BleSwitchMap {
   public static final int[] blePairingProgressSwitchMap = new int[BlePairingProgress.values().length];
   /**
    * Assigned in the static block only after the pairing-progress table is filled. Maps OK to 1,
    * TIMEOUT to 2, ERROR to 3 and CANCEL to 4.
    */
   public static final int[] bleErrorCodesSwitchMap;

   static {
      try {
         blePairingProgressSwitchMap[BlePairingProgress.PAIRING_STAGE1_CLIENT_DEVICE_NAME_START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         blePairingProgressSwitchMap[BlePairingProgress.PAIRING_STAGE1_CLIENT_DEVICE_NAME_END.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         blePairingProgressSwitchMap[BlePairingProgress.PAIRING_STAGE1_SERVER_DEVICE_NAME_START.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         blePairingProgressSwitchMap[BlePairingProgress.PAIRING_STAGE1_SERVER_DEVICE_NAME_END.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         blePairingProgressSwitchMap[BlePairingProgress.PAIRING_STAGE1_CURRENT_TIME_START.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         blePairingProgressSwitchMap[BlePairingProgress.PAIRING_STAGE1_CURRENT_TIME_END.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         blePairingProgressSwitchMap[BlePairingProgress.PAIRING_STAGE1_COMPLETED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      // Sized from values().length so every ordinal has a slot, including constants this table
      // leaves at 0.
      bleErrorCodesSwitchMap = new int[BleErrorCodes.values().length];
      try {
         bleErrorCodesSwitchMap[BleErrorCodes.OK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         bleErrorCodesSwitchMap[BleErrorCodes.TIMEOUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         bleErrorCodesSwitchMap[BleErrorCodes.ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         bleErrorCodesSwitchMap[BleErrorCodes.CANCEL.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
