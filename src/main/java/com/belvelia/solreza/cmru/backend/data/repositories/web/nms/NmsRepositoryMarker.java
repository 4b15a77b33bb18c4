package com.belvelia.solreza.cmru.backend.data.repositories.web.nms;

/**
 * NMSリポジトリーのマークインターフェース
 */
public interface NmsRepositoryMarker {
}
