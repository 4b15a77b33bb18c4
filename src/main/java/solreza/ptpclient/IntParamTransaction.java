package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;

/**
 * Sends a SingleIntParamCommand carrying the int parameter; only the code OK counts as success.
 */
public class IntParamTransaction extends PtpTransaction
{
  private final int param;

  public IntParamTransaction(PtpSession paramPtpSession, int paramInt)
  {
    super(paramPtpSession);
    this.param = paramInt;
  }

  @Override
  public PtpAction createCommand()
  {
    return new SingleIntParamCommand(getConnection(), this.param);
  }

  @Override
  public void handleResponse(PtpPacket paramPtpPacket)
  {
    // Any other code leaves succeeded at false.
    if (paramPtpPacket.getCode() == ResponseCodes.OK)
      setSucceeded(true);
  }
}
