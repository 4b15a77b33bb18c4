package com.belvelia.solreza.cmru.backend.data.repositories.web.npns;

/**
 * NPNSリポジトリー(登録部分)のマークインターフェース
 */
public interface NpnsRegistrationMarker {
}
