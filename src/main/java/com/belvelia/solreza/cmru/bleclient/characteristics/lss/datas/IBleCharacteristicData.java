package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * BLE キャラクタリスティックのデータ共通インターフェース
 */
public interface IBleCharacteristicData {
}
