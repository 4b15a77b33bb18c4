/*
 * Session-bound request that sends its command code with the held code as the only parameter, read
 * each time getParams runs.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class CodeParamOperation extends SessionBoundRequest
{
  private final CodeHolder codeParam;

  public CodeParamOperation(PtpSession paramPtpSession, CodeHolder paramCodeHolder)
  {
    super(paramPtpSession);
    this.codeParam = paramCodeHolder;
  }

  /**
   * Builds a new set on each call, holding the same value getCommandCode returns, so change both
   * together.
   */
  public static Set getSupportedCodes()
  {
    HashSet localHashSet = new HashSet();
    localHashSet.add((short) -27388);
    return localHashSet;
  }

  @Override
  public int[] getParams()
  {
    return new int[] { this.codeParam.getCode() };
  }

  @Override
  public short getCommandCode()
  {
    return -27388;
  }
}
