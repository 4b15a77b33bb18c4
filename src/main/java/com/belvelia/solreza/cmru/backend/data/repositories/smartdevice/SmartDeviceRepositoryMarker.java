package com.belvelia.solreza.cmru.backend.data.repositories.smartdevice;

/**
 * スマートデバイス情報管理リポジトリーのマークインターフェース
 */
public interface SmartDeviceRepositoryMarker {
}
