/*
 * Callback interface with a single no-argument onFinished notification method.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public interface BulbShootingCompletionListener {
    void onFinished();
}
