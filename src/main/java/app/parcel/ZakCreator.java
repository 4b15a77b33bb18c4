package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zak;
import com.google.android.gms.common.server.response.zal;

import java.util.ArrayList;

import safeparcel.ParcelHelper;

/**
 * {@link Parcelable.Creator} for {@link zak}.
 */
public final class ZakCreator implements Parcelable.Creator<zak>
{
  /**
   * Reads the fields of a {@link zak} from the parcel; unknown fields are skipped.
   */
  @Override
  public zak createFromParcel(Parcel parcel)
  {
    int version = 0;
    String name = null;
    ArrayList entries = null;
    // Fields are read until the end offset from the header; a field missing from the parcel keeps
    // its default of 0 or null.
    int end = ParcelHelper.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end)
    {
      int readInt = parcel.readInt();
      // The low 16 bits of each header int give the field id; here 2 is the entry list and 3 the
      // name.
      switch (65535 & readInt)
      {
        case 1:
          version = ParcelHelper.readInt(parcel, readInt);
          break;
        case 2:
          entries = ParcelHelper.createTypedList(parcel, readInt, zal.CREATOR);
          break;
        case 3:
          name = ParcelHelper.createString(parcel, readInt);
          break;
        default:
          ParcelHelper.skipUnknownField(parcel, readInt);
          break;
      }
    }
    // Fails if reading stopped anywhere but the end offset.
    ParcelHelper.ensureAtEnd(parcel, end);
    return new zak(version, name, entries);
  }

  /**
   * Creates an array of the given size.
   */
  @Override
  public zak[] newArray(int i)
  {
    return new zak[i];
  }
}
