package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルA３ */
class LargeThumbnailA3 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
