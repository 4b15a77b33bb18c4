/*
 * Transaction that issues a GetStatusOperation on the session's connection and reports that
 * operation's supported codes as its own.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Runs the GetStatusOperation command and counts only the response code OK as success.
 */
public class OpenSessionTransaction extends PtpTransaction
{
  public OpenSessionTransaction(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  public static Set getSupportedCodes()
  {
    return GetStatusOperation.getSupportedCodes();
  }

  @Override
  public PtpAction createCommand()
  {
    return new GetStatusOperation(getConnection());
  }

  @Override
  public void handleResponse(PtpPacket paramPtpPacket)
  {
    // Only the response code is checked; the packet's data plays no part in success.
    if (paramPtpPacket.getCode() == ResponseCodes.OK)
      setSucceeded(true);
  }
}
