/*
 * Callback for events identified by an op code and carrying an untyped value.
 */
package solreza.ptpclient;

public interface PtpEventListener extends PtpMarker {

    void onEvent(short opCode, Object value);
}
