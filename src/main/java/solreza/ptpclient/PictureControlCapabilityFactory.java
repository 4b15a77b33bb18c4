package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PictureControlCapability;

public abstract class PictureControlCapabilityFactory {

  /**
   * Getters are matched by position, not by name: the twelve fields after the status byte give
   * capability flags and the six after that give default levels. Changing the order moves every
   * value to the wrong setting.
   */
  public static PictureControlCapability buildCapability(DeviceStatusBlock block) {

    PictureControlCapability capability = new PictureControlCapability();

    capability.setApplyLevelCapability(CapabilityConverter.toCapability(block.getStatus()));
    capability.setQuickSharpCapability(CapabilityConverter.toCapability(block.getQuality()));
    capability.setSharpeningCapability(CapabilityConverter.toCapability(block.getSizeCode()));
    capability.setMiddleRangeSharpeningCapability(CapabilityConverter.toCapability(block.getWhiteBalance()));
    capability.setClarityCapability(CapabilityConverter.toCapability(block.getFocusMode()));
    capability.setContrastCapability(CapabilityConverter.toCapability(block.getExposureMode()));
    capability.setBrightnessCapability(CapabilityConverter.toCapability(block.getMeteringMode()));
    capability.setSaturationCapability(CapabilityConverter.toCapability(block.getFlashMode()));
    capability.setHueCapability(CapabilityConverter.toCapability(block.getAfMode()));
    capability.setFilterEffectsCapability(CapabilityConverter.toCapability(block.getBracketMode()));
    capability.setToningCapability(CapabilityConverter.toCapability(block.getVibrationMode()));
    capability.setToningDensityCapability(CapabilityConverter.toCapability(block.getAutoDistortion()));

    capability.setDefaultQuickSharpLevel(block.getActiveDLighting());
    capability.setDefaultLevel0(block.getBlock1());
    capability.setDefaultLevel1(block.getBlock2());
    capability.setDefaultLevel2(block.getBlock3());
    capability.setDefaultLevel3(block.getBlock4());
    capability.setDefaultLevel4(block.getBlock5());

    return capability;

  }
}
