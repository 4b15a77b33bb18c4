package solreza.ptpclient;

/**
 * An action that carries one int value, fixed at construction.
 */
public class IntValue implements PtpAction {
    private final int value;

    public int getValue() {
        return value;
    }

    public IntValue(int value) {
        this.value = value;
    }
}
