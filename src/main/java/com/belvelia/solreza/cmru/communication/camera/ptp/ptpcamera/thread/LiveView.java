package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/** ライブビュー */
class LiveView {
    /** ライブビュー画像データ */
    public byte[] liveViewImage = null;
}
