package com.belvelia.solreza.cmru.backend.data.repositories.settings;

/**
 * 設定管理リポジトリーのマークインターフェース
 */
public interface SettingsRepositoryMarker {
}
