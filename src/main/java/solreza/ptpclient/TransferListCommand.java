/*
 * Runs one transaction that sends the request from createCommand. On an OK response it
 * deserializes the returned data into a TransferListDataset that it owns and returns from
 * getDataset.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import com.belvelia.solreza.cmru.ptpclient.datasets.TransferListDataset;

/**
 * 転送リスト取得コマンド.
 */
public class TransferListCommand extends PtpTransaction {
    private static final String TAG = "a7";
    /**
     * The same instance is reused, so a later successful response deserializes into the object
     * callers already hold.
     */
    private final TransferListDataset dataset = new TransferListDataset();

    public TransferListCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void handleResponse(PtpPacket response) {
        // Codes other than OK leave the dataset untouched and the
        // command unsucceeded.
        if (response.getCode() == ResponseCodes.OK)
            onPayload(response);
    }

    /**
     * Empty data still marks success without touching the dataset. A deserialize exception is
     * logged and leaves success unset.
     */
    public void onPayload(PtpPacket payload) {
        try {
            byte[] data = payload.getData();
            if (data.length > 0) {
                dataset.deserialize(data);
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new EmptyParamsCommand(getConnection());
    }

    public synchronized TransferListDataset getDataset() {
        return dataset;
    }
}
