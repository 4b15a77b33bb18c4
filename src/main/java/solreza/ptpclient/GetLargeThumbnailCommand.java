/*
 * Defines a request that sends the value given at construction as its only parameter, and
 * getCommandCode fixes the operation for the SessionBoundRequest base.
 */
package solreza.ptpclient;

/**
 * Single int parameter request with code -28476.
 */
public class GetLargeThumbnailCommand extends SessionBoundRequest {
    private final int value;

    public GetLargeThumbnailCommand(PtpSession connection, int value2) {
        super(connection);
        this.value = value2;
    }


    @Override
    public short getCommandCode() {
        return -28476;
    }

    @Override
    public int[] getParams() {
        // The value is passed as-is, with no range check.
        return new int[]{this.value};
    }
}
