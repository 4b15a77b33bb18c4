package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

public abstract class BluetoothEnablerResultMap {
   /**
    * Indexed by enum ordinal. Mapped results hold the case numbers 1 to 3, and an unmapped result
    * stays 0.
    */
   public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$EnabledResult = new int[BluetoothEnabler.EnabledResult.values().length];
   public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$DisabledResult;

   static {
      // Catching NoSuchFieldError lets the class still load if an enum constant is missing at run
      // time. That entry then stays 0.
      try {
         $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$EnabledResult[BluetoothEnabler.EnabledResult.CANCEL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$EnabledResult[BluetoothEnabler.EnabledResult.FAILED_ENABLED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$EnabledResult[BluetoothEnabler.EnabledResult.TIMEOUT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$DisabledResult = new int[BluetoothEnabler.DisabledResult.values().length];
      try {
         $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$DisabledResult[BluetoothEnabler.DisabledResult.CANCEL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$DisabledResult[BluetoothEnabler.DisabledResult.FAILED_DISABLED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$nikon$solreza$cmru$backend$utils$BluetoothEnabler$DisabledResult[BluetoothEnabler.DisabledResult.TIMEOUT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
