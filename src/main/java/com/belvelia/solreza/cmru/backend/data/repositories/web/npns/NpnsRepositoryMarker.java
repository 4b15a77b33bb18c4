package com.belvelia.solreza.cmru.backend.data.repositories.web.npns;

/**
 * NPNSリポジトリーのマークインターフェース
 */
public interface NpnsRepositoryMarker {
}
