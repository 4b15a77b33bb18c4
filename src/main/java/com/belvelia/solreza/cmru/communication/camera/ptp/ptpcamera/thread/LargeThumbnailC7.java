package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルC７ */
class LargeThumbnailC7 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
