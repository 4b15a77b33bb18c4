/*
 * Command whose payload is one byte; the little-endian order set on the buffer has no effect on a
 * single byte.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PtpUInt8Command extends PayloadCommand {
  private final byte value;

  @Override
  public byte[] getPayload() {
    return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(value).array();
  }

  public PtpUInt8Command(PtpSession connection, byte value) {
    super(connection);
    this.value = value;
  }

  @Override
  public short getOperationCode() {
    return (short)-11866;
  }
}
