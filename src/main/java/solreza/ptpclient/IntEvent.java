/*
 * Message holding one int; CommandWaiter does not treat it as a reply.
 */
package solreza.ptpclient;

public class IntEvent implements PtpMessage2 {
    private final int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
