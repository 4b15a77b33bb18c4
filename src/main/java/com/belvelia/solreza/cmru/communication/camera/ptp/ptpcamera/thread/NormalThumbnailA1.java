/*
 * Holds one thumbnail as a public byte array, which stays null until some caller assigns the
 * field.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

/**
 *
 *  @brief サムネイル情報クラス
 *
 ****************************************************************************/
class NormalThumbnailA1 {
    /** サムネイルデータ　byte形式 **/
    public byte[] thumbnail;

    public NormalThumbnailA1()
    {
        thumbnail = null;
    }
}
