/*
 * Holds one picture-control record and converts it to and from a fixed little-endian byte layout.
 * The layout is a 2-byte base value, a 20-byte name, and fourteen single-byte settings ending in
 * the custom-curve flag, followed by 578 bytes of curve data only when that flag is 1. parse fills
 * the fields from bytes in that order and toBytes writes them back in the same order, so the two
 * must keep the same sequence. The getters and setters hand over and store the array fields
 * themselves, not copies.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PictureControlData {
   private short basePictureControl = 0;
   /**
    * parse reads into this existing array, so its length decides how many name bytes are consumed
    * and written. That length is 20 unless setRegistrationName replaces the array.
    */
   private byte[] registrationName = new byte[20];
   private byte applyLevel = 0;
   private byte quickSharpFlag = 0;
   private byte quickSharp = 0;
   private byte sharpening = 0;
   private byte middleRangeSharpening = 0;
   private byte clarity = 0;
   private byte contrast = 0;
   private byte brightness = 0;
   private byte saturation = 0;
   private byte hue = 0;
   private byte filterEffects = 0;
   private byte toning = 0;
   private byte toningDensity = 0;
   private byte customCurveFlag = 0;
   /**
    * Holds 578 bytes after a parse whose flag was 1, and is empty after any other parse.
    */
   private byte[] customCurveData = new byte[0];

   /**
    * There is no length check or catch. Input shorter than the layout throws
    * BufferUnderflowException after the earlier fields have already been overwritten, and bytes
    * beyond the layout are ignored.
    */
   public void parse(byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
      this.basePictureControl = buffer.getShort();
      buffer.get(this.registrationName);
      this.applyLevel = buffer.get();
      this.quickSharpFlag = buffer.get();
      this.quickSharp = buffer.get();
      this.sharpening = buffer.get();
      this.middleRangeSharpening = buffer.get();
      this.clarity = buffer.get();
      this.contrast = buffer.get();
      this.brightness = buffer.get();
      this.saturation = buffer.get();
      this.hue = buffer.get();
      this.filterEffects = buffer.get();
      this.toning = buffer.get();
      this.toningDensity = buffer.get();
      this.customCurveFlag = buffer.get();
      // Only the exact flag value 1 pulls in the curve block. Any other flag, such as 2, is
      // treated like 0 and clears the curve data.
      if (this.customCurveFlag == 1) {
         buffer.get(this.customCurveData = new byte[578]);
      } else {
         this.customCurveData = new byte[0];
      }

   }

   public short getBasePictureControl() {
      return this.basePictureControl;
   }

   public byte getBrightness() {
      return this.brightness;
   }

   public byte getClarity() {
      return this.clarity;
   }

   public byte getContrast() {
      return this.contrast;
   }

   public byte[] getCustomCurveData() {
      return this.customCurveData;
   }

   public byte getCustomCurveFlag() {
      return this.customCurveFlag;
   }

   public byte getFilterEffects() {
      return this.filterEffects;
   }

   public byte getHue() {
      return this.hue;
   }

   public byte getMiddleRangeSharpening() {
      return this.middleRangeSharpening;
   }

   public byte getQuickSharp() {
      return this.quickSharp;
   }

   public byte getQuickSharpFlag() {
      return this.quickSharpFlag;
   }

   public byte[] getRegistrationName() {
      return this.registrationName;
   }

   public byte getSaturation() {
      return this.saturation;
   }

   public byte getApplyLevel() {
      return this.applyLevel;
   }

   public byte getSharpening() {
      return this.sharpening;
   }

   public byte getToning() {
      return this.toning;
   }

   public byte getToningDensity() {
      return this.toningDensity;
   }

   public void setBrightness(byte brightness) {
      this.brightness = brightness;
   }

   public void setClarity(byte clarity) {
      this.clarity = clarity;
   }

   public void setContrast(byte contrast) {
      this.contrast = contrast;
   }

   public void setCustomCurveFlag(byte customCurveFlag) {
      this.customCurveFlag = customCurveFlag;
   }

   public void setFilterEffects(byte filterEffects) {
      this.filterEffects = filterEffects;
   }

   public void setHue(byte hue) {
      this.hue = hue;
   }

   public void setMiddleRangeSharpening(byte middleRangeSharpening) {
      this.middleRangeSharpening = middleRangeSharpening;
   }

   public void setQuickSharp(byte quickSharp) {
      this.quickSharp = quickSharp;
   }

   public void setQuickSharpFlag(byte quickSharpFlag) {
      this.quickSharpFlag = quickSharpFlag;
   }

   public void setSaturation(byte saturation) {
      this.saturation = saturation;
   }

   public void setSharpening(byte sharpening) {
      this.sharpening = sharpening;
   }

   public void setToning(byte toning) {
      this.toning = toning;
   }

   public void setToningDensity(byte toningDensity) {
      this.toningDensity = toningDensity;
   }

   public void setApplyLevel(byte applyLevel) {
      this.applyLevel = applyLevel;
   }

   public void setCustomCurveData(byte[] customCurveData) {
      this.customCurveData = customCurveData;
   }

   public void setRegistrationName(byte[] registrationName) {
      this.registrationName = registrationName;
   }

   public void setBasePictureControl(short basePictureControl) {
      this.basePictureControl = basePictureControl;
   }

   /**
    * The size is 2 + 20 + 14 = 36 bytes, plus 578 for the curve when the flag is 1, giving 614.
    * The arrays must be 20 and 578 bytes long: longer ones throw BufferOverflowException, and
    * shorter ones leave trailing zero bytes.
    */
   public byte[] toBytes() {
      int size;
      if (this.customCurveFlag == 1) {
         size = 614;
      } else {
         size = 36;
      }

      ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
      buffer.putShort(this.basePictureControl);
      buffer.put(this.registrationName);
      buffer.put(this.applyLevel);
      buffer.put(this.quickSharpFlag);
      buffer.put(this.quickSharp);
      buffer.put(this.sharpening);
      buffer.put(this.middleRangeSharpening);
      buffer.put(this.clarity);
      buffer.put(this.contrast);
      buffer.put(this.brightness);
      buffer.put(this.saturation);
      buffer.put(this.hue);
      buffer.put(this.filterEffects);
      buffer.put(this.toning);
      buffer.put(this.toningDensity);
      buffer.put(this.customCurveFlag);
      // The curve array is written only with flag 1, so setCustomCurveData alone does not change
      // the output when the flag is anything else.
      if (this.customCurveFlag == 1) {
         buffer.put(this.customCurveData);
      }

      return buffer.array();
   }
}
