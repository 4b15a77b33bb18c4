package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * Has no methods, so adopting it adds no code requirements.
 */
public interface RemoteLensCallback {
}
