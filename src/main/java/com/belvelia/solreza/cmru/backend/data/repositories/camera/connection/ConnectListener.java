/*
 * Callback pair signalled when a connection is made and when it ends.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface ConnectListener {
    void onConnect();

    void onDisconnect();
}
