/*
 * Makes a credit-stamp preview JPEG. It copies the raw preview resource into a temporary file in
 * the external cache directory, has StampComposer draw the stamp for the given type onto it, and
 * returns the output file's absolute path. Both file paths come from createOutputFile, which gives
 * null when external storage is not mounted. Stamp settings come from settingsProvider, which
 * generatePreview casts to StampSettingFactory, and from that factory's settingStore, cast to
 * DorvoLioSettingStore. Any failure step logs and returns null. File names depend only on the
 * type, so repeated calls for one type reuse the same two paths.
 */
package solreza.backend;

import android.content.Context;
import android.os.Environment;

import com.belvelia.solreza.cmru.backend.R;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetail;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailExif;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailFreeComment;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.image.stamp.StampComposer;
import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * クレジットスタンプのプレビュー画像を作成する処理クライアントクラス
 */
final public class DorvoLioGenerator implements ConnectionObserver {
    public static final BackendLogger logger = new BackendLogger(DorvoLioGenerator.class);

    /**
     * Typed as ShutterMarker, but generatePreview needs it to be a StampSettingFactory; any other
     * implementation makes the cast there throw.
     */
    public final ShutterMarker settingsProvider;
    public final Context context;
    /**
     * This raw resource is copied into the temporary input file on each call to generatePreview.
     */
    public static final int previewResourceId = R.raw.credit_stamp_preview;

    public DorvoLioGenerator(Context context, ShutterMarker settingsProvider) {
        this.context = context;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Returns the preview's absolute path, or null on any failure. freeComment is used only for
     * the metadata types; metaData is passed to compose in every branch.
     */
    public final String generatePreview(DorvoLioType type, String freeComment, String metaData) {
        final File outputFile = createOutputFile("preview_%s.jpg", type);
        final File inputFile = createOutputFile("resourceTemp_%s.jpg", type);
        if (outputFile == null || inputFile == null) {
            logger.e("outputFile or inputFile is null");
            return null;
        }
        // The stamp goes ahead only when the temporary input file is newly written from the raw
        // resource. A file left by an earlier call is removed first; if it cannot be, the method
        // logs and returns null.
        inputFile.delete();
        if (!inputFile.exists()) {
            // 一時ファイルがない場合、リソースから生成
            try (BufferedInputStream input = new BufferedInputStream(context.getResources().openRawResource(previewResourceId));
                 OutputStream output = new FileOutputStream(inputFile)) {
                // Copies in 1024-byte chunks until read returns 0 or -1; try-with-resources closes
                // both streams even when an IOException ends the copy.
                byte[] buf = new byte[1024];

                int read;
                while ((read = input.read(buf)) > 0) {
                    output.write(buf, 0, read);
                }
            } catch (IOException e) {
                logger.e(e, "Could not write preview image to storage.");
                logger.e("failed in the output of the resource file");
                return null;
            }
        } else {
            logger.e("failed in the output of the resource file");
            return null;
        }
        StampSettingFactory stampSettingFactory = (StampSettingFactory) settingsProvider;
        boolean result = false;
        // A type not listed in these cases falls to default, leaves result false, and so makes the
        // method return null.
        switch (type) {
            //フリーコメントスタンプ、ロゴのスタンプの場合
            case LOGO:
            case FREE_COMMENT:
                // 選択されたスタイル設定からスタンプ設定を生成し、スタンプ処理を行う
                StampSetting freeCommentSettingStamp = stampSettingFactory.createStampSetting(type, ((DorvoLioSettingStore) stampSettingFactory.settingStore).getStampSetting(type).getDetail());
                result = new StampComposer().compose(freeCommentSettingStamp, inputFile.getAbsolutePath(), outputFile.getAbsolutePath(), metaData, stampSettingFactory.context);
                if (!result) {
                    StampSettingFactory.logger.e("StampComposer.compose return false. ");
                }
                break;
            //それ以外のメタ情報項目のスタンプの場合
            case COPYRIGHT:
            case CAPTURE_DATE:
            case CAPTURE_INFORMATION:
            // These metadata types reuse only the font of their stored Exif detail and stamp the
            // given freeComment as a FREE_COMMENT setting. If the detail is not a
            // DorvoLioDetailExif, nothing is composed and result stays false.
            case EXIF_COMMENT:
                // 選択しているフリーコメントに切り替え、スタンプ処理を行う
                DorvoLioDetail baseDetailStamp = ((DorvoLioSettingStore) stampSettingFactory.settingStore).getStampSetting(type).getDetail();
                if (baseDetailStamp instanceof DorvoLioDetailExif) {
                    DorvoLioDetailFreeComment freeCommentDetail =
                            new DorvoLioDetailFreeComment(((DorvoLioDetailExif) baseDetailStamp).getFont(), freeComment);
                    StampSetting freeCommentSettingStampExf = stampSettingFactory.createStampSetting(DorvoLioType.FREE_COMMENT, freeCommentDetail);
                    result = new StampComposer().compose(freeCommentSettingStampExf, inputFile.getAbsolutePath(), outputFile.getAbsolutePath(), metaData, stampSettingFactory.context);
                    if (!result) {
                        StampSettingFactory.logger.e("StampComposer.compose return false. ");
                    }
                }
                break;
            default:
        }

        // The path is returned only when compose reported success; every other outcome yields
        // null.
        return result ? outputFile.getAbsolutePath() : null;
    }

    public final File createOutputFile(String format, DorvoLioType type) {
        File dir = context.getExternalCacheDir();
        if (Environment.getExternalStorageState(dir).equals(Environment.MEDIA_MOUNTED)) {
            // Locale.ENGLISH keeps the lowercasing the same on every device locale; if the type's
            // toString() is "LOGO", the format "preview_%s.jpg" gives preview_logo.jpg.
            String fileName = String.format(format, type.toString().toLowerCase(Locale.ENGLISH));
            return new File(dir, fileName);
        }

        logger.e("getExternalCacheDir not mounted ...");
        return null;
    }
}
