package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;

/**
 * executeReleaseProc までの共通関数
 */
class ExecuteReleaseCommon {

    /** 撮影実行し、通知待ち DO_GET_IMAGE */
    public static final int DO_GET_IMAGE = 1;

    /** 撮影実行せず、AF DRIVE に移動 DO_AF_DRIVE */
    public static final int DO_AF_DRIVE = 2;

    /** 撮影実行せず、AF DRIVE 待ち WAITE_AF_DRIVE */
    public static final int WAITE_AF_DRIVE = 3;

    /** 撮影実行も、AF DRIVEも行わない */
    public static final int DONT_GET_IMAGE = 0;

    /**
     * コンストラクタ
     */
    ExecuteReleaseCommon() {
        // 処理無し
    }

    /**
     * executeReleaseProc後のAF関連の分岐
     *
     * @param liveViewImage live view画像情報
     * @return 処理種別 DO_GET_IMAGE=1：撮影実行し、通知待ちに移行する DO_AF_DRIVE=2：AF DRIVE WAITE_AF_DRIVE=3：AF DRIVE 待ち
     */
    public int judgeAf(final NkLLiveViewImage liveViewImage) {
        int result;

        // When the live view cannot drive AF, shooting goes straight on, whatever the AF status
        // says.
        if (liveViewImage.getCanAfDrive()) {
            // An AF status of true means a judgement is still running, so the caller waits instead
            // of starting another drive.
            if (liveViewImage.getAfStatus()) {
                result = WAITE_AF_DRIVE;
            } else {
                result = DO_AF_DRIVE;
            } ;
        } else {
            result = DO_GET_IMAGE;
        } ;

        // DONT_GET_IMAGE is never returned here; only judgeGetImage yields it.
        return result;
    }

    /**
     * doGetImage内のAF関連分岐
     *
     * @param autoFocus     AF指定状態
     * @param liveViewImage live view画像情報
     * @return 処理種別 DO_GET_IMAGE=1：撮影実行し、通知待ちに移行する WAITE_AF_DRIVE=3：AF DRIVE 待ち DONT_GET_IMAGE=0：撮影実行もAF DRIVEも行わない
     */
    public int judgeGetImage(final boolean autoFocus, final NkLLiveViewImage liveViewImage) {
        int result;

        // Without an explicit AF request, shooting is allowed only when focus has already been
        // judged.
        if (!autoFocus) {
            // AF指定無しの時、AFモジュール判定
            if (liveViewImage.getCanAfDrive()) {
                // AF Drive対象の時
                if (liveViewImage.getAfStatus()) {
                    // 判定中
                    result = WAITE_AF_DRIVE;
                } else { // 以下 !getAfStatus()
                    // Focus judge 2 is the only value that permits the shot; any other value gives
                    // DONT_GET_IMAGE.
                    if (2 == liveViewImage.getFocusJudge()) {
                        result = DO_GET_IMAGE;
                    } else {
                        result = DONT_GET_IMAGE;
                    } ;
                } ;
            } else { // 以下 !getCanAfDrive()
                // AF Drive対象外
                result = DO_GET_IMAGE;
            } ;
        } else { // 以下 (autoFocus)
            // AF指定有りの時、AFモジュール判定
            if (liveViewImage.getCanAfDrive()) {
                // AF Drive対象の時
                if (liveViewImage.getAfStatus()) {
                    // 判定中
                    result = WAITE_AF_DRIVE;
                } else { // 以下 !getAfStatus()
                    // With AF requested and no judgement running, the shot goes ahead even if
                    // focus is not confirmed.
                    result = DO_GET_IMAGE;
                } ;
            } else { // 以下 !getCanAfDrive()
                // AF Drive対象外
                result = DO_GET_IMAGE;
            } ;
        } ;

        return result;
    }
}
