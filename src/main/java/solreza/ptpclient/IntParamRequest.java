/*
 * Payload command that sends its int as four little-endian bytes under a fixed operation code; 1
 * is sent as 01 00 00 00 and -1 as FF FF FF FF.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntParamRequest extends PayloadCommand
{
  private final int value;

  public IntParamRequest(PtpSession paramPtpSession, int paramInt)
  {
    super(paramPtpSession);
    this.value = paramInt;
  }

  @Override
  public short getOperationCode()
  {
    return -11862;
  }

  @Override
  public byte[] getPayload()
  {
    return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(this.value).array();
  }
}
