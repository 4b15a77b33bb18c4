package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PictureControlCapability;

public abstract class PictureControlCapabilityFactory {

  /**
   * Getters are matched by position, not by name: the first twelve single-byte fields, the status
   * byte among them, give capability flags, the thirteenth the default quick sharp level and the
   * five blocks the other default levels. Changing the order moves every value to the wrong setting.
   */
  public static PictureControlCapability buildCapability(DeviceStatusBlock block) {

    PictureControlCapability capability = new PictureControlCapability();

    capability.setApplyLevelCapability(CapabilityConverter.fromByte(block.getStatus()));
    capability.setQuickSharpCapability(CapabilityConverter.fromByte(block.getQuality()));
    capability.setSharpeningCapability(CapabilityConverter.fromByte(block.getSizeCode()));
    capability.setMiddleRangeSharpeningCapability(CapabilityConverter.fromByte(block.getWhiteBalance()));
    capability.setClarityCapability(CapabilityConverter.fromByte(block.getFocusMode()));
    capability.setContrastCapability(CapabilityConverter.fromByte(block.getExposureMode()));
    capability.setBrightnessCapability(CapabilityConverter.fromByte(block.getMeteringMode()));
    capability.setSaturationCapability(CapabilityConverter.fromByte(block.getFlashMode()));
    capability.setHueCapability(CapabilityConverter.fromByte(block.getAfMode()));
    capability.setFilterEffectsCapability(CapabilityConverter.fromByte(block.getBracketMode()));
    capability.setToningCapability(CapabilityConverter.fromByte(block.getVibrationMode()));
    capability.setToningDensityCapability(CapabilityConverter.fromByte(block.getAutoDistortion()));

    capability.setDefaultQuickSharpLevel(block.getActiveDLighting());
    capability.setDefaultLevel0(block.getBlock1());
    capability.setDefaultLevel1(block.getBlock2());
    capability.setDefaultLevel2(block.getBlock3());
    capability.setDefaultLevel3(block.getBlock4());
    capability.setDefaultLevel4(block.getBlock5());

    return capability;

  }
}
