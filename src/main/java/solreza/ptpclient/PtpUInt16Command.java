/*
 * Command that sends a 16-bit value as a two-byte little-endian payload. Values above 32767 arrive
 * as the matching negative short, so 65535 is passed as (short) -1 and goes out as {0xFF, 0xFF}.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PtpUInt16Command extends PayloadCommand {
  private final short value;

  @Override
  public byte[] getPayload() {
    return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
  }

  public PtpUInt16Command(PtpSession connection, short value) {
    super(connection);
    this.value = value;
  }

  @Override
  public short getOperationCode() {
    return 20508;
  }
}
