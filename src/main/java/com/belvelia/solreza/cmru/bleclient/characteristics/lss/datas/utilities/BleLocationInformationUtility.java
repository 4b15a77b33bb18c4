/*
 * Packs an Android Location into a BLE location record. Latitude and longitude become a hemisphere
 * code, whole degrees, minutes and two hundredths-steps of a minute; altitude becomes a sign code
 * plus a whole magnitude; the fix time becomes UTC calendar fields. convert runs one helper per
 * field group on a fresh record, each writing its own fields, then sets the valid flag.
 * generateDisableLocationData returns a record with only that flag cleared.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.utilities;

import android.location.Location;
import android.os.Bundle;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLocationInformationData;

import java.util.Calendar;

public class BleLocationInformationUtility {

    private static void applyExtras(BleLocationInformationData data, Bundle bun){
        // Bundle.getInt yields 0 when the key is missing, so extras without a satellite count
        // store 0. Null extras leave the field untouched.
        if(bun != null){
            data.setSatellites((byte) bun.getInt("satellites"));
        }
    }

    private static void applyLatitude(BleLocationInformationData data, double lat){

        // 'N' or 'S'
        if(lat>0){
            data.setLatitudeRef((byte) 78);
            data.setLatitudeDeg((byte) Math.floor(lat));
        }else{
            data.setLatitudeRef((byte) 83);
            data.setLatitudeDeg((byte) Math.abs(Math.ceil(lat)));
        }

        // The split works on the absolute value: -45.375 gives degree 45, minutes 22.5 → 22, then
        // 0.5·100 = 50, and 0 for the last part. A latitude of exactly 0 takes the else branch.
        double latMin = (Math.abs(lat)-data.getLatitudeDeg())*60;
        data.setLatitudeMin((byte) Math.floor(latMin));

        double latSubMin = (latMin - data.getLatitudeMin())*100;
        data.setLatitudeSubMin1((byte) Math.floor(latSubMin));
        data.setLatitudeSubMin2((byte) Math.floor( (latSubMin - data.getLatitudeSubMin1())*100 ));

    }

    private static void applyLongitude(BleLocationInformationData data, double lon){

        // 'E' or 'W'
        if(lon>0){
            data.setLongitudeRef((byte) 69);
            data.setLongitudeDeg((byte) Math.floor(lon));
        }else{
            data.setLongitudeRef((byte) 87);
            data.setLongitudeDeg((byte) Math.abs(Math.ceil(lon)));
        }

        // The 0xFF mask reads the stored degree as unsigned, because longitudes up to 180 overflow
        // a signed byte (180 is stored as -76).
        double lonMin = (Math.abs(lon)-(data.getLongitudeDeg() & 0xFF))*60;
        data.setLongitudeMin((byte) Math.floor(lonMin));

        double lonSubMin = (lonMin - data.getLongitudeMin())*100;
        data.setLongitudeSubMin1((byte) Math.floor(lonSubMin));
        data.setLongitudeSubMin2((byte) Math.floor( (lonSubMin - data.getLongitudeSubMin1())*100 ));
    }

    private static void applyAltitude(BleLocationInformationData data, double alt){
        // 'P' above sea level, 'M' otherwise

        if(alt>0){
            data.setAltitudeRef((byte) 80);
        }else{
            data.setAltitudeRef((byte) 77);
        }

        // Only the magnitude is stored, truncated toward zero, so 0 and negative altitudes share
        // the else code.
        data.setAltitude((short) Math.abs(alt));
    }

    private static void applyTimestamp(BleLocationInformationData data, long time){
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time);
        // Subtracting the default zone's offset, cut to whole minutes, and then reading the fields
        // back in that zone yields UTC fields; for example, UTC+9 subtracts 540 minutes.
        time -= (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))/(60*1000) * 60 * 1000;
        calendar.setTimeInMillis(time);

        data.setPosYear((short) calendar.get(Calendar.YEAR));
        data.setPosMonth((byte) (calendar.get(Calendar.MONTH) + 1));
        data.setPosDay((byte) calendar.get(Calendar.DAY_OF_MONTH));

        data.setPosHour((byte) calendar.get(Calendar.HOUR_OF_DAY));
        data.setPosMin((byte) calendar.get(Calendar.MINUTE));
        data.setPosSec((byte) calendar.get(Calendar.SECOND));

        // Milliseconds become hundredths of a second: 987 ms gives 98.
        data.setPosSubSec((byte) (calendar.get(Calendar.MILLISECOND) / 10));
    }

    /**
     * Convert Android location to BLE object.
     * @param location location instance
     * @return BLE representation of location
     */
    public static BleLocationInformationData convert(Location location) {

        BleLocationInformationData data = new BleLocationInformationData();

        applyLatitude(data, location.getLatitude());
        applyLongitude(data, location.getLongitude());
        applyExtras(data, location.getExtras());
        applyAltitude(data, location.getAltitude());
        applyTimestamp(data, location.getTime());

        data.setValidGpsData((byte) 0x01);
        data.setMapData(BleLocationInformationData.MAP_DATUM_WGS_84);

        return data;
    }

    /**
     * Generate location information dispatch data, with the disable location service flag.
     */
    public static BleLocationInformationData generateDisableLocationData() {
        BleLocationInformationData data = new BleLocationInformationData();

        data.setValidGpsData((byte) 0x00);

        return data;
    }

}
