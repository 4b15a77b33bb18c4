/*
 * Converts the movie ISO auto control setting to and from its byte code, with OFF as 0 and ON as
 * 1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieIsoAutoControl;

public abstract class MovieIsoAutoConverter {
  /**
   * Any other value, such as UNKNOWN, becomes -1, which fromByte turns back into UNKNOWN.
   */
  public static byte toByte(MovieIsoAutoControl movieIsoAutoControl) {

    switch (movieIsoAutoControl) {
      case OFF:
        return 0;
      case ON:
        return 1;
      default:
        return -1;
    }
  }

  /**
   * Every byte other than 0 or 1 yields UNKNOWN.
   */
  public static MovieIsoAutoControl fromByte(byte movieIsoAutoControl) {
    switch (movieIsoAutoControl) {
      case 0:
        return MovieIsoAutoControl.OFF;
      case 1:
        return MovieIsoAutoControl.ON;
      default:
        return MovieIsoAutoControl.UNKNOWN;
    }
  }
}
