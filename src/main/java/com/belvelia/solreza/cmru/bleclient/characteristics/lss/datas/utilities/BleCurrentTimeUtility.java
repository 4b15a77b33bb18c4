/*
 * Turns a Calendar instant into a BLE current-time record. The date and time of day are written in
 * UTC, and the zone's total offset is split into a DST code plus the remaining standard offset in
 * hours and minutes. A scratch Calendar does the work, so the caller's one is left as it was.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.utilities;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleCurrentTimeData;

import java.util.Calendar;

public class BleCurrentTimeUtility {

    /**
     * Converts the given calendar time into a Ble data object
     */
    public static BleCurrentTimeData convert(Calendar cal){

        BleCurrentTimeData data = new BleCurrentTimeData();
        Calendar c = Calendar.getInstance();

        c.setTimeZone(cal.getTimeZone());
        c.set(Calendar.DST_OFFSET, cal.get(Calendar.DST_OFFSET));
        // Shifting the instant back by cal's zone and DST offsets, while keeping cal's zone, makes
        // c's local fields equal cal's UTC wall time; for example, 12:00 at UTC+2 reads as 10:00.
        c.setTimeInMillis(cal.getTimeInMillis() -cal.get(Calendar.ZONE_OFFSET) -cal.get(Calendar.DST_OFFSET));

        data.setYear((short) c.get(Calendar.YEAR));
        data.setMonth((byte) (c.get(Calendar.MONTH)+1));
        data.setDay((byte) c.get(Calendar.DAY_OF_MONTH));

        data.setHours((byte) c.get(Calendar.HOUR_OF_DAY));
        data.setMinutes((byte) c.get(Calendar.MINUTE));
        data.setSeconds((byte) c.get(Calendar.SECOND));

        int timeZoneMinutes = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET))/(60*1000);
        int dst = c.get(Calendar.DST_OFFSET);
        if (dst == 0) {
            data.setDstOffset((byte) 0);
        } else {
            // DST offset is compared in whole minutes
            switch(dst / (60*1000)) {
                case 30:
                    data.setDstOffset((byte) 2);
                    timeZoneMinutes -= 30;
                    break;
                case 60:
                    data.setDstOffset((byte) 4);
                    timeZoneMinutes -= 60;
                    break;
                case 120:
                    data.setDstOffset((byte) 8);
                    timeZoneMinutes -= 120;
                    break;
                default:
                    data.setDstOffset((byte)0xFF);
                    break;
            }
        }

        // Java division and remainder truncate toward zero, so -330 minutes gives -5 hours and
        // abs(-30) = 30 minutes. With an unlisted DST amount, the 0xFF code leaves DST inside the
        // zone offset.
        data.setTzOffsetHours((byte) (timeZoneMinutes/60));
        data.setTzOffsetMinutes((byte) Math.abs(timeZoneMinutes%60));

        return data;
    }

}
