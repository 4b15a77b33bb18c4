/*
 * Request with operation code 0x9528 that sends two int parameters and, as its data phase, the
 * byte array given at construction.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * A command carrying two parameters and a data payload.
 */
public class NCSendFwFileCommand extends SessionBoundRequest implements ReadableResponse
{
    private final byte[] payload;
    private final int firstParam;
    private final int secondParam;

    public NCSendFwFileCommand( PtpSession session, int firstParam, int secondParam, byte[] payload )
    {
        super( session );
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.payload = payload;
    }

    @Override
    public int[] getParams()
    {
        // A new array on each call, with firstParam before secondParam.
        return new int[]{firstParam, secondParam};
    }

    @Override
    public short getCommandCode()
    {
        return (short) 0x9528;
    }

    @Override
    public byte[] getBytes()
    {
        // The payload array is handed back as it is, so changes the caller makes later show up in
        // what gets sent.
        return this.payload;
    }

    /**
     * Builds a new raw set on each call holding the single boxed Short 0x9528, which is -27352 as
     * a signed short, so a caller may change it without affecting other callers.
     */
    public static Set getSupportedCodes()
    {
        HashSet codes = new HashSet();
        codes.add( (short) 0x9528 );
        return codes;
    }
}
