/*
 * Converts an Android Location into a GpsInfoDataset: latitude and longitude become a hemisphere
 * byte plus degrees, minutes, hundredths and ten-thousandths of a minute, altitude becomes a sign
 * byte plus a whole magnitude, and the location time becomes calendar fields. Each private setter
 * adds the field it filled to the static flags set, which convert clears first and writeFlags
 * packs into a two-byte mask last, so every setter must run between those two steps.
 */
package solreza.ptpclient;

import android.location.Location;
import android.os.Bundle;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class GpsDataConverter
{
  /**
   * Shared by every call; its contents describe one conversion only between the clear in convert
   * and writeFlags.
   */
  private static final Set<GpsFlag> flags = new HashSet<>();

  public static GpsInfoDataset convert(Location paramLocation)
  {
    GpsInfoDataset localGpsInfoDataset = new GpsInfoDataset();
    // Without this clear, a satellites bit left by an earlier Location would survive into a later
    // one that has no extras.
    flags.clear();
    setLatitude(localGpsInfoDataset, paramLocation.getLatitude());
    setLongitude(localGpsInfoDataset, paramLocation.getLongitude());
    setSatellites(localGpsInfoDataset, paramLocation.getExtras());
    setAltitude(localGpsInfoDataset, paramLocation.getAltitude());
    setTime(localGpsInfoDataset, paramLocation.getTime());
    localGpsInfoDataset.setValid((byte)1);
    flags.add(GpsFlag.FLAGS_GPS);
    localGpsInfoDataset.setMapDatum(GpsInfoDataset.HEADER);
    flags.add(GpsFlag.FLAGS_MAP);
    writeFlags(localGpsInfoDataset);
    return localGpsInfoDataset;
  }

  private static void setAltitude(GpsInfoDataset paramGpsInfoDataset, double paramDouble)
  {
    // Only a strictly positive altitude gets ref 80; zero and below get 77.
    if (paramDouble > 0.0D)
      paramGpsInfoDataset.setAltitudeRef((byte)80);
    else
      paramGpsInfoDataset.setAltitudeRef((byte)77);
    // Truncated toward zero, e.g. -12.7 stores 12.
    paramGpsInfoDataset.setAltitude((short)(int)Math.abs(paramDouble));
    flags.add(GpsFlag.FLAGS_ALTITUDE);
  }

  private static void setLatitude(GpsInfoDataset paramGpsInfoDataset, double paramDouble)
  {
    double degrees;
    if (paramDouble > 0.0D)
    {
      paramGpsInfoDataset.setLatitudeRef((byte)78);
      degrees = Math.floor(paramDouble);
    }
    else
    {
      paramGpsInfoDataset.setLatitudeRef((byte)83);
      // Ceil then abs truncates toward zero, so -33.875 gives 33; zero also lands in this branch,
      // with ref 83.
      degrees = Math.abs(Math.ceil(paramDouble));
    }
    paramGpsInfoDataset.setLatitudeDegrees((byte)(int)degrees);
    // For -33.875: minutes 60 × 0.875 = 52.5 stores 52, hundredths 100 × 0.5 = 50, ten-thousandths
    // 0.
    double minutes = 60.0D * (Math.abs(paramDouble) - paramGpsInfoDataset.getLatitudeDegrees());
    paramGpsInfoDataset.setLatitudeMinutes((byte)(int)Math.floor(minutes));
    double minuteHundredths = 100.0D * (minutes - paramGpsInfoDataset.getLatitudeMinutes());
    paramGpsInfoDataset.setLatitudeMinuteHundredths((byte)(int)Math.floor(minuteHundredths));
    double minuteTenThousandths = 100.0D * (minuteHundredths - paramGpsInfoDataset.getLatitudeMinuteHundredths());
    paramGpsInfoDataset.setLatitudeMinuteTenThousandths((byte)(int)Math.floor(minuteTenThousandths));
    flags.add(GpsFlag.FLAGS_LATITUDE);
  }

  private static void setLongitude(GpsInfoDataset paramGpsInfoDataset, double paramDouble)
  {
    double degrees;
    // For 10.5078125: ref 69, degrees 10, minutes 30.46875 stores 30, hundredths 46.875 stores 46,
    // ten-thousandths 87.5 stores 87.
    if (paramDouble > 0.0D)
    {
      paramGpsInfoDataset.setLongitudeRef((byte)69);
      degrees = Math.floor(paramDouble);
    }
    else
    {
      paramGpsInfoDataset.setLongitudeRef((byte)87);
      degrees = Math.abs(Math.ceil(paramDouble));
    }
    paramGpsInfoDataset.setLongitudeDegrees((byte)(int)degrees);
    // Degrees of 128 to 180 turn negative when narrowed to a byte above (180 becomes -76); the
    // 0xFF mask maps them back to 0 to 255 before subtracting.
    double minutes = 60.0D * (Math.abs(paramDouble) - (paramGpsInfoDataset.getLongitudeDegrees() & 0xFF));
    paramGpsInfoDataset.setLongitudeMinutes((byte)(int)Math.floor(minutes));
    double minuteHundredths = 100.0D * (minutes - paramGpsInfoDataset.getLongitudeMinutes());
    paramGpsInfoDataset.setLongitudeMinuteHundredths((byte)(int)Math.floor(minuteHundredths));
    double minuteTenThousandths = 100.0D * (minuteHundredths - paramGpsInfoDataset.getLongitudeMinuteHundredths());
    paramGpsInfoDataset.setLongitudeMinuteTenThousandths((byte)(int)Math.floor(minuteTenThousandths));
    flags.add(GpsFlag.FLAGS_LONGITUDE);
  }

  private static void setSatellites(GpsInfoDataset paramGpsInfoDataset, Bundle paramBundle)
  {
    if (paramBundle == null)
      return;
    // Bundle.getInt returns 0 for a missing key, so the flag is still set, with a count of 0.
    paramGpsInfoDataset.setSatellites((byte)paramBundle.getInt("satellites"));
    flags.add(GpsFlag.FLAGS_SATELLITES);
  }

  private static void setTime(GpsInfoDataset paramGpsInfoDataset, long paramLong)
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTimeInMillis(paramLong);
    // The zone and daylight offsets are summed and rounded to whole minutes, and the time is moved
    // back by that many minutes.
    int zoneOffset = localCalendar.get(Calendar.ZONE_OFFSET);
    int dstOffset = localCalendar.get(Calendar.DST_OFFSET);
    // shift the local time back to UTC, whole minutes only
    localCalendar.setTimeInMillis(paramLong - 60000 * ((dstOffset + zoneOffset) / 60000));
    paramGpsInfoDataset.setYear((short)localCalendar.get(Calendar.YEAR));
    // Calendar.MONTH counts from 0.
    paramGpsInfoDataset.setMonth((byte)(1 + localCalendar.get(Calendar.MONTH)));
    paramGpsInfoDataset.setDay((byte)localCalendar.get(Calendar.DAY_OF_MONTH));
    paramGpsInfoDataset.setHour((byte)localCalendar.get(Calendar.HOUR_OF_DAY));
    paramGpsInfoDataset.setMinute((byte)localCalendar.get(Calendar.MINUTE));
    paramGpsInfoDataset.setSecond((byte)localCalendar.get(Calendar.SECOND));
    // e.g. 987 ms stores 98.
    paramGpsInfoDataset.setHundredthsOfSecond((byte)(localCalendar.get(Calendar.MILLISECOND) / 10));
    flags.add(GpsFlag.FLAGS_TIME);
  }

  private static void writeFlags(GpsInfoDataset paramGpsInfoDataset)
  {
    Iterator<GpsFlag> localIterator = flags.iterator();
    // All seven flags give 0x7F; without satellites, bit 2, the mask is 0x7B.
    int mask = 0;
    while (localIterator.hasNext())
    {
      GpsFlag localGpsFlag = localIterator.next();
      mask |= 1 << localGpsFlag.getBit();
    }
    byte[] arrayOfByte = new byte[2];
    // Low byte first; bits 0 to 6 all fit there, so the second byte is 0.
    arrayOfByte[0] = (byte)(mask & 0xFF);
    arrayOfByte[1] = (byte)(0xFF & mask >> 8);
    paramGpsInfoDataset.setFlags(arrayOfByte);
  }

  public static enum GpsFlag
  {
    FLAGS_LATITUDE(0),
    FLAGS_LONGITUDE(1),
    FLAGS_SATELLITES(2),
    FLAGS_ALTITUDE(3),
    FLAGS_TIME(4),
    FLAGS_GPS(5),
    FLAGS_MAP(6);

    private final int bit;

    private GpsFlag(int paramInt)
    {
      this.bit = paramInt;
    }

    public int getBit()
    {
      return this.bit;
    }
  }
}
