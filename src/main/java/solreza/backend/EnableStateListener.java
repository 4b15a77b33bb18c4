/*
 * Callback interface with one method for the disabled state and one for the enabled state.
 */
package solreza.backend;

public interface EnableStateListener {
    void onDisabled();

    void onEnabled();
}
