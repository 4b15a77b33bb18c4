/*
 * Immutable message that carries a single int value as a PtpMessage.
 */
package solreza.ptpclient;

public class IntMessage implements PtpMessage {
    private final int value;

    public IntMessage(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
