package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルA１ */
class LargeThumbnailA1 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
