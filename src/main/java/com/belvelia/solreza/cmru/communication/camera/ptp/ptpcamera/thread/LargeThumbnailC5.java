package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルC５ */
class LargeThumbnailC5 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
