/*
 * Query whose response payload carries one status byte; onPayload stores it as a signed byte and
 * then marks success.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteResponseOperation extends SingleValueQuery
{
  private static final String TAG = "e4";
  private byte status = 0;

  public ByteResponseOperation(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  @Override
  public short getOpCode()
  {
    return -11866;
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
      // Bytes past the first are ignored; an empty payload throws, is logged, and leaves status
      // and success as they were.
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
