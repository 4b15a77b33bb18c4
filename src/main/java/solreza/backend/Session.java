/*
 * Declares an empty interface. Callers that need its data cast it to SessionImpl.
 */
package solreza.backend;

public interface Session {
}
