/*
 * Query that reads the first payload byte as a flag, true only when it equals 1, and marks itself
 * succeeded once that byte has been read.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BooleanResponseOperation extends SingleValueQuery
{
  private static final String TAG = "f4";
  private boolean flag = false;

  public BooleanResponseOperation(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  public boolean getFlag()
  {
    return this.flag;
  }

  @Override
  public short getOpCode()
  {
    return -11870;
  }

  @Override
  public void onPayload(PtpPacket paramPtpPacket)
  {
    ByteBuffer localByteBuffer = ByteBuffer.wrap(paramPtpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
    try
    {
      // An empty payload makes get throw, so the error is logged, flag keeps its previous value
      // and success stays unset.
      int i = localByteBuffer.get();
      boolean bool = false;
      if (i == 1)
        bool = true;
      this.flag = bool;
      setSucceeded(true);
      return;
    }
    catch (Exception localException)
    {
      PtpLogger.error(TAG, "command response deserialize error", localException);
    }
  }
}
