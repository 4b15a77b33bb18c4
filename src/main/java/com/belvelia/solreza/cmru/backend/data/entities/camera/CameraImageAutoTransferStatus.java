/*
 * Tracks one auto-transfer run: its phase plus total, success and remaining counts, and passes all
 * four through a Parcel. The expected order is prepareTransfer, which zeroes the counts, then
 * setAutoTransferCount, then startTransfer, after which countUp and countDown take effect, and
 * finally finishTransfer. For example, total 5 with three countUp and three countDown calls in
 * PROGRESS gives success 3 and remaining 2.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラ側に設定されている、画像自動転送の状態を保持する。
 */
public class CameraImageAutoTransferStatus implements Parcelable {

    /** Parcel Creator */
    public static final Creator<CameraImageAutoTransferStatus> CREATOR = new Creator<CameraImageAutoTransferStatus>() {

        // Reads fields in the order writeToParcel writes them, status then remaining, success and
        // total; changing one side alone mixes up the counts.
        @Override
        public CameraImageAutoTransferStatus createFromParcel(Parcel source) {
            CameraImageAutoTransferStatus status = new CameraImageAutoTransferStatus();
            status.status = CameraAutoTransferStatus.valueOf(source.readString());
            status.remainingCount = source.readInt();
            status.successCount = source.readInt();
            status.totalCount = source.readInt();
            return status;
        }

        @Override
        public CameraImageAutoTransferStatus[] newArray(int size) {
            return new CameraImageAutoTransferStatus[size];
        }
    };

    /** 転送対象総数 */
    public int totalCount = 0;

    /** 転送成功枚数 */
    public int successCount = 0;

    /** 転送リスト残り枚数 */
    public int remainingCount = 0;

    /** イメージの転送状態 */
    public CameraAutoTransferStatus status = CameraAutoTransferStatus.FINISH;

    /**
     * コンストラクタ
     */
    public CameraImageAutoTransferStatus() {
        // 自動転送のカウントをリセットする
        clearCount();
    }

    /**
     * カウントをリセットする。
     */
    public void clearCount() {
        remainingCount = 0;
        successCount = 0;
        totalCount = 0;
    }

    /**
     * 転送成功数をインクリメントする。
     */
    public void countUp() {
        // Counting is ignored outside PROGRESS, so calls made while PREPARING or after
        // finishTransfer leave the counts unchanged.
        if (status != CameraAutoTransferStatus.PROGRESS) {
            return;
        }
        ++successCount;
    }

    /**
     * 転送対象の残数をデクリメントする。
     */
    public void countDown() {
        if (status != CameraAutoTransferStatus.PROGRESS) {
            return;
        }
        --remainingCount;
    }

    /**
     * 自動転送で転送されるファイルの数を設定する。<br>
     * 転送成功数は0に戻す。<br>
     *
     * @param autoTransferCount 自動転送される画像の数
     */
    public void setAutoTransferCount(int autoTransferCount) {
        // Does not check or change status; for example setAutoTransferCount(5) gives total 5,
        // remaining 5 and success 0.
        this.successCount = 0;
        this.remainingCount = autoTransferCount;
        this.totalCount = autoTransferCount;
    }

    /**
     * イメージの転送状態を検索状態にする
     */
    public void prepareTransfer() {
        status = CameraAutoTransferStatus.PREPARING;
        // Zeroing here keeps totals from an earlier run from showing while the new list is being
        // saved.
        clearCount();
    }

    /**
     * イメージの転送状態を転送中状態にする
     */
    public void startTransfer() {
        status = CameraAutoTransferStatus.PROGRESS;
    }

    /**
     * イメージの転送状態を非転送中状態にする
     */
    public void finishTransfer() {
        // Counts are kept, so the final numbers stay readable until the next prepareTransfer.
        status = CameraAutoTransferStatus.FINISH;
    }

    /**
     * 転送対象総数を取得する
     *
     * @return 転送対象総数
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * 転送成功数を取得する
     *
     * @return 転送成功数
     */
    public int getSuccessCount() {
        return successCount;
    }

    /**
     * 転送リスト残り枚数を取得する
     *
     * @return 転送リスト残り枚数
     */
    public int getRemainingCount() {
        return remainingCount;
    }

    /**
     * イメージの転送状態を取得する
     *
     * @return イメージの転送状態
     */
    public CameraAutoTransferStatus getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CameraAutoTransferStatus does not override toString, so this yields the constant name
        // that valueOf reads back.
        dest.writeString(status.toString());
        dest.writeInt(remainingCount);
        dest.writeInt(successCount);
        dest.writeInt(totalCount);
    }
}
