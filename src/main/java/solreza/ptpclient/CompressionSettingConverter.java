/*
 * Maps a camera's compression byte to a CompressionSetting, choosing one of two code tables by
 * whether the model database marks the model as extended.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CompressionSetting;

public abstract class CompressionSettingConverter {
  /**
   * The same byte means different settings per table: 4 is RAW on an extended model but JPEG_FINE
   * otherwise. Codes a table lacks, including any negative byte, fall through to UNKNOWN.
   */
  public static CompressionSetting toCompressionSetting(byte compressionSetting, String modelName) {
    boolean isExtended = CameraModelDb.getModelInfo(modelName).isExtended();
      if (isExtended) {
          // The extended table has no starred variants and no TIFF, and code 3 is absent, so 3
          // gives UNKNOWN here.
          switch (compressionSetting) {

              case 0:
                  return CompressionSetting.JPEG_BASIC;
              case 1:
                  return CompressionSetting.JPEG_NORMAL;
              case 2:
                  return CompressionSetting.JPEG_FINE;
              case 4:
                  return CompressionSetting.RAW;
              case 5:
                  return CompressionSetting.RAW_JPEG_BASIC;
              case 6:
                  return CompressionSetting.RAW_JPEG_NORMAL;
              case 7:
                  return CompressionSetting.RAW_JPEG_FINE;
          }
      } else {
          // In codes 0 to 5 and 8 to 13 each even code is a plain setting and the next odd code
          // its starred form; 6 is TIFF and 7 is RAW.
          switch (compressionSetting) {
              case 0:
                  return CompressionSetting.JPEG_BASIC;
              case 1:
                  return CompressionSetting.JPEG_BASIC_STAR;
              case 2:
                  return CompressionSetting.JPEG_NORMAL;
              case 3:
                  return CompressionSetting.JPEG_NORMAL_STAR;
              case 4:
                  return CompressionSetting.JPEG_FINE;
              case 5:
                  return CompressionSetting.JPEG_FINE_STAR;
              case 6:
                  return CompressionSetting.TIFF;
              case 7:
                  return CompressionSetting.RAW;
              case 8:
                  return CompressionSetting.RAW_JPEG_BASIC;
              case 9:
                  return CompressionSetting.RAW_JPEG_BASIC_STAR;
              case 10:
                  return CompressionSetting.RAW_JPEG_NORMAL;
              case 11:
                  return CompressionSetting.RAW_JPEG_NORMAL_STAR;
              case 12:
                  return CompressionSetting.RAW_JPEG_FINE;
              case 13:
                  return CompressionSetting.RAW_JPEG_FINE_STAR;        }
      }
      return CompressionSetting.UNKNOWN;
  }
}
