package solreza.ptpclient;

import java.util.Set;

/**
 * Runs the GetModeOperation command and counts only the response code 8193 as success.
 */
public class CloseSessionTransaction extends Transaction2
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
    // Any other code leaves succeeded at false.
    if (paramPtpPacket.getCode() == 8193)
      setSucceeded(true);
  }
}
