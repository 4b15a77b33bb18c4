package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルC３ */
class LargeThumbnailC3 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
