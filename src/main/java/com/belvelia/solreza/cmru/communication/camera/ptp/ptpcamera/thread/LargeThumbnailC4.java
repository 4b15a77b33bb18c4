package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** 大容量サムネイルC４ */
class LargeThumbnailC4 {
    /** サムネイル画像データ */
    public byte[] thumbnail = null;
}
