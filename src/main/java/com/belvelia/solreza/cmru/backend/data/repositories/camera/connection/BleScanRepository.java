package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

/**
 * The BLE scan repository; its users cast it to the implementation they need.
 */
public interface BleScanRepository {
}
