/*
 * Receives data for the given parameters and hands it to a PictureControlData sink. createCommand
 * builds a DataObjectCommand with the same params and sink. An OK response passes the packet's
 * bytes to the sink's parse method, and any other response code leaves the transaction
 * unsucceeded.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * データを受信し、指定されたオブジェクトに解析させるコマンド。
 *
 */
public class ReceiveDataCommand extends PtpTransaction {

    private static final String logTag = "wc";

    private final OptionalTripleParams params;

    private final PictureControlData dataSink;

    public ReceiveDataCommand(final PtpSession connection, final OptionalTripleParams params, final PictureControlData dataSink) {
        super(connection);
        this.params = params;
        this.dataSink = dataSink;
    }

    @Override
    public PtpAction createCommand() {
        return new DataObjectCommand(this.getConnection(), this.params, this.dataSink);
    }

    /** 受信したデータを解析する */
    private synchronized void handleResponse2(final PtpPacket packet) {

        try {

            final byte[] data = packet.getData();

            // An empty payload skips parsing but still counts as success. If parse throws, the
            // exception is logged and setSucceeded is skipped, so the transaction stays
            // unsucceeded.
            if (data.length > 0) {
                dataSink.parse(data);
            }

            setSucceeded(true);

        } catch (final Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }

    }

    /**
     * The supported codes come from DataObjectCommand, the same command that createCommand builds.
     */
    public static Set<Short> getOperationCodes() {
        return DataObjectCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(final PtpPacket packet) {

        switch (packet.getCode()) {
            // Any response code other than OK is ignored and leaves the command
            // unsucceeded.
            case ResponseCodes.OK: {
                handleResponse2(packet);
                break;
            }
        }

    }

}
