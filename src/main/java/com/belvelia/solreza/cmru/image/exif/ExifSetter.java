/*
 * Writes values into the Exif tags of an existing JPEG and saves it back to the same path. Both
 * methods call the manager obtained in the constructor in one fixed order: start a session, load
 * the file's tags, apply the values, save, then release. If the session does not start or the load
 * fails, nothing is written. The methods are synchronized on this instance, so two calls through
 * it do not interleave those steps.
 */
package com.belvelia.solreza.cmru.image.exif;

import java.util.HashMap;
import java.util.Map;

import solreza.image.JunoExifManager;

/**
 * ExifTagJUNOを使って.jpgファイルのExifの設定をするクラス
 */
public class ExifSetter {
    private final JunoExifManager imageSession;

    /**
     * コンストラクタ
     */
    public ExifSetter() {
        imageSession = JunoExifManager.getInstance();
    }

    /**
     * Gpsの情報をExifに付加し、JPEGファイルを保存する
     * @param exifInfoData GPS情報を含んだ ExifInfoData
     * @param szTargetPath 保存する JPEG ファイルのパス(出力)
     */
    public synchronized void setExifInfoData(final ExifInfoData exifInfoData, final String szTargetPath) {
        // セッション開始
        if(imageSession.startJunoSession() == true) {
            if (imageSession.loadTagFromFile(szTargetPath) == true) {
                // Exif値の設定
                imageSession.setGpsInfo(exifInfoData);
                // ファイルを保存
                imageSession.saveFile(szTargetPath, null);
            }
            imageSession.release();
        }
    }

    /**
     * JPEGのExifに任意の値を付加する
     * @param map Exifのキーと値のタプル
     * @param szTargetPath 保存するJPEGファイルのパス(出力)
     */
    public synchronized void setTagValues(final HashMap<ExifTagJUNO, String> map, final String szTargetPath){
        if (imageSession.startJunoSession() == true){
            if (imageSession.loadTagFromFile(szTargetPath) == true) {
                // タグの設定
                for (Map.Entry<ExifTagJUNO, String> entry : map.entrySet()) {
                    // Entries are applied in HashMap iteration order, which is unspecified.
                    imageSession.setTag(entry.getKey(), entry.getValue());
                }
                // ファイルを保存
                imageSession.saveFile(szTargetPath, null);
            }
            imageSession.release();
        }
    }
}
