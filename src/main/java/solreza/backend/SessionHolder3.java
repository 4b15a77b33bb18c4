/*
 * Mutable holder with one BackendApplicationHolder field, which stays null until it is assigned.
 */
package solreza.backend;

public final class SessionHolder3 {
    public BackendApplicationHolder session;
}
