package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import java.nio.ByteBuffer;

/**
 * getDirectoryListProc　共通関数
 */
class GetDirectoryCommon {

    /**
     * コンストラクタ
     */
    GetDirectoryCommon() {
        // 処理無し
    }

    /**
     * DCIMフォルダ判定
     *
     * @param folderId 判定するフォルダのオブジェクトハンドル
     * @return DCIMフォルダと判断した場合はtrue。それ以外はfalse
     */
    public static boolean isDCIMFolder(final int folderId) {
        // ByteBuffer is big-endian, so byte 0 is the top byte of the handle.
        ByteBuffer parse = ByteBuffer.allocate(4);
        parse.putInt(folderId);
        // 上位2～3バイト目を取り出す
        int division = (int)parse.getShort(1);
        // 0x0040 の時DCIMフォルダと判断する
        return (division == 64);
    }
}
