/*
 * Groups three ints used as request parameters, built through static factories that fill in fixed
 * defaults. Every factory goes through fromTriple, whose argument order puts the third value
 * second.
 */
package solreza.ptpclient;

public class ValueTriple {

    private final int first;
    private final int second;
    private final int third;

    public static ValueTriple empty() {
        return fromTriple(-1, 0, 0);
    }

    public static ValueTriple fromFirst(int val) {
        // Gives first -1, second val and third 0.
        return fromTriple(-1, 0, val);
    }

    public static ValueTriple fromMain(int val) {
        // Gives first val, second 0x3001 and third -1.
        return fromTriple(val, -1, 0x3001);
    }

    public static ValueTriple fromPair(int first, int third) {
        // The second argument becomes the third value, and second is 0.
        return fromTriple(first, third, 0);
    }

    public static ValueTriple fromFirstSecond(int first, int second) {
        return fromTriple(first, 0, second);
    }

    public static ValueTriple fromMainSecond(int first, int second) {
        // The second argument lands in third, and second is always 0x3001.
        return fromTriple(first, second, 0x3001);
    }

    public static ValueTriple fromValue(int val){
        return fromTriple(val, 0, 0);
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

    // Takes the third value before the second one.
    public static ValueTriple fromTriple(int first, int third, int second) {
        return new ValueTriple(first, second, third);
    }

    private ValueTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
