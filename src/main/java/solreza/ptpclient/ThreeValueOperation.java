/*
 * Session-bound request whose three parameters are read from the TripleCode in first, second,
 * third order on each getParams call.
 */
package solreza.ptpclient;

public class ThreeValueOperation extends SessionBoundRequest
{
  private final TripleCode values;

  public ThreeValueOperation(PtpSession paramPtpSession, TripleCode paramTripleCode)
  {
    super(paramPtpSession);
    this.values = paramTripleCode;
  }

  @Override
  public short getCommandCode()
  {
    return -27572;
  }

  @Override
  public int[] getParams()
  {
    return new int[] { this.values.getFirst(), this.values.getSecond(), this.values.getThird() };
  }
}
