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
   * This set is shared static state, cleared on each convert, so concurrent calls would mix their
   * flags.
   */
  private static final Set<GpsFlag> flags = new HashSet();

  public static GpsInfoDataset convert(Location paramLocation)
  {
    GpsInfoDataset localGpsInfoDataset = new GpsInfoDataset();
    // Must run before the setters below, because each of them adds its own flag.
    flags.clear();
    setLatitude(localGpsInfoDataset, paramLocation.getLatitude());
    setLongitude(localGpsInfoDataset, paramLocation.getLongitude());
    setSatellites(localGpsInfoDataset, paramLocation.getExtras());
    setAltitude(localGpsInfoDataset, paramLocation.getAltitude());
    setTime(localGpsInfoDataset, paramLocation.getTime());
    localGpsInfoDataset.setVersion((byte)1);
    flags.add(GpsFlag.FLAGS_GPS);
    localGpsInfoDataset.setPayload(GpsInfoDataset.HEADER);
    flags.add(GpsFlag.FLAGS_MAP);
    // Runs last so that every flag added above is included in the written bitmask.
    writeFlags(localGpsInfoDataset);
    return localGpsInfoDataset;
  }

  private static void setAltitude(GpsInfoDataset paramGpsInfoDataset, double paramDouble)
  {
    // An altitude of exactly 0 takes the second branch.
    if (paramDouble > 0.0D)
      paramGpsInfoDataset.setMode((byte)80);
    else
      paramGpsInfoDataset.setMode((byte)77);
    // The cast truncates toward zero; for example, -12.7 m gives 12.
    paramGpsInfoDataset.setUtcOffset((short)(int)Math.abs(paramDouble));
    flags.add(GpsFlag.FLAGS_ALTITUDE);
  }

  private static void setLatitude(GpsInfoDataset paramGpsInfoDataset, double paramDouble)
  {
    double d1;
    // 0 and negative values take the second branch. Using ceil on the negative side truncates
    // toward zero, for example -35.6 gives 35.
    if (paramDouble > 0.0D)
    {
      paramGpsInfoDataset.setLatitudeRef2((byte)78);
      d1 = Math.floor(paramDouble);
    }
    else
    {
      paramGpsInfoDataset.setLatitudeRef2((byte)83);
      d1 = Math.abs(Math.ceil(paramDouble));
    }
    paramGpsInfoDataset.setLatitudeRef((byte)(int)d1);
    // Each step subtracts the value just stored and scales the remainder: by 60, then by 100, then
    // by 100 again.
    double d2 = 60.0D * (Math.abs(paramDouble) - paramGpsInfoDataset.getLatitudeRef());
    paramGpsInfoDataset.setAltitudeRef((byte)(int)Math.floor(d2));
    double d3 = 100.0D * (d2 - paramGpsInfoDataset.getAltitudeRef());
    paramGpsInfoDataset.setMinute((byte)(int)Math.floor(d3));
    double d4 = 100.0D * (d3 - paramGpsInfoDataset.getMinute());
    paramGpsInfoDataset.setSecond((byte)(int)Math.floor(d4));
    flags.add(GpsFlag.FLAGS_LATITUDE);
  }

  private static void setLongitude(GpsInfoDataset paramGpsInfoDataset, double paramDouble)
  {
    double d1;
    if (paramDouble > 0.0D)
    {
      paramGpsInfoDataset.setDay((byte)69);
      d1 = Math.floor(paramDouble);
    }
    else
    {
      paramGpsInfoDataset.setDay((byte)87);
      d1 = Math.abs(Math.ceil(paramDouble));
    }
    paramGpsInfoDataset.setMonth((byte)(int)d1);
    // Worked example for 139.75: whole part 139, then 60 * 0.75 = 45, and the remainders below
    // that are 0.
    double d2 = 60.0D * (Math.abs(paramDouble) - paramGpsInfoDataset.getMonth());
    paramGpsInfoDataset.setYear((byte)(int)Math.floor(d2));
    double d3 = 100.0D * (d2 - paramGpsInfoDataset.getYear());
    paramGpsInfoDataset.setLatitudeDeg((byte)(int)Math.floor(d3));
    double d4 = 100.0D * (d3 - paramGpsInfoDataset.getLatitudeDeg());
    paramGpsInfoDataset.setLongitudeRef((byte)(int)Math.floor(d4));
    flags.add(GpsFlag.FLAGS_LONGITUDE);
  }

  private static void setSatellites(GpsInfoDataset paramGpsInfoDataset, Bundle paramBundle)
  {
    // With no extras bundle, the value is not set and the satellites flag is not added.
    if (paramBundle == null)
      return;
    paramGpsInfoDataset.setLongitudeDeg((byte)paramBundle.getInt("satellites"));
    flags.add(GpsFlag.FLAGS_SATELLITES);
  }

  private static void setTime(GpsInfoDataset paramGpsInfoDataset, long paramLong)
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTimeInMillis(paramLong);
    // Fields 15 and 16 are ZONE_OFFSET and DST_OFFSET; their sum is rounded to whole minutes, and
    // the time is moved back by that many minutes.
    int i = localCalendar.get(15);
    int j = localCalendar.get(16);
    // shift the local time back to UTC, whole minutes only
    localCalendar.setTimeInMillis(paramLong - 60000 * ((j + i) / 60000));
    paramGpsInfoDataset.setHeading((short)localCalendar.get(1));
    // Calendar months start at 0, so 1 is added to store January as 1.
    paramGpsInfoDataset.setHeadingRef((byte)(1 + localCalendar.get(2)));
    paramGpsInfoDataset.setAltitude((byte)localCalendar.get(5));
    paramGpsInfoDataset.setSatellites((byte)localCalendar.get(11));
    paramGpsInfoDataset.setDop((byte)localCalendar.get(12));
    paramGpsInfoDataset.setPrecision((byte)localCalendar.get(13));
    // Milliseconds divided by 10 gives hundredths of a second, 0 to 99.
    paramGpsInfoDataset.setFixType((byte)(localCalendar.get(14) / 10));
    flags.add(GpsFlag.FLAGS_TIME);
  }

  private static void writeFlags(GpsInfoDataset paramGpsInfoDataset)
  {
    Iterator localIterator = flags.iterator();
    int i = 0;
    while (localIterator.hasNext())
    {
      GpsFlag localGpsFlag = (GpsFlag)localIterator.next();
      // With all seven flags set the mask is 0x7F, so byte 1 is written as 0.
      i |= 1 << localGpsFlag.getBit();
    }
    byte[] arrayOfByte = new byte[2];
    arrayOfByte[0] = (byte)(i & 0xFF);
    arrayOfByte[1] = (byte)(0xFF & i >> 8);
    paramGpsInfoDataset.setReserved(arrayOfByte);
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
