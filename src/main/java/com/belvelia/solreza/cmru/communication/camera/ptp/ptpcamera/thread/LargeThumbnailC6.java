package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルC６ */
class LargeThumbnailC6 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
