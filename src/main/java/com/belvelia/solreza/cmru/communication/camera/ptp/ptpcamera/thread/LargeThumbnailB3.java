package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルB３ */
class LargeThumbnailB3 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
