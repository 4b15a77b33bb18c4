/*
 * Wraps one int value as an action whose code is always 16385, whatever the value.
 */
package solreza.ptpclient;

public class PtpCodeValue implements PtpAction {

    private final int value;

    public PtpCodeValue(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public short getCode() {
        return 16385;
    }
}
