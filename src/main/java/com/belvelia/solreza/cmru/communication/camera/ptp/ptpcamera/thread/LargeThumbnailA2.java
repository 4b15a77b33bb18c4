package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルA２ */
class LargeThumbnailA2 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
