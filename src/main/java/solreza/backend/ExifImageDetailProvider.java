/*
 * Builds a SmartDeviceImageDetail for a still image on the device from its EXIF tags, and returns
 * null for videos. On API 29 and above it reads the whole content URI into memory and parses the
 * bytes; on older versions it turns the URI into a file path and parses the file. A missing file,
 * a read error or absent EXIF data gives null, and every field is logged before the detail is
 * built. Both branches reach the EXIF parser by casting exifSource to ExifInfoReader.
 */
package solreza.backend;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.FileUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.image.exif.ExifGetter;
import com.belvelia.solreza.cmru.image.exif.ExifInfoData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ExifImageDetailProvider implements BackendEventMarker2 {
    public static final BackendLogger LOGGER = new BackendLogger(ExifImageDetailProvider.class);
    public final Context context;
    public final MarkerInterface7 exifSource;

    public ExifImageDetailProvider(Context context, MarkerInterface7 markerInterface7) {
        this.context = context;
        this.exifSource = markerInterface7;
    }

    public final SmartDeviceImageDetail getImageDetail(SmartDeviceImageSummary smartDeviceImageSummary) {
        ExifInfoData exifInfoData;
        // Videos are rejected before any I/O, so only still images are ever opened.
        if (smartDeviceImageSummary.getImageType() == SmartDeviceImageType.VIDEO) {
            LOGGER.d("ImageType is VIDEO");
            return null;
        }
        CameraService.getCameraService().getApplicationContext().getSharedPreferences("ApplicationUpdate", 0);
        if (Build.VERSION.SDK_INT >= 29) {
            // Scoped storage: read the image bytes through the content resolver instead of a file path
            Uri uri = smartDeviceImageSummary.getUri();
            MarkerInterface7 markerInterface7 = this.exifSource;
            Context context = this.context;
            ExifInfoReader exifInfoReader = (ExifInfoReader) markerInterface7;
            // getClass() throws NullPointerException here if exifSource is null, before the stream
            // is opened.
            exifInfoReader.getClass();
            try (InputStream openInputStream = context.getContentResolver().openInputStream(uri)) {
                ExifGetter exifGetter = exifInfoReader.exifGetter;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The stream is passed in before the loop reads it; the stream is closed when the
                // try block ends.
                CursorUtil.prepare(openInputStream);
                // Copies the stream in 4096-byte chunks; for a 10000-byte image, read() returns
                // 4096, 4096, 1808 and then -1, which ends the loop.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = openInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Only the bytes actually read are written, so a short final chunk does not
                    // copy stale buffer contents.
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                // The whole image is held in memory at once to parse the tags from a byte array.
                exifInfoData = exifGetter.loadTagFromMemory(byteArrayOutputStream.toByteArray());
            } catch (FileNotFoundException e) {
                // This handler comes before the IOException one because FileNotFoundException is
                // its subclass; both leave exifInfoData null so the check below returns null.
                ExifInfoReader.LOGGER.e("getSmartDeviceImageDetail FileNotFoundException.");
                e.printStackTrace();
                exifInfoData = null;
            } catch (IOException e) {
                ExifInfoReader.LOGGER.e("getSmartDeviceImageDetail IOException.");
                e.printStackTrace();
                exifInfoData = null;
            }
            if (exifInfoData == null) {
                ExifInfoReader.LOGGER.d("EXIF is Null");
                return null;
            }
            SolreZaLogger solreZaLogger = ExifInfoReader.LOGGER;
            solreZaLogger.d("exif ApertureInfo    :%s", exifInfoData.getApertureInfo());
            solreZaLogger.d("exif CommentInfo     :%s", exifInfoData.getCommentInfo());
            solreZaLogger.d("exif ArtistInfo      :%s", exifInfoData.getArtistInfo());
            solreZaLogger.d("exif DateTimeInfo    :%s", exifInfoData.getDateTimeInfo());
            solreZaLogger.d("exif CameraInfo      :%s", exifInfoData.getCameraInfo());
            solreZaLogger.d("exif CopyRightInfo   :%s", exifInfoData.getCopyRightInfo());
            solreZaLogger.d("exif FocalLengthInfo :%s", exifInfoData.getFocalLengthInfo());
            solreZaLogger.d("exif LensInfo        :%s", exifInfoData.getLensInfo());
            solreZaLogger.d("exif ShutterInfo     :%s", exifInfoData.getShutterInfo());
            return new SmartDeviceImageDetail(exifInfoData.getCameraInfo(), exifInfoData.getCopyRightInfo(), exifInfoData.getCommentInfo(), exifInfoData.getFocalLengthInfo(), exifInfoData.getLensInfo(), exifInfoData.getShutterInfo(), exifInfoData.getApertureInfo(), exifInfoData.getArtistInfo(), exifInfoData.getDateTimeInfo());
        }
        // The path for versions before API 29 needs a real file; a URI that cannot be converted
        // gives null below.
        File convertContentUriToFile = FileUtil.convertContentUriToFile(this.context.getContentResolver(), smartDeviceImageSummary.getUri());
        String path;
        if (convertContentUriToFile == null) {
            LOGGER.d("Image File is null");
            path = null;
        } else {
            path = convertContentUriToFile.getPath();
        }
        if (path == null) {
            return null;
        }
        // Here the parser reads the file at the given path instead of an in-memory copy.
        ExifInfoData exifInfoData2 = ((ExifInfoReader) this.exifSource).exifGetter.getExifInfoData(path);
        if (exifInfoData2 == null) {
            ExifInfoReader.LOGGER.d("EXIF is Null");
            return null;
        }
        SolreZaLogger solreZaLogger2 = ExifInfoReader.LOGGER;
        solreZaLogger2.d("exif ApertureInfo    :%s", exifInfoData2.getApertureInfo());
        solreZaLogger2.d("exif CommentInfo     :%s", exifInfoData2.getCommentInfo());
        solreZaLogger2.d("exif ArtistInfo      :%s", exifInfoData2.getArtistInfo());
        solreZaLogger2.d("exif DateTimeInfo    :%s", exifInfoData2.getDateTimeInfo());
        solreZaLogger2.d("exif CameraInfo      :%s", exifInfoData2.getCameraInfo());
        solreZaLogger2.d("exif CopyRightInfo   :%s", exifInfoData2.getCopyRightInfo());
        solreZaLogger2.d("exif FocalLengthInfo :%s", exifInfoData2.getFocalLengthInfo());
        solreZaLogger2.d("exif LensInfo        :%s", exifInfoData2.getLensInfo());
        solreZaLogger2.d("exif ShutterInfo     :%s", exifInfoData2.getShutterInfo());
        // Uses the same argument order as the in-memory branch.
        return new SmartDeviceImageDetail(exifInfoData2.getCameraInfo(), exifInfoData2.getCopyRightInfo(), exifInfoData2.getCommentInfo(), exifInfoData2.getFocalLengthInfo(), exifInfoData2.getLensInfo(), exifInfoData2.getShutterInfo(), exifInfoData2.getApertureInfo(), exifInfoData2.getArtistInfo(), exifInfoData2.getDateTimeInfo());
    }
}
