/*
 * Holds one thumbnail as a byte array, which stays null until set.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

class NormalThumbnailB1 {
    public byte[] thumbnail = null;

    public NormalThumbnailB1() {
    }
}
