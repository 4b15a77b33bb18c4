/*
 * Immutable holder of three ints with plain getters; nothing validates or relates the values.
 */
package solreza.ptpclient;

/**
 * Three int parameters, the first of which is the operation code they are meant for.
 */
public class TripleCode {
    private final int first;
    private final int second;
    private final int third;

    public TripleCode(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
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

    /**
     * getCode and getOperationCode both return first, the same value as getFirst, so the three
     * names are interchangeable.
     */
    public int getCode() {
        return first;
    }

    public int getOperationCode() {
        return first;
    }
}
