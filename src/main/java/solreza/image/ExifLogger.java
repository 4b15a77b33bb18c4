/*
 * Provides static logging hooks for EXIF data and messages whose bodies are empty, so calling them
 * has no effect.
 */
package solreza.image;

import com.belvelia.solreza.cmru.image.exif.ExifInfoData;

/**
 * EXIF関連のログ出力。
 * ログ出力は行わない。
 */
public abstract class ExifLogger extends StampLogger{
    public static void logExifData(String logTag, String message, ExifInfoData exifInfoData) {
    }

    public static void logMessage(String logTag, String message, String data){
    }
}
