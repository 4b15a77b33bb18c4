/*
 * Parameterless session-bound request whose getSupportedCodes returns a fresh one-element set
 * equal to its command code; OpenSessionTransaction reuses that set as its own.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class GetStatusOperation extends SessionBoundRequest
{
  public GetStatusOperation(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  public static Set getSupportedCodes()
  {
    HashSet localHashSet = new HashSet();
    localHashSet.add((short) -28154);
    return localHashSet;
  }

  @Override
  public short getCommandCode()
  {
    return -28154;
  }

  @Override
  public int[] getParams()
  {
    return new int[0];
  }
}
