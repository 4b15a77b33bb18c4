/*
 * Reads Exif data into an ExifInfoData, from a file path or a byte array, through the manager
 * obtained in the constructor. Each call starts a session, loads the tags, builds the result with
 * a new ExifInfoLoader and releases the session. It returns null if starting or loading fails.
 */
package com.belvelia.solreza.cmru.image.exif;

import solreza.image.ExifInfoLoader;
import solreza.image.JunoExifManager;

public class ExifGetter {

    private final JunoExifManager imageSession;

    /**
     * コンストラクタ
     */
    public ExifGetter() {
        imageSession = JunoExifManager.getInstance();
    }

    /**
     * ファイルから Exif 情報を取得する。
     * @param szTarget 取得対象のファイルパス
     * @return 取得した Exif 情報
     */
    public synchronized ExifInfoData getExifInfoData(final String szTarget) {
        ExifInfoData exifData = null;

        if(imageSession.startJunoSession() == true) {
            if (imageSession.loadTagFromFile(szTarget) == true) {
                exifData = new ExifInfoLoader().loadExifInfo(imageSession);
            }

            // Release runs whether or not loading succeeded, but only inside a session that
            // actually started.
            imageSession.release();
        }

        return exifData;
    }

    /**
     * バイト列からExifを読み込む
     * @param szTarget 取得対象のバイナリデータ
     * @return 取得した Exif 情報
     */
    public synchronized ExifInfoData loadTagFromMemory(final byte[] szTarget) {
        ExifInfoData exifData = null;

        if(imageSession.startJunoSession() == true) {
            if (imageSession.loadTagFromMemory(szTarget) == true) {
                exifData = new ExifInfoLoader().loadExifInfo(imageSession);
            }

            imageSession.release();
        }

        return exifData;
    }
}
