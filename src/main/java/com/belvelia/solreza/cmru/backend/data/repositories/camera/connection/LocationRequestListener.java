/*
 * Single callback for a finished location request, passing no result value.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface LocationRequestListener {
    void onCompleted();
}
