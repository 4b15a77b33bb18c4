package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement;

/**
 * 位置連動リポジトリーのマークインターフェース
 */
public interface LocationSyncBleMarker {
}
