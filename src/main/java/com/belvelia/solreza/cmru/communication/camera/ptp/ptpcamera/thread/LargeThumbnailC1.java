package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルC１ */
class LargeThumbnailC1 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
