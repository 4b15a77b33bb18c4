/*
 * Immutable action made of a 16-bit operation code and two byte arrays kept by reference as
 * passed, with no length or null checks; it is not a SessionBoundRequest, so PtpTransaction
 * applies no id filter to replies for it.
 */
package solreza.ptpclient;

/**
 * A Bluetooth request: an operation code and two 8-byte blocks.
 */
public class PtpObjectRequest implements PtpAction {
    private final short operationCode;
    private final byte[] firstBlock;
    private final byte[] secondBlock;

    public PtpObjectRequest(short operationCode, byte[] firstBlock, byte[] secondBlock) {
        this.operationCode = operationCode;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
    }

    public short getOperationCode() {
        return this.operationCode;
    }

    public byte[] getFirstBlock() {
        return this.firstBlock;
    }

    public byte[] getSecondBlock() {
        return this.secondBlock;
    }
}
