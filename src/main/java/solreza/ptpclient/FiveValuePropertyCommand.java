/*
 * Sends a fixed command code with five parameters taken from an ItemSink.
 */
package solreza.ptpclient;

public class FiveValuePropertyCommand extends SessionBoundRequest {

    private final ItemSink values;

    public FiveValuePropertyCommand(PtpSession connection, ItemSink values) {
        super(connection);
        this.values = values;
    }


    @Override
    public int[] getParams() {
        // The getters are read on each call, in order from first to fifth.
        return new int[]{values.getFirst(), values.getSecond(), values.getThird(), values.getFourth(), values.getFifth()};
    }

    @Override
    public short getCommandCode() {
        return -26619;
    }
}
