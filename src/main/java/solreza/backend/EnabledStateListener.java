/*
 * Callback interface with one notification for disabling and one for enabling.
 */
package solreza.backend;

public interface EnabledStateListener {
    void onDisabled();

    void onEnabled();
}
