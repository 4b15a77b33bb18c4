package com.belvelia.solreza.cmru.presentation.u2220.data.entities;

/**
 * 接続完了後に実行する処理。
 */
public enum PostConnectAction {

    /**
     * 撮影パラメータ設定値を送信する。
     */
    ShootSettingSend,

    /**
     * 撮影パラメータ設定値をリセットする。
     */
    ShootSettingReset,
}
