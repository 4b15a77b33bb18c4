package com.belvelia.solreza.cmru.backend.data.repositories.location;

/**
 * 位置管理リポジトリーのマークインターフェース
 */
public interface LocationRepositoryMarker {
}
