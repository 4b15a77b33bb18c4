package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルB２ */
class LargeThumbnailB2 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
