package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルA５ */
class LargeThumbnailA5 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
