/*
 * Carries a characteristic value with the GATT status reported alongside it, from notifyReadResult
 * to the blocked readValue.
 */
package solreza.bleclient;

public class ReadResult {
    private int status;
    private byte[] value;

    public ReadResult(byte[] value, int status) {
        this.status = status;
        this.value = value;
    }

    public byte[] getValue() {
        return this.value;
    }
}
