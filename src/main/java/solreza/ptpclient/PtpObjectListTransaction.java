/*
 * Sends a GetEventCommand and decodes the returned data into a list of DataResponse items that
 * getItems returns. The timeout it reports is 60000 ms.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Transaction that reads a list of DataResponse elements from the camera
 */
public class PtpObjectListTransaction extends PtpTransaction {
  private final static String logTag = "s2";

  private static final Long timeoutMs = 60000L;
  /**
   * Starts as an empty list, so getItems returns an empty collection until a response is decoded.
   */
  private Collection items = new ArrayList();

  @Override
  public void handleResponse(PtpPacket packet) {
    int code = packet.getCode();
    // Only a response with code OK fills the list; any other keeps the previous items and leaves
    // success unset.
    if (code == ResponseCodes.OK) {
      parseItems(packet);
    }

  }

  public void setItems(Collection items) {
    this.items = items;
  }

  public PtpObjectListTransaction(PtpSession connection) {
    super(connection);
  }

  @Override
  public PtpAction createCommand() {
    return new GetEventCommand(this.getConnection());
  }

  @Override
  public long getTimeoutMs() {
    return timeoutMs;
  }

  public Collection getItems() {
    return this.items;
  }

  public static Set getSupportedCodes() {
    return GetEventCommand.getOperationCodes();
  }

  /**
   * Layout is an unsigned 16-bit count, then a 16-bit code and a 32-bit value per item, all
   * little-endian, so a count of 2 needs 14 bytes. The mask makes a count word of 0xFFFF read as
   * 65535, not -1.
   */
  public void parseItems(PtpPacket data) {
    try {
      ByteBuffer buffer = ByteBuffer.wrap(data.getData()).order(ByteOrder.LITTLE_ENDIAN);
      // The new list is swapped in only after every item is read. A truncated payload therefore
      // leaves the earlier items in place, logs the underflow and leaves success unset.
      ArrayList items = new ArrayList();
      int length = buffer.getShort() & 0xffff;
      for (int i = 0; i < length; i++) {
        DataResponse response = new DataResponse(buffer.getShort(), new int[]{buffer.getInt()});
        items.add(response);
      }
      this.setItems(items);
      this.setSucceeded(true);
    } catch (Exception e) {
      PtpLogger.error(logTag, "command response deserialize error", e);
    }
  }
}
