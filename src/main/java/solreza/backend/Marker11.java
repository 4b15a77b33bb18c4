/*
 * Empty marker interface declaring no members for implementers.
 */
package solreza.backend;

public interface Marker11 {
}
