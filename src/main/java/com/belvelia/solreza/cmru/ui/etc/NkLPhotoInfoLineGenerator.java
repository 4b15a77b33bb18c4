/*
 * Builds short comma-separated info lines for photos and videos, taking data either from
 * camera-side object info or from a local file. Two makeLine variants handle stills. One formats
 * the date, pixel size and compressed size from an NkLObjectInfo, and the other combines
 * NkLJunoController photo data, EXIF dimensions and the file length into one or two lines. The
 * makeLineVideo variants do the same for video with the date always shown as a dash, using
 * MediaExtractor for local files. Missing sources leave a dash or an empty field, and
 * formatFileSize picks the unit for every size.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.content.Context;
import android.media.ExifInterface;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.modules.juno.NkLJunoController;
import com.belvelia.solreza.cmru.modules.juno.NkLPhotoInfo;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 写真情報表示用ヘルパー
 *
 */
public class NkLPhotoInfoLineGenerator {

    /**
     * ローカルの映像ファイルの解像度を表すデータクラス
     */
    static class Resolution {
        /**
         * Set only by the constructor, so a Resolution never changes after creation.
         */
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Returns the same text as toString; a width of 1920 and a height of 1080 give 1920x1080.
         */
        public String toReadableString() {
            return toString();
        }

        @Override
        public String toString() {
            return this.width + "x" + this.height;
        }
    }

    /**
     * ローカルファイルの映像の解像度情報を取得する
     *
     * @param filePath ファイルパス
     * @return Resolutionオブジェクトまたはnull
     */
    private static Resolution readVideoResolution(String filePath) {
        // The extractor is released on both the failure path and the normal path before returning.
        MediaExtractor extractor = new MediaExtractor();

        try {
            extractor.setDataSource(filePath);

        } catch (IOException e) {
            NkLExceptionUtil.log("NkLPhotoInfoLineGen", e);
            extractor.release();
            return null;
        }

        int numTracks = extractor.getTrackCount();
        Resolution result = null;

        // Only the first track whose MIME type starts with video/ is used; other tracks are
        // skipped, and tracks without a MIME type are ignored.
        for (int i = 0; i < numTracks; ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime == null) {
                continue;
            }

            if (mime.indexOf("video/") == 0) {
                // The Integer values returned by getInteger are unboxed when passed to the
                // Resolution constructor.
                Integer width = format.getInteger(MediaFormat.KEY_WIDTH);
                Integer height = format.getInteger(MediaFormat.KEY_HEIGHT);

                result = new Resolution(width, height);

                break;
            }
        }

        extractor.release();
        // null means the file could not be opened or has no video track.
        return result;
    }

    /**
     * ファイルサイズを表示用の文字列に変換する
     * (KBかMBの単位を付加して変換)
     *
     * @param byteLength バイト長
     * @param context コンテキスト
     * @return 文字列
     */
    private static String formatFileSize(long byteLength, Context context) {
        // From 1,048,576 bytes upward the size is shown in megabytes with one decimal, and below
        // that as whole kilobytes truncated by integer division: 1,572,864 bytes gives 1.5 plus
        // the MB string, 1,048,575 gives 1023 plus KB, and anything under 1024 bytes gives 0 plus
        // KB.
        return byteLength >= (1024 * 1024)
                ? new DecimalFormat("0.0").format(1.0 * byteLength / (1024 * 1024))
                + context.getString(R.string.IDS_COMMON_MB)
                : Long.toString(byteLength / 1024) + context.getString(R.string.IDS_COMMON_KB);
    }

    /**
     * 3 つの文字列を与えられた順でカンマ区切りで連結します。
     *
     * @param dateTime 撮影日時
     * @param resolution 解像度
     * @param size ファイルサイズ
     * @return フォーマットされた文字列
     */
    private static String joinFields(String dateTime, String resolution, String size) {
        return dateTime + ", " + resolution + ", " + size;
    }

    /**
     * <p>
     * フォーマットされた 1 行の文字列を構成します。
     * </p>
     * <ul>
     * <li>撮影日時、解像度、ファイルサイズ (ObjectInfoが無い場合、撮影日時は「-」表示)</li>
     * </ul>
     *
     * @param object NkLImageObjectのインスタンス
     * @param photoInfo NkLObjectInfo (ImageObject) のインスタンス (無い場合は null)
     * @param useWorkaround 未使用
     * @return フォーマットされた文字列
     */
    public static String makeLine(NkLImageObject object, NkLObjectInfo photoInfo, boolean useWorkaround, Context context) {
        // Stays a dash when no object info is given.
        String captureDate = "-";

        // PhotoInfoを生成
        NkLJunoController junoController = new NkLJunoController();

        // The controller is terminated in the finally block even when parsing the date throws.
        try {
            if (photoInfo != null) {
                String dateString = photoInfo.getCaptureDate();
                // Expects a compact timestamp of at least 15 characters, laid out as YYYYMMDD, one
                // separator character at index 8, then hhmmss, and rebuilds it as YYYY/MM/DD
                // hh:mm:ss; a shorter string throws StringIndexOutOfBoundsException out of this
                // method.
                captureDate = dateString.substring(0, 4) + "/"
                        + dateString.substring(4, 6) + "/"
                        + dateString.substring(6, 8) + " "
                        + dateString.substring(9, 11) + ":"
                        + dateString.substring(11, 13) + ":"
                        + dateString.substring(13, 15);
            }
        }
        finally {
            // 終了させる
            junoController.terminate();
        }

        Integer imageWidth = 0;
        Integer imageHeight = 0;

        String resolution = "";
        String fileSize = "";

        // Without object info the resolution and size stay empty, giving a dash followed by two
        // empty fields.
        if (photoInfo != null) {
            imageWidth = photoInfo.getImagePixWidth();
            imageHeight = photoInfo.getImagePixHeight();

            resolution = Integer.toString(imageWidth) + "x" + Integer.toString(imageHeight);
            fileSize = formatFileSize(photoInfo.getObjectCompressedSize(), context);
        }

        // Produces the same layout as joinFields, built inline here.
        return captureDate + ", " + resolution + ", " + fileSize;
    }

    /**
     * <p>
     * フォーマットされた 2 行の文字列を構成します。
     * </p>
     * <ul>
     * <li>1 行目: 撮影日時、解像度、ファイルサイズ</li>
     * <li>2 行目: カメラ機種、焦点距離、絞り、シャッタースピード</li>
     * </ul>
     *
     * @param filePath ローカルファイルのパス
     * @param twoLine 2 行に分けるならtrue
     * @return フォーマットされた文字列
     */
    public static String makeLine(String filePath, boolean twoLine, Context context) {
        // Every field starts as a dash and is replaced only by a non-empty value from its source.
        String captureDate = "-";
        String model = "-";
        String foacalLength = "-";
        String fNumber = "-";
        String shutterSpeed = "-";
        String resolution = "-";
        String fileSize = "-";

        NkLJunoController junoController = new NkLJunoController();
        try {
            // PhotoInfoを生成
            NkLPhotoInfo photoInfo = new NkLPhotoInfo();
            // When getPhotoInfo returns false, all five photo fields keep their dash.
            if (junoController.getPhotoInfo(filePath, photoInfo)) {
                if (!photoInfo.getDateTime().isEmpty()) {
                    captureDate = photoInfo.getDateTime();
                }

                if (!photoInfo.getCamera().isEmpty()) {
                    model = photoInfo.getCamera();
                }

                if (!photoInfo.getForcalLength().isEmpty()) {
                    foacalLength = photoInfo.getForcalLength();
                }

                if (!photoInfo.getAperture().isEmpty()) {
                    fNumber = photoInfo.getAperture();
                }
                if (!photoInfo.getShutter().isEmpty()) {
                    shutterSpeed = photoInfo.getShutter();
                }
            }
        }
        finally {
            // 終了させる
            junoController.terminate();
        }

        // ExifInterfaceから解像度を、ファイルからサイズを取得
        try {
            // If this constructor throws IOException, both resolution and file size keep their
            // dash.
            ExifInterface exif = new ExifInterface(filePath);
            // A missing width or length, or one of "0", is shown as "-" instead of a resolution.
            if (exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0) == 0 ||
                    exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0) == 0) {
                resolution = "-";
            }
            else {
                // The raw attribute strings are joined, so a width of 6000 and a length of 4000
                // give 6000x4000.
                resolution = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) + "x"
                        + exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            }
            // File.length reports 0 for a missing file, which formats as 0 plus the KB string
            // rather than failing.
            fileSize = formatFileSize(new File(filePath).length(), context);
        } catch (IOException e) {
            NkLExceptionUtil.log("NkLPhotoInfoLineGen", e, "ExifInterface or File Error");
        }

        String firstLine = captureDate + ", "
                + resolution + ", "
                + fileSize;

        String secondLine = model + ", "
                + foacalLength + ", "
                + fNumber + ", "
                + shutterSpeed;

        // 2行にするかどうか
        if (twoLine) {
            // The two-line form breaks between the date, resolution and size group and the camera,
            // focal length, aperture and shutter group; the single-line form joins all seven
            // fields with commas.
            return firstLine + "\n" + secondLine;
        } else {
            return firstLine + ", " + secondLine;
        }
    }

    /**
     * <p>
     * 映像ファイルのための情報テキストを構成します。
     * </p>
     * <p>
     * - 撮影日時は常に「-」表示<br/>
     * </p>
     *
     * @param photoInfo NkLObjectInfo (ImageObject) のインスタンス (無い場合は null)
     * @param context コンテキスト
     * @return フォーマットされた文字列
     */
    public static String makeLineVideo(NkLObjectInfo photoInfo, Context context) {

        Integer imageWidth = 0;
        Integer imageHeight = 0;

        String resolution = "";
        String fileSize = "";

        // ObjectInfoがあれば解像度情報を抽出
        if (photoInfo != null) {
            // Width and height come from the object info's pixel dimensions, the same way as for
            // stills.
            imageWidth = photoInfo.getImagePixWidth();
            imageHeight = photoInfo.getImagePixHeight();

            resolution = Integer.toString(imageWidth) + "x" + Integer.toString(imageHeight);
            fileSize = formatFileSize(photoInfo.getObjectCompressedSize(), context);
        }

        // The date field is always a dash for videos; without object info, the other two fields
        // are empty.
        return joinFields("-", resolution, fileSize);
    }

    /**
     * <p>
     * 映像ファイルのための情報テキストを構成します。
     * </p>
     * <p>
     * - MediaExtractorを使用して解像度情報を収集する<br/>
     * - ファイルサイズはファイルシステムから取得する
     * </p>
     *
     * @param filePath ローカルのファイルパス
     * @param context コンテキスト
     * @return フォーマットされた文字列
     */
    public static String makeLineVideo(String filePath, Context context) {
        // An unreadable resolution shows as a dash, while the size is always computed from the
        // file length, so a missing file shows 0 plus the KB string.
        Resolution resolution = readVideoResolution(filePath);
        return joinFields("-",
                resolution == null ? "-" : resolution.toReadableString(),
                formatFileSize(new File(filePath).length(), context));
    }

}
