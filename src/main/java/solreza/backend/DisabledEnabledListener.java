/*
 * A callback pair telling a listener that something became disabled or enabled.
 */
package solreza.backend;

public interface DisabledEnabledListener {
    void onDisabled();

    void onEnabled();
}
