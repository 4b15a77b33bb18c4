/*
 * Session-bound request for operation 0x90CD. getParams reads its parameters from paramSource and
 * getBytes reads its bytes from dataSource; both are read again on each call, so changes to either
 * source show up in later calls.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class DataObjectCommand extends SessionBoundRequest implements ReadableResponse
{
    private final OptionalTripleParams paramSource;
    private final PictureControlData dataSource;

    public DataObjectCommand( PtpSession session, OptionalTripleParams paramSource,
            PictureControlData dataSource )
    {
        super( session );
        this.paramSource = paramSource;
        this.dataSource = dataSource;
    }

    @Override
    public int[] getParams()
    {
        return paramSource.toArray();
    }

    @Override
    public short getCommandCode()
    {
        return (short) 0x90CD;
    }

    @Override
    public byte[] getBytes()
    {
        return dataSource.toBytes();
    }

    /**
     * Builds a fresh set on each call, holding only the code that getCommandCode returns.
     */
    public static Set getSupportedCodes()
    {
        HashSet codes = new HashSet();
        codes.add( (short) 0x90CD );
        return codes;
    }

}
