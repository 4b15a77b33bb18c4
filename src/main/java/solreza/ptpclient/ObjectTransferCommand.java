/*
 * Wraps an ImageMpfCommand in a transaction and keeps the response data when the response is OK.
 * An IntResult message that arrives before the response marks the transfer as pending. The next
 * response then only closes that state, turning any code other than THUMBNAIL_GENERATE_BUSY into
 * EX_CANCELED. The timeout is Long.MAX_VALUE.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ObjectTransferCommand extends PtpTransaction {
    private static final String TAG = "p6";
    private byte[] data = new byte[0];
    /**
     * Holds the first IntResult seen; null when no notice is pending.
     */
    private IntResult pendingTransfer = null;

    private final int code;
    private final ImageMpfCommand.MpfImageType imageType;

    public ObjectTransferCommand(PtpSession connection, int code, ImageMpfCommand.MpfImageType imageType) {
        super(connection);
        this.code = code;
        this.imageType = imageType;
    }


    @Override
    public void handleResponse(PtpPacket packet) {
        // While a notice is pending, the next response is consumed here and never read as data,
        // even if it is OK.
        if (this.pendingTransfer != null) {
            // A busy code clears the notice without changing responseCode; any other code is
            // logged with the notice's value and replaced by EX_CANCELED.
            if (packet.getCode() != ResponseCodes.THUMBNAIL_GENERATE_BUSY) {
                PtpLogger.info(TAG, String.format("incomplete transfer response (transactionId = 0x%08X)", this.pendingTransfer.getValue()));
                responseCode = ResponseCodes.EX_CANCELED;
            }
            this.pendingTransfer = null;
        } else if (packet.getCode() == ResponseCodes.OK) {
            readData(packet);
        }
    }

    private void readData(PtpPacket packet) {
        this.data = packet.getData();
        setSucceeded(true);
    }

    @Override
    public void dispatchResponse(PtpMessage message) {
        // IntResult messages are diverted before the superclass sees them; every other message
        // follows the normal path.
        if (message instanceof IntResult) {
            handleIncompleteTransfer((IntResult) message);
        } else {
            super.dispatchResponse(message);
        }
    }

    @Override
    public void handleIncompleteTransfer(IntResult result) {
        // Later notices are ignored until the pending one is consumed.
        if (this.pendingTransfer == null) {
            this.pendingTransfer = result;
        }
    }

    @Override
    public long getTimeoutMs() {
        return Long.MAX_VALUE;
    }

    @Override
    public PtpAction createCommand() {
        return new ImageMpfCommand(getConnection(), this.code, this.imageType);
    }

    /**
     * Same set as ImageMpfCommand, since that is the command this transaction sends.
     */
    public static Set getSupportedCodes() {
        return ImageMpfCommand.getSupportedCodes();
    }

    public byte[] getData() {
        return this.data;
    }
}
