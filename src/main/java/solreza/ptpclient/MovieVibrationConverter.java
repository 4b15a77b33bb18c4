/*
 * Converts the movie vibration reduction setting to and from a byte with the same table both ways,
 * where SAME_STILL_IMAGE is 100 rather than following on from 2.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieVibrationReduction;

public abstract class MovieVibrationConverter {
  /**
   * Values other than the four named ones, such as UNKNOWN, map to -1, which fromByte returns as
   * UNKNOWN.
   */
  public static byte toByte(MovieVibrationReduction movieVibrationReduction) {

    switch (movieVibrationReduction) {
      case OFF:
        return 0;
      case NORMAL:
        return 1;
      case SPORTS:
        return 2;
      case SAME_STILL_IMAGE:
        return 100;
      default:
        return -1;
    }
  }

  /**
   * Bytes 3 to 99 and all negative bytes give UNKNOWN.
   */
  public static MovieVibrationReduction fromByte(byte movieVibrationReduction) {
    switch (movieVibrationReduction) {
      case 0:
        return MovieVibrationReduction.OFF;
      case 1:
        return MovieVibrationReduction.NORMAL;
      case 2:
        return MovieVibrationReduction.SPORTS;
      case 100:
        return MovieVibrationReduction.SAME_STILL_IMAGE;
      default:
        return MovieVibrationReduction.UNKNOWN;
    }
  }
}
