/*
 * Two-method callback for enable and disable events, implemented by EnableStateCallback.
 */
package solreza.backend;

public interface EnableStateListener2 {
    void onDisabled();

    void onEnabled();
}
