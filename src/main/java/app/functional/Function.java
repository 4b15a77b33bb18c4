/*
 * A single-method callback that maps one value to one result.
 */
package app.functional;

public interface Function<T, R> {

    R call(T t);
}
