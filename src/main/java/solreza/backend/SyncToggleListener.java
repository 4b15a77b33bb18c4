/*
 * Two-callback contract, called with no arguments, for a switch turning off or on.
 */
package solreza.backend;

public interface SyncToggleListener {
    void onDisabled();

    void onEnabled();
}
