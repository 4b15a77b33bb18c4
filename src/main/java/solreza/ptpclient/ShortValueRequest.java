/*
 * Sends its short as two bytes, low byte first, under its own operation code; 258 goes out as 02
 * 01, the same layout ShortParamRequest uses.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortValueRequest extends PayloadCommand
{
  private short value;

  public ShortValueRequest(PtpSession paramPtpSession, short paramShort)
  {
    super(paramPtpSession);
    this.value = paramShort;
  }

  @Override
  public short getOperationCode()
  {
    return -12042;
  }

  @Override
  public byte[] getPayload()
  {
    return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(this.value).array();
  }
}
