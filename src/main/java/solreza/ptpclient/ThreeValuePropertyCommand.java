/*
 * Sends a fixed command code with three parameters read from a ValueTriple.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class ThreeValuePropertyCommand extends SessionBoundRequest {

    private final ValueTriple properties;

    public ThreeValuePropertyCommand(PtpSession connection, ValueTriple tripleValue) {
        super(connection);
        this.properties = tripleValue;
    }


    @Override
    public int[] getParams() {
        // The getters are called on each call rather than copied at construction.
        return new int[]{this.properties.getFirst(), this.properties.getSecond(), this.properties.getThird()};
    }

    @Override
    public short getCommandCode() {
        return -27596;
    }

    /**
     * The set holds only the code from getCommandCode, boxed as Short.
     */
    public static Set getSupportedCodes() {
        HashSet set = new HashSet();
        set.add((short) -27596);
        return set;
    }
}
