/*
 * Converts picture control settings between the PictureControl model and PictureControlData in
 * both directions, field by field. The enumerated fields (base picture control, quick sharp flag,
 * filter effects, toning and custom curve flag) pass through their codec or mapper classes. The
 * numeric levels, the registration name and the curve data are handed over unchanged. Both methods
 * cover the same seventeen fields in the same order, so a field added in one direction must also
 * be added in the other, or a round trip will drop it.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PictureControl;

public abstract class PictureControlMapper {
   /**
    * Builds a new PictureControl from data. Each enumerated byte or short is decoded by its codec,
    * so that codec's handling of unknown values decides what the model receives.
    */
   public static PictureControl toPictureControl(PictureControlData data) {
      PictureControl control = new PictureControl();
      control.setBasePictureControl(BasePictureControlCodec.fromShort(data.getBasePictureControl()));
      control.setRegistrationName(data.getRegistrationName());
      control.setApplyLevel(data.getApplyLevel());
      control.setQuickSharpFlag(QuickSharpFlagCodec.fromByte(data.getQuickSharpFlag()));
      control.setQuickSharp(data.getQuickSharp());
      control.setSharpening(data.getSharpening());
      control.setMiddleRangeSharpening(data.getMiddleRangeSharpening());
      control.setClarity(data.getClarity());
      control.setContrast(data.getContrast());
      control.setBrightness(data.getBrightness());
      control.setSaturation(data.getSaturation());
      control.setHue(data.getHue());
      control.setFilterEffects(FilterEffectsCodec.fromByte(data.getFilterEffects()));
      control.setToning(ToningMapper.fromByte(data.getToning()));
      control.setToningDensity(data.getToningDensity());
      control.setCustomCurveFlag(CustomCurveFlagCodec.fromByte(data.getCustomCurveFlag()));
      control.setCustomCurveData(data.getCustomCurveData());
      return control;
   }

   /**
    * Builds a new PictureControlData from control, encoding each enumerated field back to its byte
    * or short form.
    */
   public static PictureControlData fromPictureControl(PictureControl control) {
      PictureControlData data = new PictureControlData();
      data.setBasePictureControl(BasePictureControlCodec.toShort(control.getBasePictureControl()));
      data.setRegistrationName(control.getRegistrationName());
      data.setApplyLevel(control.getApplyLevel());
      data.setQuickSharpFlag(QuickSharpFlagCodec.toByte(control.getQuickSharpFlag()));
      data.setQuickSharp(control.getQuickSharp());
      data.setSharpening(control.getSharpening());
      data.setMiddleRangeSharpening(control.getMiddleRangeSharpening());
      data.setClarity(control.getClarity());
      data.setContrast(control.getContrast());
      data.setBrightness(control.getBrightness());
      data.setSaturation(control.getSaturation());
      data.setHue(control.getHue());
      data.setFilterEffects(FilterEffectsCodec.toByte(control.getFilterEffects()));
      data.setToning(ToningMapper.toByte(control.getToning()));
      data.setToningDensity(control.getToningDensity());
      data.setCustomCurveFlag(CustomCurveFlagCodec.toByte(control.getCustomCurveFlag()));
      data.setCustomCurveData(control.getCustomCurveData());
      return data;
   }
}
