/*
 * Wraps one native JUNO bridge object that reads, edits and writes EXIF tag data, shared across
 * the app through a singleton. A caller must first succeed in startJunoSession, which takes the
 * single permit of a fair semaphore and creates the bridge's tag info. It may then load tags from
 * a file or byte array, read tag strings, set GPS and text tags, and save an image or file.
 * release destroys the bridge state and returns the permit. Most bridge calls report success as 0,
 * which this class turns into a boolean, an empty string or a log line.
 */
package solreza.image;

import android.graphics.Bitmap;
import android.location.Location;

import com.belvelia.solreza.cmru.image.exif.ExifInfoData;
import com.belvelia.solreza.cmru.image.exif.ExifTagJUNO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import jp.co.belvelia.juno.JunoClass;

public class JunoExifManager {
    private static final String TAG = "n";
    private static final JunoExifManager INSTANCE = new JunoExifManager();
    /**
     * Created on first use by getJuno and then kept. release destroys its native state but not the
     * object, so the next session reuses it.
     */
    private JunoExifBridge juno = null;
    /**
     * A single permit with fair ordering: callers of startJunoSession get the session in arrival
     * order, and a second caller blocks until release runs.
     */
    private final Semaphore exclusiveLock = new Semaphore(1, true);
    private byte[] tagData = null;

    private JunoExifManager() {
    }

    public static JunoExifManager getInstance() {
        return INSTANCE;
    }

    private JunoExifBridge getJuno() {
        if (juno == null) {
            juno = new JunoClass();
        }
        return juno;
    }

    /**
     * Codes passed unchanged to the bridge's tag getters and setters, so changing a number changes
     * which tag is read or written.
     */
    public enum ExifTagId {
        CAMERA(0x0110),
        COPYRIGHT(0x8298),
        COMMENT(0x9286),
        FOCALLENGTH(0x920A),
        LENS(0x80084),
        SHUTTER(0x829a),
        APERTURE(0x829D),
        ARTIST(0x13B),
        DATETIME(0x9003),
        GPSVERSIONID(0x30000),
        LATITUDEREF(0x30001),
        LATITUDE(0x30002),
        LONGITUDEREF(0x30003),
        LONGITUDE(0x30004),
        ALTITUDEREF(0x30005),
        ALTITUDE(0x30006),
        GPSTIMESTAMP(0x30007),
        SATELLITES(0x30008),
        MAPDATUM(0x30012),
        GPSDATESTUMP(0x3001D);

        private final int code;

        ExifTagId(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Blocks until the session permit is free, then asks the bridge to create its tag info.
     * Returns true only when the permit is held and creation returned 0, and the caller must then
     * end the session with release. On interruption it returns false without holding the permit.
     * On a creation error it destroys the partial state and returns the permit itself, so the
     * caller must not call release.
     */
    public boolean startJunoSession() {
        try {
            exclusiveLock.acquire();
            StampLogger.logDebug(TAG, "Exclusive control start");
        } catch(InterruptedException e) {
            StampLogger.logException(TAG, "Exclusive control error", e);
            return false;
        }
        if (getJuno().CreateJunoInfo() == 0) {
            StampLogger.logDebug(TAG, "CreateJunoInfo() success");
            return true;
        } else {
            StampLogger.logWarning(TAG, "CreateJunoInfo error");
            // The partial creation is undone before the permit is returned, so the next session
            // does not inherit it.
            getJuno().Destroy();
            StampLogger.logWarning(TAG, "Destroy() end");
            exclusiveLock.release();
            StampLogger.logWarning(TAG, "Exclusive control end");
            return false;
        }
    }

    public int getTagStringLength(ExifTagId tagId) {
        int tagCode = tagId.getCode();
        return getJuno().GetTagValueStringLength(tagCode);
    }

    public boolean isHlg() {
        return getJuno().IsHLG();
    }

    /**
     * Ends a session begun by a successful startJunoSession: destroys the bridge state, drops the
     * loaded tag bytes and returns the permit, which unblocks the next waiting caller.
     */
    public void release() {
        getJuno().Destroy();
        StampLogger.logDebug(TAG, "Destroy() success");
        tagData = null;
        exclusiveLock.release();
        StampLogger.logDebug(TAG, "Exclusive control end");
    }

    /**
     * Reads the whole file into one array sized by File.length and hands it to loadTagFromMemory.
     * Any IOException, such as a missing file from the stream constructor, gives false.
     */
    public boolean loadTagFromFile(String path) {
        ByteBuffer buffer;
        try (FileInputStream fis = new FileInputStream(path)) {
            int size = (int) new File(path).length();
            buffer = ByteBuffer.allocate(size);
            // read may return fewer bytes than asked, so it loops until size bytes arrive or the
            // stream ends. For example, a 10000-byte file read as 4096, 4096 and 1808 ends with
            // rSize at 10000.
            for (int rSize = 0; rSize < size; ) {
                int r = fis.read(buffer.array(), rSize, (size - rSize));
                if (r == -1) {
                    break;
                }
                rSize += r;
            }
        } catch (IOException e) {
            StampLogger.logException(TAG, "LoadTagFromFile() fail", e);
            return false;
        }
        return loadTagFromMemory(buffer.array());
    }

    /**
     * On 0 from the bridge it keeps the array in tagData and returns true; otherwise it logs the
     * error code and returns false.
     */
    public boolean loadTagFromMemory(byte[] tagbin) {
        int error = getJuno().LoadTagFromMemory(tagbin, tagbin.length);
        if (error == 0) {
            StampLogger.logDebug(TAG, "LoadTagFromMemory() success");
            tagData = tagbin;
            return true;
        }
        StampLogger.logWarning(TAG, String.format(Locale.getDefault(), "LoadTagFromMemory() fail error:%d", error));
        return false;
    }

    /**
     * Returns "" both for a zero length and for a failed read, so callers cannot tell a missing
     * tag from an error.
     */
    public String getTagValueString2(ExifTagId tagId) {
        int code = tagId.getCode();
        int len = getJuno().GetTagValueStringLength(code);
        if (len == 0) {
            StampLogger.logDebug(TAG, "TagValueStringLength = 0");
            return "";
        }
        // One extra slot for a terminator: a length of 5 gives a 6-char buffer.
        int maxSize = len + 1;
        StringBuffer valueBuffer = new StringBuffer();
        valueBuffer.setLength(maxSize);
        int result = getJuno().GetTagValueString(code, valueBuffer, maxSize);
        if (result == 0) {
            StampLogger.logDebug(TAG, "GetTagValueString() success");
            return valueBuffer.toString().trim();
        }
        StampLogger.logWarning(TAG, String.format(Locale.getDefault(), "getTagValueString() fail error:%d", result));
        return "";
    }

    /**
     * Writes the GPS fields one tag at a time. A tag the bridge rejects is only logged and the
     * rest are still written, so partial success is invisible to the caller.
     */
    public void setGpsInfo(ExifInfoData gpsInfo) {
        byte[] data;
        data = gpsInfo.getGPSLatitudeRefInfo().getBytes();
        if (getJuno().SetExifTagValueASCII(JunoExifManager.ExifTagId.LATITUDEREF.getCode(), data) == 0)
            StampLogger.logDebug(TAG, "gpsLatitudeRefInfo success");
        else
            StampLogger.logDebug(TAG, "gpsLatitudeRefInfo fail");

        // Location.convert with FORMAT_MINUTES gives "degrees:minutes.fraction", so 35.5 becomes
        // "35:30" and the array {35, 30, 0}: degrees, decimal minutes and zero seconds. The comma
        // swap handles locales that print "35:30,5".
        double[] sValue = new double[]{
                Double.parseDouble(Location.convert(gpsInfo.getGPSLatitudeInfo(), Location.FORMAT_MINUTES).split(":")[0]),
                Double.parseDouble(Location.convert(gpsInfo.getGPSLatitudeInfo(), Location.FORMAT_MINUTES).split(":")[1].replace(',', '.')),
                0};
        if (getJuno().SetExifTagValueDouble(JunoExifManager.ExifTagId.LATITUDE.getCode(), sValue, 3) == 0)
            StampLogger.logDebug(TAG, "gpsLatitudeInfo success");
        else
            StampLogger.logDebug(TAG, "gpsLatitudeInfo fail");

        data = gpsInfo.getGPSLongitudeRefInfo().getBytes();
        if (getJuno().SetExifTagValueASCII(JunoExifManager.ExifTagId.LONGITUDEREF.getCode(), data) == 0)
            StampLogger.logDebug(TAG, "gpsLongitudeRefInfo success");
        else
            StampLogger.logDebug(TAG, "gpsLongitudeRefInfo fail");

        sValue = new double[]{
                Double.parseDouble(Location.convert(gpsInfo.getGPSLongitudeInfo(), Location.FORMAT_MINUTES).split(":")[0]),
                Double.parseDouble(Location.convert(gpsInfo.getGPSLongitudeInfo(), Location.FORMAT_MINUTES).split(":")[1].replace(',', '.')),
                0};
        if (getJuno().SetExifTagValueDouble(JunoExifManager.ExifTagId.LONGITUDE.getCode(), sValue, 3) == 0)
            StampLogger.logDebug(TAG, "gpsLongitudeInfo success");
        else
            StampLogger.logDebug(TAG, "gpsLongitudeInfo fail");

        // Only the exact string "0" gives ref byte 0; any other value, including "", gives 1.
        if (gpsInfo.getGPSAltitudeRefInfo().equals("0"))
            data = new byte[]{(byte) (0)};
        else
            data = new byte[]{(byte) (1)};

        if (getJuno().SetExifTagValueBinary(JunoExifManager.ExifTagId.ALTITUDEREF.getCode(), data, data.length) == 0)
            StampLogger.logDebug(TAG, "gpsAltitudeRefInfo success");
        else
            StampLogger.logDebug(TAG, "gpsAltitudeRefInfo fail");

        sValue = new double[]{
                gpsInfo.getGPSAltitudeInfo()};
        if (getJuno().SetExifTagValueDouble(JunoExifManager.ExifTagId.ALTITUDE.getCode(), sValue, 1) == 0)
            StampLogger.logDebug(TAG, "gpsAltitudeInfo success");
        else
            StampLogger.logDebug(TAG, "gpsAltitudeInfo fail");

        // "hh:mm:ss" is folded into hours and decimal minutes with zero seconds: "12:34:30" gives
        // {12, 34.5, 0}. All three fields must be present, or the index 2 read throws.
        sValue = new double[]{
                Double.parseDouble(gpsInfo.getGPSTimeStampInfo().split(":")[0]),
                Double.parseDouble(gpsInfo.getGPSTimeStampInfo().split(":")[1]),
                0};
        sValue[1] += Double.parseDouble(gpsInfo.getGPSTimeStampInfo().split(":")[2]) / 60;
        sValue[2] = 0;
        if (getJuno().SetExifTagValueDouble(JunoExifManager.ExifTagId.GPSTIMESTAMP.getCode(), sValue, 3) == 0)
            StampLogger.logDebug(TAG, "gpsTimeStampInfo success");
        else
            StampLogger.logDebug(TAG, "gpsTimeStampInfo fail");

        data = gpsInfo.getGPSSatellitesInfo().getBytes();
        if (getJuno().SetExifTagValueASCII(JunoExifManager.ExifTagId.SATELLITES.getCode(), data) == 0)
            StampLogger.logDebug(TAG, "gpsSatellitesInfo success");
        else
            StampLogger.logDebug(TAG, "gpsSatellitesInfo fail");

        data = gpsInfo.getGPSMapDatumInfo().getBytes();
        if (getJuno().SetExifTagValueASCII(JunoExifManager.ExifTagId.MAPDATUM.getCode(), data) == 0)
            StampLogger.logDebug(TAG, "gpsMapDatumInfo success");
        else
            StampLogger.logDebug(TAG, "gpsMapDatumInfo fail");

        data = gpsInfo.getGPSDateStampInfo().getBytes();
        if (getJuno().SetExifTagValueASCII(JunoExifManager.ExifTagId.GPSDATESTUMP.getCode(), data) == 0)
            StampLogger.logDebug(TAG, "gpsDateStampInfo success");
        else
            StampLogger.logDebug(TAG, "gpsDateStampInfo fail");
    }

    /**
     * A null or "" value is logged and nothing is written. Only the four tag values below are
     * handled; any other tag is logged as undefined.
     */
    public void setTag(ExifTagJUNO tag, String data) {
        if (data == null) {
            StampLogger.logDebug(TAG, "Set " + tag.toString() + " TAG with null fail");
        } else if (data.equals("")) {
            StampLogger.logDebug(TAG, "Set " + tag.toString() + " TAG empty string fail");
        } else {
            switch (tag.value) {
                case 0x013b:
                    if (getJuno().SetExifTagValueASCII(tag.value, data.getBytes()) == 0)
                        StampLogger.logDebug(TAG, "Set Artist TAG success");
                    else
                        StampLogger.logDebug(TAG, "Set Artist TAG fail");
                    break;
                case 0x8298:
                    if (getJuno().SetExifTagValueASCII(tag.value, data.getBytes()) == 0)
                        StampLogger.logDebug(TAG, "Set Copyright TAG success");
                    else
                        StampLogger.logDebug(TAG, "Set Copyright TAG fail");
                    break;
                case 0x9003:
                    if (getJuno().SetExifTagValueASCII(tag.value, data.getBytes()) == 0)
                        StampLogger.logDebug(TAG, "Set DateTimeOriginal TAG success");
                    else
                        StampLogger.logDebug(TAG, "Set DateTimeOriginal TAG fail");
                    break;
                // UserComment is written as binary with its byte length, unlike the three ASCII
                // tags above.
                case 0x9286:
                    if (getJuno().SetExifTagValueBinary(tag.value, data.getBytes(), data.getBytes().length) == 0)
                        StampLogger.logDebug(TAG, "Set UserComment TAG success");
                    else
                        StampLogger.logDebug(TAG, "Set UserComment TAG fail");
                    break;
                default:
                    StampLogger.logDebug(TAG, "Set UnDefined TAG " + tag.toString() + " fail");
                    break;
            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 95 in memory, then has the bridge save it to filePath
     * together with tagbin. Returns true only when the bridge returns 0.
     */
    public boolean saveWithImage2(String filePath, Bitmap image, String tagbin) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        byte[] imageByteArray = stream.toByteArray();
        int imageSize = imageByteArray.length;

        StampLogger.logDebug(TAG, String.format(Locale.getDefault(), "filePath:%s length:%d", filePath, imageSize));
        int error = getJuno().SaveWithImage(filePath, imageByteArray, imageSize, tagbin);
        if (error == 0) {
            StampLogger.logDebug(TAG, "saveWithImage() success");
            return true;
        }
        StampLogger.logWarning(TAG, String.format(Locale.getDefault(), "saveWithImage() fail error:%d", error));
        return false;
    }

    /**
     * These three return the bridge's int results unchanged, so their meaning is the bridge's.
     */
    public int getThumbImageSize(int width) {
        return getJuno().GetThumbImageSize(width);
    }

    public int getThumbImage(byte[] imageData, int width, int height) {
        return getJuno().GetThumbImage(imageData, width, height);
    }

    public int saveFile(String filePath, String backupFilePath) {
        return getJuno().SaveFile(filePath, backupFilePath);
    }
}
