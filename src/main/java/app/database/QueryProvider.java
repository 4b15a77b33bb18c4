/*
 * Contract for any object that can render itself as SQL text.
 */
package app.database;

public interface QueryProvider {
    String getQuery();
}
