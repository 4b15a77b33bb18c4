/*
 * Sends a DateTimeBlock as the data phase of a request that has no parameters. getBytes serializes
 * the block on each call, and getOperationCodes returns a new set holding the command's code so
 * callers can check support.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * データブロックを付加して送信するコマンドの定義。
 *
 */
public class ChunkPayloadCommand extends SessionBoundRequest implements ReadableResponse {

    /** データを保持するオブジェクト */
    private final DateTimeBlock chunk;

    public ChunkPayloadCommand(final PtpSession connection, final DateTimeBlock block) {
        super(connection);
        this.chunk = block;
    }

    @Override
    public short getCommandCode() {
        return -27350;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    @Override
    public byte[] getBytes() {
        return this.chunk.toBytes();
    }

    public static Set<Short> getOperationCodes() {
        final Set<Short> operationCodes = new HashSet<Short>();
        operationCodes.add((short) -27350);
        return operationCodes;
    }

}
