/*
 * Reads a single status byte from the response to its opcode, keeping it signed so 0xFF reads as
 * -1, then flags success.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteStatusOperation extends SingleValueQuery
{
  private static final String TAG = "e7";
  private byte status = 0;

  public ByteStatusOperation(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  @Override
  public short getOpCode()
  {
    return -11976;
  }

  public byte getStatus()
  {
    return this.status;
  }

  @Override
  public void onPayload(PtpPacket paramPtpPacket)
  {
    ByteBuffer localByteBuffer = ByteBuffer.wrap(paramPtpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
    try
    {
      // If the payload is empty, get throws before setSucceeded, so the error is only logged and
      // status stays 0 or its last value.
      this.status = localByteBuffer.get();
      setSucceeded(true);
      return;
    }
    catch (Exception localException)
    {
      PtpLogger.error(TAG, "command response deserialize error", localException);
    }
  }
}
