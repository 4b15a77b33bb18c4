/*
 * Translates BluetoothEnabler enabled and disabled result constants into small integer codes,
 * indexed by each constant's ordinal: CANCEL becomes 1, the failure constant 2 and TIMEOUT 3.
 * Constants not listed keep the array default of 0, so a switch on these codes sends them to its
 * default branch.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

public abstract class BluetoothEnablerResultMap {
   public static final int[] enabledResultSwitchMap = new int[BluetoothEnabler.EnabledResult.values().length];
   public static final int[] disabledResultSwitchMap;

   static {
      // Each assignment has its own try, so a constant missing from the enum at run time leaves
      // only its own entry at 0 and does not abort class initialisation.
      try {
         enabledResultSwitchMap[BluetoothEnabler.EnabledResult.CANCEL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         enabledResultSwitchMap[BluetoothEnabler.EnabledResult.FAILED_ENABLED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         enabledResultSwitchMap[BluetoothEnabler.EnabledResult.TIMEOUT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // Sized from DisabledResult.values(), so every DisabledResult ordinal is a valid index.
      disabledResultSwitchMap = new int[BluetoothEnabler.DisabledResult.values().length];
      try {
         disabledResultSwitchMap[BluetoothEnabler.DisabledResult.CANCEL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         disabledResultSwitchMap[BluetoothEnabler.DisabledResult.FAILED_DISABLED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         disabledResultSwitchMap[BluetoothEnabler.DisabledResult.TIMEOUT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
