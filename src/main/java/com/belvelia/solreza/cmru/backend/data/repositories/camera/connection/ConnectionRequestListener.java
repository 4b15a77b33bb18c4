/*
 * Callbacks for the connect, disconnect and ready notices of a connection request.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface ConnectionRequestListener {
    void onConnect();

    void onDisconnect();

    void onReady();
}
