/*
 * Fetches the data of one object by handle. createCommand builds a HandleCommand for that handle,
 * and an OK response stores the packet's data and marks the transaction succeeded. Until such a
 * response arrives, getData returns the initial empty array.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * ハンドルで指定したオブジェクトのデータを受信するコマンド。
 *
 */
public class ObjectDataCommand extends PtpTransaction {

    /** 受信対象となるオブジェクトのハンドル */
    private final int handle;

    private byte[] data = new byte[0];

    private void storeData(final PtpPacket packet) {
        this.data = packet.getData();
        setSucceeded(true);
    }

    /**
     * @param connection コネクション
     * @param handle オブジェクトのハンドル
     */
    public ObjectDataCommand(final PtpSession connection, final int handle) {
        super(connection);
        this.handle = handle;
    }

    @Override
    public PtpAction createCommand() {
        return new HandleCommand(this.getConnection(), this.handle);
    }

    /**
     * The supported codes are taken from HandleCommand, so this transaction and the command it
     * builds report the same code.
     */
    public static Set<Short> getOperationCodes() {
        return HandleCommand.getOperationCodes();
    }

    @Override
    public void handleResponse(final PtpPacket packet) {

        switch (packet.getCode()) {

            // Only OK stores data and marks success.
            case ResponseCodes.OK:
                storeData(packet);
                break;
        }

    }

    /**
     * HandleCommandで取得したデータ
     *
     * @return the data
     */
    public byte[] getData() {
        // After a non-OK response this still returns the initial empty array, so callers should
        // check success rather than the length.
        return this.data;
    }

}
