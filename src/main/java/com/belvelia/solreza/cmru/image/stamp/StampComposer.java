/*
 * Decodes an image file into a mutable bitmap, draws each stamp setting onto it through
 * SingleStampComposer, and either returns that bitmap or hands it to the shared JunoExifManager to
 * be saved under a destination path. Each public compose method opens a session on the manager,
 * loads the source file's tags, and releases the session afterwards. composeBitmap and
 * buildExifInfo depend on the tags loaded in that session, so they run only between
 * startJunoSession and release. EXIF text data is built only when some setting is an
 * ExifTextStampSetting, and the file's orientation tag travels with the bitmap in the StampInput.
 */
package com.belvelia.solreza.cmru.image.stamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.belvelia.solreza.cmru.image.exif.ExifInfoData;
import com.belvelia.solreza.cmru.image.stamp.settings.ExifTextStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import solreza.image.ExifInfoLoader;
import solreza.image.JunoExifManager;
import solreza.image.SingleStampComposer;
import solreza.image.StampInput;
import solreza.image.StampLogger;

public class StampComposer {

    private static final String TAG = StampComposer.class.getSimpleName();

    /**
     * Obtained once per composer from the singleton accessor, so every composer works against the
     * same manager state.
     */
    private final JunoExifManager imageSaver = JunoExifManager.getInstance();

    private Bitmap composeBitmap(StampSetting[] stamps, String filePath, Context context) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A mutable bitmap lets the stamps change the decoded pixels in place, which is why the
        // same source object is returned below.
        options.inMutable = true;
        final Bitmap source = BitmapFactory.decodeFile(filePath, options);

        // decodeFile yields null for a missing or undecodable file, and this null tells every
        // caller that composing failed.
        if (source == null) {
            StampLogger.logError(TAG, "decodeFile fail");
            return null;
        }

        // For settings without EXIF text, null is passed in place of the EXIF data.
        ExifInfoData exifInfo = hasExifTextSetting(stamps) ? buildExifInfo(context) : null;

        final int orientation;
        orientation = readOrientation(filePath);

        StampInput input = new StampInput(source, exifInfo, orientation);

        SingleStampComposer composer = new SingleStampComposer();
        // A failing stamp is only logged; the remaining stamps still run and the bitmap is still
        // returned, so partial stamping counts as success. An empty array returns the undecorated
        // bitmap.
        for (StampSetting stamp : stamps) {
            if (!composer.composeStamp(stamp, input)) {
                StampLogger.logError(TAG, "composeImage fail");
            }
        }

        return source;
    }

    public boolean compose(StampSetting setting, String srcFile, String dstFile, String format, Context context) {
        return compose(new StampSetting[]{setting}, srcFile, dstFile, format, context);
    }

    /**
     * Returns true only when the session starts, the tags load, decoding succeeds and the save
     * succeeds. release runs whenever the session started, even if a later step failed.
     */
    public boolean compose(StampSetting[] settings, String srcFile, String dstFile, String format, Context context) {
        boolean result = false;

        if (imageSaver.startJunoSession()) {
            if (imageSaver.loadTagFromFile(srcFile)) {
                Bitmap stampResult = composeBitmap(settings, srcFile, context);

                if (stampResult != null && imageSaver.saveWithImage2(dstFile, stampResult, format)) {
                    result = true;
                    StampLogger.logDebug(TAG, "compose success");
                }
            }
            imageSaver.release();
        }

        return result;
    }

    public Bitmap compose(StampSetting setting, String sourcePath, Context context) {
        return compose(new StampSetting[]{setting}, sourcePath, context);
    }

    /**
     * Same session handling as the saving variant, but returns the stamped bitmap, or null when
     * any step fails.
     */
    public Bitmap compose(StampSetting[] settings, String sourcePath, Context context) {
        Bitmap result = null;

        if (imageSaver.startJunoSession()) {
            if (imageSaver.loadTagFromFile(sourcePath)) {
                result = composeBitmap(settings, sourcePath, context);
            }
            imageSaver.release();
        }

        return result;
    }

    private boolean hasExifTextSetting(StampSetting[] stamps) {
        boolean result = false;

        for (StampSetting stamp : stamps) {
            if (stamp instanceof ExifTextStampSetting) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Falls back to 0 when the file cannot be read, which equals ORIENTATION_UNDEFINED, the value
     * returned when the tag is absent.
     */
    private int readOrientation(String filePath) {
        int result = 0;

        try {
            ExifInterface exif = new ExifInterface(filePath);
            result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    private ExifInfoData buildExifInfo(Context context) {
        ExifInfoLoader loader = new ExifInfoLoader();

        // The loader reads from the manager, so it sees the tags loaded by loadTagFromFile earlier
        // in the same session.
        ExifInfoData exifInfo = loader.loadExifInfo(imageSaver);
        exifInfo.setDateTimeInfo(formatCaptureDate(exifInfo.getDateTimeInfo(), context));

        return exifInfo;
    }

    /**
     * Splits at spaces, parses the first part as yyyy/MM/dd, rewrites it in the device's short
     * date format and appends the second part; for input "A B C" the result is the formatted A, a
     * space and B, with C dropped. Input with no space, or a first part that does not parse, is
     * returned as given.
     */
    private String formatCaptureDate(String dateInfo, Context context) {
        String[] date = dateInfo.split(" ", 0);
        if (date.length >= 2) {
            java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
            SimpleDateFormat dateF = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);

            try {
                String dateText = df.format(dateF.parse(date[0]));
                dateInfo = dateText + " " + date[1];
            } catch (ParseException e) {
                // an unparsable date is returned unchanged
            }
        }
        return dateInfo;
    }
}
