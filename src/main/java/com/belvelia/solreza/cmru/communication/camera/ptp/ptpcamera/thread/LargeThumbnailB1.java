package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルB１ */
class LargeThumbnailB1 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
