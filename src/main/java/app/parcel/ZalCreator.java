package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

import safeparcel.ParcelHelper;

/**
 * {@link Parcelable.Creator} for {@link zal}.
 */
public final class ZalCreator implements Parcelable.Creator<zal>
{
  /**
   * Reads the fields of a {@link zal} from the parcel; unknown fields are skipped.
   */
  @Override
  public zal createFromParcel(Parcel parcel)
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
      // The low 16 bits give the field id; here, unlike in ZakCreator, 2 is the name and 3 the
      // entry list.
      switch (65535 & readInt)
      {
        case 1:
          version = ParcelHelper.readInt(parcel, readInt);
          break;
        case 2:
          name = ParcelHelper.createString(parcel, readInt);
          break;
        case 3:
          entries = ParcelHelper.createTypedList(parcel, readInt, zam.CREATOR);
          break;
        default:
          ParcelHelper.skipUnknownField(parcel, readInt);
          break;
      }
    }
    // Fails if reading stopped anywhere but the end offset.
    ParcelHelper.ensureAtEnd(parcel, end);
    return new zal(version, name, entries);
  }

  /**
   * Creates an array of the given size.
   */
  @Override
  public zal[] newArray(int i)
  {
    return new zal[i];
  }
}
