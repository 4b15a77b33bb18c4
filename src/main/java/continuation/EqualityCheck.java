/*
 * A check over two objects; each implementation decides what its boolean result means.
 */
package continuation;

public interface EqualityCheck<R> {
    boolean check(Object first, Object second);
}
