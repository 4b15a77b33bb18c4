/*
 * Builds an ExifInfoData from tag strings read through a JunoExifManager, one tag per setter, and
 * returns it. Most tags are copied as returned. Latitude and longitude are converted from
 * comma-separated degree, minute and optional second parts into decimal degrees, altitude is
 * parsed as a single number, and an empty GPS time stamp becomes null. After the values, the
 * string length of each GPS tag is stored too. The finished object is passed to ExifLogger, whose
 * method does nothing, and then returned.
 */
package solreza.image;

import com.belvelia.solreza.cmru.image.exif.ExifInfoData;

/**
 * EXIF情報を扱う。
 */
public class ExifInfoLoader {
    /** ログ出力のタグ名 */
    private static final String LOG_TAG = "f";

    /**
     * JunoAPIから必要なEXIF情報を抽出して返す。
     * @param exifInfoTagJunoAPI JunoAPIの実装。
     * @return 抽出したEXIF情報
     */
    public ExifInfoData loadExifInfo(JunoExifManager exifInfoTagJunoAPI) {
        ExifInfoData exifInfoData = new ExifInfoData();

        exifInfoData.setCameraInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.CAMERA));
        exifInfoData.setCopyRightInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.COPYRIGHT));
        exifInfoData.setCommentInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.COMMENT));
        exifInfoData.setFocalLengthInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.FOCALLENGTH));
        exifInfoData.setLensInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.LENS));
        exifInfoData.setShutterInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.SHUTTER));
        exifInfoData.setApertureInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.APERTURE));
        exifInfoData.setArtistInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.ARTIST));
        exifInfoData.setDateTimeInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.DATETIME));
        exifInfoData.setGPSVersionIDInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.GPSVERSIONID));
        exifInfoData.setGPSLatitudeRefInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.LATITUDEREF));
        // An empty latitude string stores NaN, so a missing position stays distinct from 0.0. Any
        // other value is split and parsed, so it needs at least two comma-separated numeric parts,
        // or the array index or Double.parseDouble throws.
        if (exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.LATITUDE).equals("")) {
            exifInfoData.setGPSLatitudeInfo(Double.NaN);
        } else {
            String[] latitudeArray = exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.LATITUDE).split(",");
            double degree = Double.parseDouble(latitudeArray[0]);
            // Minutes and seconds become fractions of a degree: "35,30,36" gives 35 + 30/60 +
            // 36/3600 = 35.51. With only two parts the seconds stay 0, so "35,30" gives 35.5.
            double minute = Double.parseDouble(latitudeArray[1]) / 60.0;
            Double second = (double) 0;
            if (latitudeArray.length == 3) {
                second = Double.parseDouble(latitudeArray[2]) / 3600.0;
            }
            // The reference string stored above is not applied here, so the stored value keeps
            // whatever sign the degree part has.
            exifInfoData.setGPSLatitudeInfo(degree + minute + second);
        }
        exifInfoData.setGPSLongitudeRefInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.LONGITUDEREF));
        // Longitude follows the same rules as latitude: an empty string gives NaN, and other
        // values go through the same degree, minute and second conversion.
        if(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.LONGITUDE).equals("")){
            exifInfoData.setGPSLongitudeInfo(Double.NaN);
        } else {
            String[] longitudeArray = exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.LONGITUDE).split(",");
            double degree = Double.parseDouble(longitudeArray[0]);
            double minute = Double.parseDouble(longitudeArray[1]) / 60.0;
            Double second = (double) 0;
            if (longitudeArray.length == 3){
                second = Double.parseDouble(longitudeArray[2]) / 3600.0;
            }
            exifInfoData.setGPSLongitudeInfo(degree + minute + second);
        }
        exifInfoData.setGPSAltitudeRefInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.ALTITUDEREF));
        // Altitude is parsed as one number, not split on commas, and an empty string gives NaN.
        if(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.ALTITUDE).equals("")){
            exifInfoData.setGPSAltitudeInfo(Double.NaN);
        } else {
            exifInfoData.setGPSAltitudeInfo(Double.parseDouble(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.ALTITUDE)));
        }
        // Unlike the numeric GPS fields, an empty time stamp is stored as null rather than NaN or
        // the empty string.
        if(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.GPSTIMESTAMP).equals("")) {
            exifInfoData.setGPSTimeStampInfo(null);
        } else {
            exifInfoData.setGPSTimeStampInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.GPSTIMESTAMP));
        }
        exifInfoData.setGPSSatellitesInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.SATELLITES));
        exifInfoData.setGPSMapDatumInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.MAPDATUM));
        exifInfoData.setGPSDateStampInfo(exifInfoTagJunoAPI.getTagValueString2(JunoExifManager.ExifTagId.GPSDATESTUMP));
        // The lengths come from getTagStringLength, a separate query from the value strings above,
        // and are read for the GPS tags only.
        exifInfoData.setGPSVersionIDInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.GPSVERSIONID));
        exifInfoData.setGPSLatitudeRefInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.LATITUDEREF));
        exifInfoData.setGPSLatitudeInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.LATITUDE));
        exifInfoData.setGPSLongitudeRefInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.LONGITUDEREF));
        exifInfoData.setGPSLongitudeInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.LONGITUDE));
        exifInfoData.setGPSAltitudeRefInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.ALTITUDEREF));
        exifInfoData.setGPSAltitudeInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.ALTITUDE));
        exifInfoData.setGPSTimeStampInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.GPSTIMESTAMP));
        exifInfoData.setGPSSatellitesInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.SATELLITES));
        exifInfoData.setGPSMapDatumInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.MAPDATUM));
        exifInfoData.setGPSDateStampInfoLength(exifInfoTagJunoAPI.getTagStringLength(JunoExifManager.ExifTagId.GPSDATESTUMP));

        // logExifData has an empty body, so this call produces no output and leaves the result
        // unchanged.
        ExifLogger.logExifData(LOG_TAG, "loadExifInfoData() end", exifInfoData);

        return exifInfoData;
    }
}
