/*
 * Tracks the device's latest location through LocationListener callbacks and writes it as GPS
 * latitude, longitude and altitude tags into JPEG files. onLocationChanged stores the fix and
 * copies its coordinates, while provider enable or disable events clear the stored fix, so tagging
 * stops until a new fix arrives. tagImageWithLocation needs an enabled GPS or network provider, a
 * stored fix, a schema version other than 1 and a JPG or JPEG extension. Even then it only
 * overwrites GPS tags that are absent or found in the three static value sets.
 */
package solreza.backend;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class GeoTagWriter implements LocationListener {
    public static GeoTagWriter instance = null;
    /**
     * An existing tag value found in these sets counts as replaceable; any other existing value
     * blocks writing.
     */
    public final static ExposureValueSet latitudeValues = new ExposureValueSet();
    public final static ExposureRatioValueSet longitudeValues = new ExposureRatioValueSet();
    public final static InvalidDateSet dateStampValues = new InvalidDateSet();
    public LocationManager locationManager = null;
    public Location lastLocation = null;
    /**
     * Boxed Doubles starting at 0.0; they carry a real position only once lastLocation has been
     * set.
     */
    public Double latitude = 0.0;
    public Double longitude = 0.0;
    public Double altitude = 0.0;

    public final boolean isLocationAvailable() {
        // True only when a LocationManager was obtained and either the GPS or the network provider
        // is enabled.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public GeoTagWriter(Context context) {
        System.currentTimeMillis();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final void tagImageWithLocation(String filePath) {
        if (!isLocationAvailable()) {
            return;
        }

        if (lastLocation == null) {
            return;
        }

        String ext = "";
        Uri uri = null;
        try {
            uri = Uri.fromFile(new File(filePath));
        } catch (Exception e) {
            /* Noop */
        }
        // If the path cannot become a Uri, ext stays empty and the extension test below rejects
        // the file.
        if (uri != null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.getEncodedPath()).toUpperCase();
        }

        // Schema version 1 skips tagging entirely.
        if (SessionHolder.getInstance().schemaVersion == 1) {
            return;
        }
        if (!ext.equalsIgnoreCase("JPG") && !ext.equalsIgnoreCase("JPEG")) {
            return;
        }

        try {
            ExifInterface exif = new ExifInterface(filePath);
            String latitudeValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String longitudeValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String date = exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP);

            // GPS tags are only written when the existing ones are absent or contained in the value sets
            if ((latitudeValue == null || latitudeValues.contains(latitudeValue))
                    && (longitudeValue == null || longitudeValues.contains(longitudeValue))
                    && (date == null || dateStampValues.contains(date))) {
                String val;
                if (isLocationAvailable() && lastLocation != null) {
                    // Writes degrees, minutes and hundredths of seconds as EXIF rationals.
                    // Example: 35.6895 gives 35 degrees; minutes are 0.6895*60 = 41.37, so 41;
                    // seconds are 0.37*6000 = 2220. The result is written as 35/1,41/1,2220/100,
                    // and floating error can shift the last digit.
                    double lat = Math.abs(latitude);
                    double minutes = (lat - Integer.valueOf((int) lat).intValue()) * 60;
                    double seconds = (minutes - Integer.valueOf((int) minutes).intValue()) * 6000;
                    val = String.format("%d/1,%d/1,%d/100", (int) lat, (int) minutes, (int) seconds);
                } else {
                    val = "";
                }
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, val);
                // The value above uses the absolute coordinate, so the sign goes into the
                // reference tag; 0 counts as N.
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, (latitude < 0) ? "S" : "N");

                if (isLocationAvailable() && lastLocation != null) {
                    double lon = Math.abs(longitude);
                    double minutes = (lon - Integer.valueOf((int) lon).intValue()) * 60;
                    double seconds = (minutes - Integer.valueOf((int) minutes).intValue()) * 6000;

                    val = String.format("%d/1,%d/1,%d/100", (int) lon, (int) minutes, (int) seconds);
                } else {
                    val = "";
                }
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, val);
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, (longitude < 0) ? "W" : "E");
                if (isLocationAvailable() && lastLocation != null) {
                    double alt = Math.abs(altitude);
                    // Metres to hundredths, truncated: 12.345 becomes 1234/100.
                    val = String.format("%d/100", (int) (alt * 100));
                } else {
                    val = "";
                }
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, val);
                // Ref 1 marks a position below sea level, 0 one at or above it.
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, (altitude < 0) ? "1" : "0");

                // Nothing reaches the file until this call; any exception from reading or saving
                // is printed and swallowed.
                exif.saveAttributes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix and copies its coordinates into the fields read when tagging.
        lastLocation = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
        // Any provider change drops the stored fix, so no file is tagged until the next
        // onLocationChanged.
        lastLocation = null;
    }

    @Override
    public void onProviderDisabled(String s) {
        lastLocation = null;
    }
}
