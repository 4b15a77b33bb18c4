/*
 * Callbacks for connection updates, for disconnection and for the moment before disconnection.
 */
package solreza.backend;

public interface ConnectionEventListener {
    void notifyUpdate();

    void onDisconnected();

    void onWillDisconnect();
}
