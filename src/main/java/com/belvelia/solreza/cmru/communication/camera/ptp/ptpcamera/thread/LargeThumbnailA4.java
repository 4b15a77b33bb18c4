package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルA４ */
class LargeThumbnailA4 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
