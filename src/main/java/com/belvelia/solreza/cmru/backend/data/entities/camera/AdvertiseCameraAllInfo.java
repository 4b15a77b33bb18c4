package com.belvelia.solreza.cmru.backend.data.entities.camera;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cameraアドバタイズに関する全ての情報を格納するクラス
 */
public class AdvertiseCameraAllInfo {
    /** Cameraアドバタイズに関するAlbum情報 */
    public AdvertiseCameraInfo cameraInfo;
    /** 接続履歴のあるクライアントIDを保持する列 */
    public final ConcurrentHashMap<byte[], Date> clientIds = new ConcurrentHashMap<>();

    /**
     * Sets cameraInfo.
     *
     * @param cameraInfo the cameraInfo
     */
    public void setCameraInfo(AdvertiseCameraInfo cameraInfo) {
        // Replaces only the album info; the client ID history in clientIds is kept.
        this.cameraInfo = cameraInfo;
    }

    /**
     * Gets cameraInfo.
     *
     * @return the cameraInfo
     */
    public AdvertiseCameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /**
     * 指定ミリ秒数より前にClientIdを更新して、接続履歴を掃除する。
     * @param degree ミリ秒数
     */
    public void cleanClientIds(long degree) {
        // A single "now" is taken so every entry is measured against the same instant. Example:
        // degree 60000 drops entries older than one minute.
        Date now = new Date();
        for (Map.Entry<byte[], Date> entry : clientIds.entrySet()) {
            long diff = now.getTime() - entry.getValue().getTime();
            if (diff > degree) {
                // ConcurrentHashMap iterators are weakly consistent, so removing while iterating
                // does not throw ConcurrentModificationException.
                clientIds.remove(entry.getKey());
            }
        }
    }

    /**
     * 接続履歴にClientIDを登録する。
     * @param clientId 登録する接続履歴
     * @param date 接続日時
     */
    public void putClientId(byte[] clientId, Date date) {
        // Keys are byte arrays, which compare by identity, so an existing key with the same bytes
        // is reused to replace the old entry instead of adding a new one.
        byte[] key = findClientIdKey(clientId);
        clientIds.put(key != null ? key : clientId, date);
    }

    private byte[] findClientIdKey(byte[] clientId) {
        for (byte[] key : clientIds.keySet()) {
            if (Arrays.equals(key, clientId)) {
                return key;
            }
        }
        return null;
    }

    /**
     * 接続履歴にClientIDが登録されているかを返す。
     * @param clientId 確認対象のClient ID
     * @return true：登録されている false：登録されていない
     */
    public boolean containsClientId(byte[] clientId) {
        // Matches any registered array with the same bytes, not only the same instance.
        return findClientIdKey(clientId) != null;
    }

    /**
     * 接続履歴に登録されているクライアントIDをすべて返す。
     * @return クライアントIDのセット
     */
    public Set<byte[]> getClientIds() {
        // Returns a live view backed by the map, so removing from it removes history entries.
        return clientIds.keySet();
    }
}
