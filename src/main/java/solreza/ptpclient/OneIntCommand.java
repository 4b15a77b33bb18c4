/*
 * A request carrying one int parameter under a fixed command code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class OneIntCommand extends SessionBoundRequest
{
    private final int value;

    public OneIntCommand(PtpSession connection, int value)
    {
        super(connection);
        this.value = value;
    }

    public static Set supportedCodes()
    {
        // A new set is built on each call and holds the same code that getCommandCode returns, so
        // change both together.
        HashSet resut = new HashSet();
        resut.add((short)0x9529);
        return resut;
    }

    @Override
    public int[] getParams()
    {
        return new int[]{value};
    }

    @Override
    public short getCommandCode()
    {
        return (short)0x9529;
    }
}
