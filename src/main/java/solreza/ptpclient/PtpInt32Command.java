/*
 * Command that sends one 32-bit value as a four-byte little-endian payload, so 1 goes out as {1,
 * 0, 0, 0}.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PtpInt32Command extends PayloadCommand {
  private final int value;

  @Override
  public byte[] getPayload() {
    return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
  }

  public PtpInt32Command(PtpSession connection, int value) {
    super(connection);
    this.value = value;
  }

  @Override
  public short getOperationCode() {
    return -11932;
  }
}
