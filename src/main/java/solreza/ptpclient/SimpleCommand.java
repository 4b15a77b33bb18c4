package solreza.ptpclient;

import java.util.Set;

// 引数なしコマンドの共通実装
public class SimpleCommand extends Transaction2
{
    public SimpleCommand(PtpSession connection)
    {
        super(connection);
    }

    public static Set supportedCodes()
    {
        return NoParameterCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket result)
    {
        // Only 0x2001 marks success.
        if (result.getCode() == 0x2001)
        {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand()
    {
        return new NoParameterCommand(getConnection());
    }
}
