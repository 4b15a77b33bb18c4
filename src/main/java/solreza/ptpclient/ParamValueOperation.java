/*
 * Session-bound request that sends one char as its only parameter, widened without sign so char
 * 0xFFFF becomes 65535; its supported-code set mirrors its command code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class ParamValueOperation extends SessionBoundRequest
{
  private char param;

  public ParamValueOperation(PtpSession paramPtpSession, char paramChar)
  {
    super(paramPtpSession);
    this.param = paramChar;
  }

  public static Set getSupportedCodes()
  {
    HashSet localHashSet = new HashSet();
    localHashSet.add((short) -27591);
    return localHashSet;
  }

  @Override
  public short getCommandCode()
  {
    return -27591;
  }

  @Override
  public int[] getParams()
  {
    return new int[] { this.param };
  }
}
