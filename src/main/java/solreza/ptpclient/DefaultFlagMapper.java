/*
 * Maps a DefaultFlag to its byte: DEFAULT gives 1, CURRENT gives 0, and any other constant gives
 * -1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.DefaultFlag;

public abstract class DefaultFlagMapper {
   public static byte flagToByte(DefaultFlag flag) {
      switch(flag) {
      case DEFAULT:
         return (byte)1;
      case CURRENT:
         return (byte)0;
      default:
         return (byte)-1;
      }
   }
}
