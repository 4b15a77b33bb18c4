package com.belvelia.solreza.cmru.backend.data.repositories.web.clm;

/**
 * CLMリポジトリーのマークインターフェース
 */
public interface ClmRepositoryMarker {
}
