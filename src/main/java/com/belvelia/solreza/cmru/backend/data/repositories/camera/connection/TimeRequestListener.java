/*
 * Single failure callback for a time request, passing no error details.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface TimeRequestListener {
    void onFailed();
}
