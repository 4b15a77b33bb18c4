/*
 * Immutable holder of a 16-bit code and two byte arrays, stored by reference exactly as passed; no
 * length or null check is made here, so the arrays have whatever size the creator gave them.
 */
package solreza.ptpclient;

/**
 * A Bluetooth response packet: its code and the two 8-byte blocks that follow.
 */
public class PtpEvent implements PtpMessage2 {
    private final short responseCode;
    private final byte[] responseData;
    private final byte[] responseBody;

    public PtpEvent(short responseCode, byte[] responseData, byte[] responseBody) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.responseBody = responseBody;
    }

    public short getResponseCode() {
        return this.responseCode;
    }

    public byte[] getResponseData() {
        return this.responseData;
    }

    public byte[] getResponseBody() {
        return this.responseBody;
    }
}
