/*
 * Sends one byte as the data payload of a fixed operation code; byte order has no effect on a
 * one-byte buffer, so the payload is exactly the given value.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * バイトデータを送信するコマンド。
 *
 */
public class ByteDataCommand extends PayloadCommand {

    /** 送信対象値 */
    private final byte value;

    public ByteDataCommand(final PtpSession connection, final byte value) {
        super(connection);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(this.value).array();
    }

    @Override
    public short getOperationCode() {
        return -11792;
    }

}
