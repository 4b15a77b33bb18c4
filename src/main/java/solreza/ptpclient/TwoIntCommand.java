/*
 * A request carrying two int parameters, first then second, under one fixed command code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class TwoIntCommand extends SessionBoundRequest
{
    private final int first;
    private final int second;

    public TwoIntCommand(PtpSession connection, int first, int second)
    {
        super(connection);
        this.first = first;
        this.second = second;
    }

    public static Set supportedCodes()
    {
        HashSet result = new HashSet();
        // Holds the code that getCommandCode returns. A new set is made on each call, so callers
        // may modify it.
        result.add((short)0x9207);
        return result;
    }

    @Override
    public int[] getParams()
    {
        return new int[]{first, second};
    }

    @Override
    public short getCommandCode()
    {
        return (short)0x9207;
    }
}
