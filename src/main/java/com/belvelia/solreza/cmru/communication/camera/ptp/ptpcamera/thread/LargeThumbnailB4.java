package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルB４ */
class LargeThumbnailB4 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
