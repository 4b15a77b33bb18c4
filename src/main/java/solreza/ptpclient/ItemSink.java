/*
 * Immutable holder for five int values fixed at construction and read back through one getter
 * each; nothing is checked, so zero, negative or repeated values are stored exactly as given.
 */
package solreza.ptpclient;

/**
 * Five int parameters of one request, in order.
 */
public class ItemSink {
    private final int first;
    private final int second;
    private final int third;
    private final int fourth;
    private final int fifth;

    public ItemSink(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }

    public int getFifth() {
        return fifth;
    }
}
