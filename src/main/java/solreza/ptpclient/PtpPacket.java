/*
 * Holds one received packet's code, transaction id, parameters and data exactly as passed to the
 * constructor.
 */
package solreza.ptpclient;

public class PtpPacket implements PtpMessage2
{
    private final short code;
    private final int  transactionId;
    private final int[] params;
    private final byte[] data;

    public PtpPacket(short code, int transactionId, int[] params, byte[] data)
    {
        this.code = code;
        this.transactionId = transactionId;
        // Arrays are stored and later returned without copying, so changes made by any holder are
        // seen by all.
        this.params = params;
        this.data = data;
    }

    public byte[] getData()
    {
        return data;
    }

    public int[] getParams()
    {
        return params;
    }

    public short getCode()
    {
        return code;
    }

    public int getTransactionId()
    {
        return transactionId;
    }
}
