/*
 * Groups three large and three normal thumbnail byte arrays as public fields; each starts null and
 * is set on its own.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

class Thumbnail {
    public byte[] largeThumbnail1 = null;
    public byte[] largeThumbnail2 = null;
    public byte[] largeThumbnail3 = null;
    public byte[] normalThumbnail1 = null;
    public byte[] normalThumbnail2 = null;
    public byte[] normalThumbnail3 = null;

    public Thumbnail() {
    }
}
