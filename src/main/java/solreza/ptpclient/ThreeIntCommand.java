/*
 * A request carrying three int parameters, in constructor order, under one fixed command code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class ThreeIntCommand extends SessionBoundRequest
{
    private final int first;
    private final int second;
    private final int third;

    public ThreeIntCommand(PtpSession connection, int first, int second, int third)
    {
        super(connection);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static Set supportedCodes()
    {
        HashSet result = new HashSet();
        // A new set is built on every call and holds the same code as getCommandCode, so the two
        // must stay in step.
        result.add((short)0x940B);
        return result;
    }

    @Override
    public int[] getParams()
    {
        return new int[]{first, second, third};
    }

    @Override
    public short getCommandCode()
    {
        return (short)0x940B;
    }
}
