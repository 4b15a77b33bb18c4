/*
 * Packs an accessory description into a DataPacket by reusing its header fields. The type carries
 * a category code, the transaction id carries a number derived from the version string, and the
 * param carries the index. The payload is the name as written by PtpWriter.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.AccessoryCategory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public abstract class AccessoryInfoFactory {

  /**
   * The five listed categories map to 1 through 5 and any other category to 6; a null category
   * makes the switch throw NullPointerException.
   */
  private static int toCategoryCode(AccessoryCategory category) {

    switch (category) {
      case CAMERA_BODY:
        return 1;
      case LENS:
        return 2;
      case MOUNT_ADAPTER:
        return 3;
      case SPEED_LIGHT:
        return 4;
      case WIRELESS_REMOTE_CONTROL:
        return 5;
      default:
        return 6;
    }
  }

  /**
   * Joins the first dotted part with the second part right-padded with zeros to six digits, then
   * reads the result as hex, so "1.2" becomes "1200000", which is 18874368. Parts after the second
   * are ignored, and a second part longer than six digits is not cut. Text that is not hex, or too
   * large for an int, is caught and yields 0.
   */
  private static int parseVersionCode(String version) {

    String[] parts = version.split("\\.");

    int versionCode = 0;

    if (parts.length > 0) {

      String left = parts[0];

      String right;
      if (parts.length > 1) {
        right = String.format("%-6s", parts[1]).replace(" ", "0");
      } else {
        right = "000000";
      }
      try {
        versionCode = Integer.parseInt(left + right, 16);
      } catch (NumberFormatException ignore) {
      }
    }

    return versionCode;
  }


  public static DataPacket createAccessoryInfo(AccessoryCategory category, String version, int index, String accessoryName) {
    DataPacket dataPacket = new DataPacket();

    dataPacket.setType(toCategoryCode(category));
    dataPacket.setTransactionId(parseVersionCode(version));
    dataPacket.setParam(index);

    // Capacity is the name's UTF-16LE byte count plus three, and array() returns the whole backing
    // array, so the payload always has that length.
    ByteBuffer buffer = ByteBuffer.allocate((accessoryName.getBytes(StandardCharsets.UTF_16LE).length) + 3).order(ByteOrder.LITTLE_ENDIAN);

    PtpWriter.writeString(accessoryName, buffer);

    dataPacket.setPayload(buffer.array());

    return dataPacket;
  }
}
