/*
 * Rebuilds a SafeParcelResponse from a parcel by reading field headers until the end offset
 * returned by validateObjectHeader. Field 1 is the version, field 2 is a span of raw bytes copied
 * into a fresh Parcel, and field 3 is a zak read through its CREATOR. Other ids are skipped.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zak;

import safeparcel.ParcelHelper;

/**
 * {@link Parcelable.Creator} for {@link SafeParcelResponse}.
 */
public final class SafeParcelResponseCreator implements Parcelable.Creator<SafeParcelResponse>
{
  /**
   * Reads the fields of a {@link SafeParcelResponse} from the parcel; the
   * embedded parcel data is copied into a new parcel.
   */
  @Override
  public SafeParcelResponse createFromParcel(Parcel parcel)
  {
    int version = 0;
    Parcel data = null;
    zak mapping = null;
    int end = ParcelHelper.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end)
    {
      int readInt = parcel.readInt();
      // The low 16 bits of the header int select the field. The whole header is still passed to
      // the helpers.
      switch (65535 & readInt)
      {
        case 1:
          version = ParcelHelper.readInt(parcel, readInt);
          break;
        case 2:
          int size = ParcelHelper.readSize(parcel, readInt);
          int dataPosition = parcel.dataPosition();
          if (size == 0)
          {
            data = null;
            break;
          }
          Parcel copy = Parcel.obtain();
          copy.appendFrom(parcel, dataPosition, size);
          // The source position is moved past the copied span here, so the next readInt lands on
          // the following field header instead of inside the copied data.
          parcel.setDataPosition(dataPosition + size);
          data = copy;
          break;
        case 3:
          mapping = ParcelHelper.createParcelable(parcel, readInt, zak.CREATOR);
          break;
        default:
          ParcelHelper.skipUnknownField(parcel, readInt);
          break;
      }
    }
    ParcelHelper.ensureAtEnd(parcel, end);
    return new SafeParcelResponse(version, data, mapping);
  }

  /**
   * Creates an array of the given size.
   */
  @Override
  public SafeParcelResponse[] newArray(int i)
  {
    return new SafeParcelResponse[i];
  }
}
