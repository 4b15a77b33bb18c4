/*
 * Requests a list for the given ItemSink through FiveValuePropertyCommand. On an OK response it
 * parses the returned data with a reused ObjectInfoList into the list that getList returns.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.ArrayList;
import java.util.List;

// リスト問い合わせコマンド
public class ListQuery extends PtpTransaction
{
    private static final String TAG61 = "o5";
    private final ItemSink target;
    private final ObjectInfoList parser = new ObjectInfoList();
    private List list = new ArrayList();
    
    public ListQuery(PtpSession connection, ItemSink target)
    {
        super(connection);
        this.target = target;
    }

    private void parseList(PtpPacket result)
    {
        try
        {
            byte[] data = result.getData();
            // Empty data still counts as success but leaves list as it was, which is empty on
            // first use.
            if(data.length > 0) {
                parser.parse(data);
                list = parser.getObjectInfos();
            }
            setSucceeded(true);
        }
        catch (Exception exception)
        {
            // On a parse failure the list is reset to empty and success is not set, so a failed
            // parse leaves no partial result in list.
            list = new ArrayList();
            PtpLogger.error(TAG61, "command response deserialize error", exception);
        }
    }

    @Override
    public void handleResponse(PtpPacket result)
    {
        if (result.getCode() == ResponseCodes.OK)
        {
            parseList(result);
        }
    }

    @Override
    public PtpAction createCommand()
    {
       return new FiveValuePropertyCommand(getConnection(), target);
    }

    public List getList()
    {
        return list;
    }

    @Override
    public long getTimeoutMs()
    {
        // Returns the largest long value, so this query has no practical time limit.
        return Long.MAX_VALUE;
    }
}
