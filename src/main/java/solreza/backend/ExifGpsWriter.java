/*
 * Adds GPS EXIF tags to an image file that lacks them, taking coordinates either from a stored
 * location-log entry matched to the shot time or from a live Location. Both paths check that the
 * file opens, read its EXIF block, stop if a latitude is already present, and parse the EXIF
 * date-time to get the take date. The log path first checks whether the logging switch was on at
 * that date and, after writing, strips C2PA data from still JPEG and RAW files. Each method
 * returns true only after ExifSetter writes the tags; any failed step returns false.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.image.c2pautils.C2PAUtils;
import com.belvelia.solreza.cmru.image.exif.ExifGetter;
import com.belvelia.solreza.cmru.image.exif.ExifInfoData;
import com.belvelia.solreza.cmru.image.exif.ExifSetter;
import com.raizlabs.android.dbflow.config.FlowManager;

import dbaccess.QueryShortcuts;
import dbproperty.LongProperty;
import dbproperty.TypedProperty;
import dbquery.BaseCondition;
import dbquery.Condition;
import dbquery.NameAlias;
import dbquery.SqlFrom;
import dbquery.SqlSelect;
import dbquery.SqlWhere;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ExifGpsWriter implements SyncListener {
    public static final BackendLogger logger = new BackendLogger(ServiceHolder.class);

    public final Marker23 cameraRepository;
    public final C2paHandler c2paHandler;

    public ExifGpsWriter(Marker23 cameraRepository, C2paHandler c2paHandler) {
        this.cameraRepository = cameraRepository;
        this.c2paHandler = c2paHandler;
    }

    public final boolean writeGpsFromLocationLog(String filePath, SmartDeviceImageType type) {

        ExifGetter exifGetter = new ExifGetter();

        try {
            File file = new File(filePath);

            // Opening the file first makes a missing or unreadable path return false before EXIF
            // parsing.
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] byteBuf = new byte[(int) file.length()];

                in.read(byteBuf);
            }
        } catch (IOException e) {
            logger.e(e, "IOException");
            return false;
        }

        ExifInfoData data = exifGetter.getExifInfoData(filePath);

        if (data == null) {
            logger.d("exif is null");
            return false;
        }

        // A file that already carries a latitude is left untouched and reported as false, so
        // existing GPS data is not overwritten.
        if (data.hasGPSLatitudeInfo()) {
            logger.d("has GPSLatitude Info");
            return false;
        }

        // The pattern is picked by length: 22 characters means the hundredths suffix of the first
        // pattern, any other length is parsed with the 19-character seconds form.
        String takeDateStr = data.getDateTimeInfo().trim();
        SimpleDateFormat sdf;

        if (takeDateStr.length() == 22) {
            // "yyyy/MM/dd HH:mm:ss.SS"
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SS", Locale.US);
        } else {
            // "yyyy/MM/dd HH:mm:ss"
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        }

        Date takeDate;
        try {
            // No time zone is set on this parser, so the take date is read in the device's default
            // zone, and the UTC stamps below shift it: 12:00:00 under UTC+9 becomes GPS time
            // 03:00:00.00.
            takeDate = sdf.parse(takeDateStr);
        } catch (ParseException e) {
            logger.e(e, "ParseException");
            return false;
        }

        if (takeDate == null) {
            logger.d("takeDate is null");
            return false;
        }
        ShotRecordStore dateStore = new ShotRecordStore();

        // The logging switch counts as on when a switch record covers the take date,
        // either with a later off date or with no off date yet.
        boolean loggingOn = true;
        synchronized (dateStore) {
            LongProperty idColumn = LoggingSwitchColumns.idColumn;
            SqlSelect select = QueryShortcuts.selectCountOf(idColumn);
            SqlFrom from = new SqlFrom<>(select, LoggingSwitch.class);
            TypedProperty onDateColumn = LoggingSwitchColumns.loggingOnDateColumn;
            SqlWhere where = from.where(onDateColumn.lessThanOrEq(takeDate));
            TypedProperty offDateColumn = LoggingSwitchColumns.loggingOffDateColumn;
            Condition offDateCondition = offDateColumn.greaterThanOrEq(takeDate);
            where.conditionGroup.addCondition(offDateCondition);
            // Both counts run on the writable database of LoggingSwitch's table; only a zero first
            // count triggers the IS NULL fallback query.
            if (where.count(FlowManager.getDatabaseForTable(where.table).getWritableDatabase()) == 0L) {
                SolreZaLogger switchLogger = ShotRecordStore.logger;
                switchLogger.d("isLoggingOn() DatabaseLoggingSwitch where loggingOnDate and loggingOffDate is 0");
                SqlSelect nullSelect = QueryShortcuts.selectCountOf(idColumn);
                SqlWhere nullWhere = new SqlFrom<>(nullSelect, LoggingSwitch.class).where(onDateColumn.lessThanOrEq(takeDate));
                NameAlias offDateAlias = offDateColumn.getNameAlias();
                BaseCondition isNullCondition = new Condition(offDateAlias);
                // The condition is built by hand with the operation set to " IS NULL ", so the
                // off-date column is tested for NULL with no value operand.
                isNullCondition.operation = String.format(" %1s ", "IS NULL");
                nullWhere.conditionGroup.addCondition(isNullCondition);
                if (nullWhere.count(FlowManager.getDatabaseForTable(nullWhere.table).getWritableDatabase()) == 0L) {
                    switchLogger.d("isLoggingOn() DatabaseLoggingSwitch where loggingOnDate and loggingOffDate.isNull is 0");
                    // Only when both counts are zero is the log lookup skipped.
                    loggingOn = false;
                }
            }
        }

        GpsLocationEntry locationLog = null;

        if (loggingOn) {
            // The entry is looked up by the take date only when logging was on; otherwise
            // locationLog stays null and the method returns false below.
            locationLog = new ExpiringRecordStore().findByDate(takeDate);
        } else {
            LocationLogRepository.logger.t("Logging switch was OFF at photoTakeDate");
        }

        if (locationLog == null) {
            logger.d("Cannot get location log info");
            return false;
        }

        // The entry's provider, label and source fields supply the altitude, latitude and
        // longitude reference tags, the same roles the provider, label and source locals play in
        // writeGpsFromLocation.
        data.setGPSAltitudeInfo(locationLog.altitude);
        data.setGPSAltitudeRefInfo(locationLog.provider);
        data.setGPSLatitudeInfo(locationLog.latitude);
        data.setGPSLatitudeRefInfo(locationLog.label);
        data.setGPSLongitudeInfo(locationLog.longitude);
        data.setGPSLongitudeRefInfo(locationLog.source);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd", Locale.US);
        // Date and time stamps are both formatted in UTC from the same take date, so near midnight
        // the GPS date can differ from the local EXIF date.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        data.setGPSDateStampInfo(dateFormat.format(takeDate));
        data.setGPSMapDatumInfo(locationLog.datum);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SS", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        data.setGPSTimeStampInfo(timeFormat.format(takeDate));
        // Left-pads to two digits by prefixing 00 and keeping the last two characters: 7 gives 07,
        // 12 gives 12, and 123 gives 23.
        String zone = "00" + String.valueOf(locationLog.zone);
        data.setGPSSatellitesInfo(zone.substring(zone.length() - 2));

        ExifSetter exifSetter = new ExifSetter();

        exifSetter.setExifInfoData(data, filePath);

        // C2PA data is removed only for still JPEG and RAW, after the EXIF write; other image
        // types keep it.
        if (type == SmartDeviceImageType.STILL_JPEG) {
            C2PAUtils.removeC2paInfo(filePath);
        } else if (type == SmartDeviceImageType.STILL_RAW) {
            C2PAUtils.removeC2paInfo(filePath);
        }

        return true;
    }

    public final boolean writeGpsFromLocation(String filePath, Location location) {
        ExifGetter exifGetter = new ExifGetter();

        // A null location fails before the file is touched.
        if (location == null) {
            return false;
        }

        double latitude;
        String label;
        double longitude;
        String source;
        double altitude;
        String provider;

        // EXIF stores magnitudes with separate reference tags, so negative values are flipped and
        // the sign moves into the reference: latitude -33.5 becomes 33.5 with S.
        if (location.getLatitude() >= 0) {
            latitude = location.getLatitude();
            label = "N";
        } else {
            latitude = location.getLatitude() * -1;
            label = "S";
        }

        if (location.getLongitude() >= 0) {
            longitude = location.getLongitude();
            source = "E";
        } else {
            longitude = location.getLongitude() * -1;
            source = "W";
        }

        // Altitude reference 0 means at or above sea level and 1 below it, so -12 is written as 12
        // with reference 1.
        if (location.getAltitude() >= 0) {
            altitude = location.getAltitude();
            provider = "0";
        } else {
            altitude = location.getAltitude() * -1;
            provider = "1";
        }

        try {
            File file = new File(filePath);

            try (FileInputStream in = new FileInputStream(file)) {
                byte[] byteBuf = new byte[(int) file.length()];

                in.read(byteBuf);
            }
        } catch (IOException e) {
            logger.e(e, "IOException");

            return false;
        }

        ExifInfoData data = exifGetter.getExifInfoData(filePath);

        if (data == null) {
            return false;
        }

        if(data.hasGPSLatitudeInfo()) {
            return false;
        }

        String takeDateStr = data.getDateTimeInfo().trim();
        SimpleDateFormat sdf;

        if (takeDateStr.length() == 22) {
            // "yyyy/MM/dd HH:mm:ss.SS"
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SS", Locale.US);
        } else {
            // "yyyy/MM/dd HH:mm:ss"
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        }

        Date takeDate;

        try {
            takeDate = sdf.parse(takeDateStr);
        } catch (ParseException e) {
            logger.e(e, "ParseException");

            return false;
        }

        if (takeDate == null) {
            return false;
        }

        data.setGPSAltitudeInfo(altitude);
        data.setGPSAltitudeRefInfo(provider);
        data.setGPSLatitudeInfo(latitude);
        data.setGPSLatitudeRefInfo(label);
        data.setGPSLongitudeInfo(longitude);
        data.setGPSLongitudeRefInfo(source);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        data.setGPSDateStampInfo(dateFormat.format(takeDate));
        // The datum is fixed here, unlike the log path, which copies it from the entry.
        data.setGPSMapDatumInfo("WGS-84");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SS", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        data.setGPSTimeStampInfo(timeFormat.format(takeDate));

        int satellites = 0;

        // The satellite count comes from the Location's extras; a missing key reads as 0, and null
        // extras throw, are logged, and leave 0.
        try {
            satellites = location.getExtras().getInt("satellites");
        } catch (Exception e) {
            logger.e(e, "Exception");
        }

        String zone = "00" + satellites;

        data.setGPSSatellitesInfo(zone.substring(zone.length() - 2));

        ExifSetter exifSetter = new ExifSetter();

        // This path writes the tags without removing C2PA data, unlike writeGpsFromLocationLog.
        exifSetter.setExifInfoData(data, filePath);
        return true;
    }
}
