package com.belvelia.solreza.cmru.backend.data.entities.camera;

import java.util.Date;

/**
 * Transfer record for one camera object, holding its failure count and the time of its last
 * failure.
 */
public class AutoTransferImage {

    /** ID */
    public long id;

    /** Object Handle */
    public int objectHandle;

    /** 登録日時 */
    public Date registeredAt;

    /** 転送エラー日時 */
    public Date lastFailedAt;

    /** 転送エラー回数 */
    public int failedCount;

    /**
     * コンストラクタ
     * ID未指定
     * @param objectHandle Object Handle
     * @param registeredAt 登録日時
     * @param lastFailedAt 転送エラー日時
     * @param failedCount 転送エラー回数
     */
    public AutoTransferImage(int objectHandle,
                             Date registeredAt,
                             Date lastFailedAt,
                             int failedCount) {
        // -1 marks a record with no ID assigned yet.
        this(-1, objectHandle, registeredAt, lastFailedAt, failedCount);
    }

    /**
     * コンストラクタ
     *
     * @param id ID
     * @param objectHandle Object Handle
     * @param registeredAt 登録日時
     * @param lastFailedAt 転送エラー日時
     * @param failedCount 転送エラー回数
     */
    public AutoTransferImage(long id,
                             int objectHandle,
                             Date registeredAt,
                             Date lastFailedAt,
                             int failedCount) {
        this.id = id;
        this.objectHandle = objectHandle;
        this.registeredAt = registeredAt;
        this.lastFailedAt = lastFailedAt;
        this.failedCount = failedCount;
    }

    /**
     * IDを取得する。
     *
     * @return ID
     */
    public long getId() {
        return id;
    }

    /**
     * IDを設定する。
     *
     * @param id ID
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Object Handleを取得する。
     *
     * @return ObjectHandle
     */
    public int getObjectHandle() {
        return objectHandle;
    }

    /**
     * Object Handleを設定する。
     *
     * @param objectHandle Object Handle
     */
    public void setObjectHandle(int objectHandle) {
        this.objectHandle = objectHandle;
    }

    /**
     * 登録日時を取得する。
     *
     * @return 登録日時
     */
    public Date getRegisteredAt() {
        return registeredAt;
    }

    /**
     * 登録日時を設定する。
     *
     * @param registeredAt 登録日時
     */
    public void setRegisteredAt(Date registeredAt) {
        this.registeredAt = registeredAt;
    }

    /**
     * 転送エラー日時を取得する。
     *
     * @return 転送エラー日時
     */
    public Date getLastFailedAt() {
        return lastFailedAt;
    }

    /**
     * 転送エラー日時を設定する。
     *
     * @param lastFailedAt 転送エラー日時
     */
    public void setLastFailedAt(Date lastFailedAt) {
        this.lastFailedAt = lastFailedAt;
    }

    /**
     * 転送エラー回数を取得する。
     *
     * @return 転送エラー回数
     */
    public int getFailedCount() {
        return failedCount;
    }

    /**
     * 転送エラー回数を設定する。
     *
     * @param failedCount 転送エラー回数
     */
    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }
}
