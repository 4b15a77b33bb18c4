/*
 * Decodes the response to its opcode as one little-endian int, so bytes 01 00 00 00 give 1, and
 * marks the query succeeded.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntStatusOperation extends SingleValueQuery
{
  private static final String TAG = "f3";
  private int result = 0;

  public IntStatusOperation(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  @Override
  public short getOpCode()
  {
    return 20493;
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
      // A payload shorter than four bytes throws here, so setSucceeded is skipped and only the log
      // records the failure.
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
