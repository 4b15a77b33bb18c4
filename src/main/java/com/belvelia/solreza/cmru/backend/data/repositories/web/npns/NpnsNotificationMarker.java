package com.belvelia.solreza.cmru.backend.data.repositories.web.npns;

/**
 * NPNSリポジトリー(通知部分)のマークインターフェース
 */
public interface NpnsNotificationMarker {
}
