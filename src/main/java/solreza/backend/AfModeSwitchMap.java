/*
 * Builds two lookup tables once, when the class loads. Each table turns the ordinal of an
 * autofocus-mode constant from one of two enums into a small case number. Each table has one slot
 * per constant of its enum, so any constant not listed keeps 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AfModeAtLiveView;

public abstract class AfModeSwitchMap
{
  /**
   * Indexed by AfModeAtLiveViewPropertyValue ordinal: AF_S gives 1, AF_C 2, MF 3 and AF_A 4.
   */
  public static final int[] afModeAtLiveViewPropertyValueSwitchMap;
  /**
   * Indexed by AfModeAtLiveView ordinal, with the same numbers, and MF_SELECTED takes 3 where the
   * other table has MF.
   */
  public static final int[] afModeAtLiveViewSwitchMap;
  
  static
  {
    int[] propertyValueMap = new int[AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue.values().length];
    // Each assignment has its own try, so a constant missing from the enum loaded at run time
    // makes NoSuchFieldError skip only that entry.
    try
    {
      propertyValueMap[AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue.AF_S.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      propertyValueMap[AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue.AF_C.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      propertyValueMap[AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue.MF.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      propertyValueMap[AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue.AF_A.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    afModeAtLiveViewPropertyValueSwitchMap = propertyValueMap;
    int[] liveViewMap = new int[AfModeAtLiveView.values().length];
    try
    {
      liveViewMap[AfModeAtLiveView.AF_S.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      liveViewMap[AfModeAtLiveView.AF_C.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      liveViewMap[AfModeAtLiveView.MF_SELECTED.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      liveViewMap[AfModeAtLiveView.AF_A.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    afModeAtLiveViewSwitchMap = liveViewMap;
  }
}
