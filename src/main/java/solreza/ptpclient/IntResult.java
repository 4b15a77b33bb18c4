package solreza.ptpclient;

/**
 * A message that holds one int value, fixed at construction.
 */
public class IntResult implements PtpMessage {
    private final int value;

    public IntResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
