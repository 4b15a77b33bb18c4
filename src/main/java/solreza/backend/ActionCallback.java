/*
 * Single no-argument callback with no result, run through invoke().
 */
package solreza.backend;

public interface ActionCallback {
    void invoke();
}
