package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルC２ */
class LargeThumbnailC2 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
