/*
 * Holds two lookup tables that map focus-mode enums, by ordinal, to case numbers. Each table is
 * built in a local array and only then assigned to its final field. The two numberings differ. In
 * the still-focus table AF_S is 1, AF_C 2, MF 3 and AF_A 4. In the FocusMode table UNKNOWN takes
 * 1, so AF_S is 2, AF_C 3, MF 4 and AF_A 5. A switch must use the numbers of the matching table.
 * Constants that are not listed, or that are absent at run time, read 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusModeDeviceParameter$StillFocusModePropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FocusMode;

public abstract class FocusModeSwitchMap {
   public static final int[] stillFocusModePropertyValueSwitchMap;
   public static final int[] focusModeSwitchMap;

   static {
      // Sized from values().length so every ordinal has a slot before any entry is set.
      int[] stillFocusModes = new int[StillFocusModeDeviceParameter$StillFocusModePropertyValue.values().length];
      try {
         stillFocusModes[StillFocusModeDeviceParameter$StillFocusModePropertyValue.AF_S.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         stillFocusModes[StillFocusModeDeviceParameter$StillFocusModePropertyValue.AF_C.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         stillFocusModes[StillFocusModeDeviceParameter$StillFocusModePropertyValue.MF.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         stillFocusModes[StillFocusModeDeviceParameter$StillFocusModePropertyValue.AF_A.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      // Published to the static field only after all four entries are attempted.
      stillFocusModePropertyValueSwitchMap = stillFocusModes;
      // This table starts from UNKNOWN = 1, which shifts every shared mode up by one compared with
      // the still-focus table.
      int[] focusModes = new int[FocusMode.values().length];
      try {
         focusModes[FocusMode.UNKNOWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         focusModes[FocusMode.AF_S.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         focusModes[FocusMode.AF_C.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         focusModes[FocusMode.MF.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         focusModes[FocusMode.AF_A.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      focusModeSwitchMap = focusModes;
   }
}
