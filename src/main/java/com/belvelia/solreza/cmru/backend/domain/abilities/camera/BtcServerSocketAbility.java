package com.belvelia.solreza.cmru.backend.domain.abilities.camera;

import android.bluetooth.BluetoothSocket;

/**
 * BTC対応カメラのサーバソケット上の操作機能
 */
public interface BtcServerSocketAbility {

    /**
     * 通知コールバックの登録処理
     *
     * @param listener リスナー
     */
    void registerListener(BtcServerSocketAbility.Listener listener);

    /**
     * 通知コールバックの解除処理
     *
     */
    void unregisterListener();

    /**
     * BTCサーバーソケット起動処理
     */
    void start();

    /**
     * BTCサーバーソケット終了処理
     */
    void exit();

    /**
     * BTCサーバーソケットコールバック
     */
    interface Listener {

        /**
         * BTC対応カメラの目的機種接続時コールバック
         */
        void onConnectTargetCamera(BluetoothSocket socket);

        /**
         * BTC対応カメラのペアリング機種接続時コールバック
         */
        void onConnectPairingCamera(BluetoothSocket socket);

        /**
         * サーバーソケット起動に失敗した際に呼び出されるコールバック
         */
        void onError();

    }

}
