package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * 制御要求を行う（カメラへの情報を転送する）際に使用したいデータ
 */
public abstract class BleLssControlPointForControlRequestData implements IBleCharacteristicData {
}
