package com.belvelia.solreza.cmru.backend.data.entities.camera;

import java.util.Date;

/**
 * ペアリング済みカメラ情報
 *
 */
public class PairingCameraInfo {

    /**
     * カメラ名を取得する。
     * @return カメラ名
     */
    public String getCameraName() {
        // Every getter returns a fixed value: null for strings and dates, false for flags. Callers
        // must handle null.
        return null;
    }

    /**
     * カメラのニックネームを取得する。
     * @return カメラのニックネーム
     */
    public String getNickname() {
        return null;
    }

    /**
     * カメラのBTCアドレスを取得する。
     * @return カメラのBTCアドレス
     */
    public String getBtcAddress() {
        return null;
    }

    /**
     * ペアリングした日時を取得する。
     * @return ペアリングした日時
     */
    public Date getPairingDate() {
        return null;
    }

    /**
     * 最後にカメラと接続した日時を取得する。
     * @return 最後にカメラと接続した日時
     */
    public Date getLastConnectDate() {
        return null;
    }

    /**
     * 接続されているかを取得する。
     * @return 接続されている場合は{@code true}、それ以外は{@code false}
     */
    public boolean isActive() {
        // Always false, whatever the camera's state.
        return false;
    }

    /**
     * Wi-Fiが利用可能かを取得する。
     * @return Wi-Fiが利用可能な場合は{@code true}、それ以外は{@code false}
     */
    public boolean isHasWiFi() {
        return false;
    }

    /**
     * リモート対応しているかを取得する。
     * @return リモート対応している場合は{@code true}、それ以外は{@code false}
     */
    public boolean canRemoteControl() {
        return false;
    }
}
