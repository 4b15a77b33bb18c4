/*
 * Payload command that writes its short as two little-endian bytes under a fixed operation code,
 * so 0x1234 goes out as 34 12 and -1 as FF FF.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortParamRequest extends PayloadCommand
{
  private short value;

  public ShortParamRequest(PtpSession paramPtpSession, short paramShort)
  {
    super(paramPtpSession);
    this.value = paramShort;
  }

  @Override
  public short getOperationCode()
  {
    return 20499;
  }

  @Override
  public byte[] getPayload()
  {
    return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(this.value).array();
  }
}
