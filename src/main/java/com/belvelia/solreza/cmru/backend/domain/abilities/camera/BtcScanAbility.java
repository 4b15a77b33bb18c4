package com.belvelia.solreza.cmru.backend.domain.abilities.camera;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth Classic scan ability; registerListener may start a scan, while
 * registerListenerWithoutScanStart only adds the listener.
 */
public interface BtcScanAbility {

    /**
     * リスナーを登録する。
     *
     * @param listener リスナー
     */
    void registerListener(Listener listener);

    /**
     * リスナーを登録する。
     * スキャンStartはしない。
     * @param listener リスナー
     */
    void registerListenerWithoutScanStart(Listener listener);

    /**
     * リスナーを解除する。
     *
     * @param listener リスナー
     */
    void unregisterListener(Listener listener);

    /**
     * スキャンを停止する。
     */
    void stop();

    /**
     * スキャンを自動的に再開する。
     */
    void enableAutoRestart();

    /**
     * スキャンを自動的に再開しない。
     */
    void disableAutoRestart();

    /**
     * コールバックリスナー
     */
    interface Listener {

        /**
         * Bluetooth ClassicのServiceが見つかった時の通知を受け取る。
         * スレッドブロックする処理などは行わないこと。
         */
        void notify(BluetoothDevice targetDevice);

        /**
         * @param targetDevice 検出されたデバイス。
         * @param bondState    ボンディング状態。
         */
        void onBondStateChanged(BluetoothDevice targetDevice, int bondState);

    }

}
