/*
 * Transaction whose command is a new GetModeOperation on the session's connection, and whose
 * supported codes are taken from that operation, so the two stay in step.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Runs the GetModeOperation command and counts only the response code OK as success.
 */
public class CloseSessionTransaction extends PtpTransaction
{
  public CloseSessionTransaction(PtpSession paramPtpSession)
  {
    super(paramPtpSession);
  }

  public static Set getSupportedCodes()
  {
    return GetModeOperation.getSupportedCodes();
  }

  @Override
  public PtpAction createCommand()
  {
    return new GetModeOperation(getConnection());
  }

  @Override
  public void handleResponse(PtpPacket paramPtpPacket)
  {
    // Only the packet's code is compared; its data is never read here.
    if (paramPtpPacket.getCode() == ResponseCodes.OK)
      setSucceeded(true);
  }
}
