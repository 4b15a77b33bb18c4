/*
 * Query whose response carries a signed 32-bit little-endian value, so FF FF FF FF reads as -1;
 * success is set only after the read.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntValueOperation extends SingleValueQuery
{
  private static final String TAG = "f5";
  private int result = 0;

  public IntValueOperation(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  @Override
  public short getOpCode()
  {
    return -11932;
  }

  public int getResult()
  {
    return this.result;
  }

  @Override
  public void onPayload(PtpPacket paramPtpPacket)
  {
    ByteBuffer localByteBuffer = ByteBuffer.wrap(paramPtpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
    try
    {
      // Underflow on a short payload is caught and logged, and result keeps its last value, 0 at
      // first.
      this.result = localByteBuffer.getInt();
      setSucceeded(true);
      return;
    }
    catch (Exception localException)
    {
      PtpLogger.error(TAG, "command response deserialize error", localException);
    }
  }
}
