/*
 * Query that decodes the response as an unsigned little-endian count whose width depends on the
 * payload length, widening it to a long before marking success.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongResponseOperation extends SingleValueQuery
{
  private static final String TAG = "e3";
  private long result = 0L;

  public LongResponseOperation(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  @Override
  public short getOpCode()
  {
    return -11791;
  }

  public long getResult()
  {
    return this.result;
  }

  @Override
  public void onPayload(PtpPacket paramPtpPacket)
  {
    ByteBuffer localByteBuffer = ByteBuffer.wrap(paramPtpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
    // E.g. FF FF FF FF gives 4294967295, not -1; a one-byte or three-byte payload underflows its
    // branch, is logged, and leaves success unset.
    try
    {
      // payloads longer than two bytes carry an unsigned 32-bit value, else an unsigned 16-bit one
      if (paramPtpPacket.getData().length > 2)
        this.result = localByteBuffer.getInt() & 0xFFFFFFFFL;
      else
        this.result = localByteBuffer.getShort() & 0xFFFF;
      setSucceeded(true);
    }
    catch (Exception localException)
    {
      PtpLogger.error(TAG, "command response deserialize error", localException);
    }
  }
}
