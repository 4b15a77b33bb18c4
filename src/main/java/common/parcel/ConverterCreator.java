/*
 * Rebuilds a zaa from a safe-parcel stream. It reads field headers up to the object's end
 * position, takes the version code from field 1 and a StringToIntConverter from field 2, and skips
 * every other field. After the loop it checks the parcel position against end.
 */
package common.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelHelper;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

public final class ConverterCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelHelper.readObjectHeader(parcel);
    StringToIntConverter stringToIntConverter = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of a header give the field id. Fields missing from the parcel leave
      // versionCode at 0 and the converter null.
      int fieldId = 65535 & header;
      if (fieldId != 1) {
        if (fieldId != 2) {
          ParcelHelper.skipField(parcel, header);
        } else {
          stringToIntConverter = ParcelHelper.readParcelable(parcel, header, StringToIntConverter.CREATOR);
        }
      } else {
        versionCode = ParcelHelper.readInt(parcel, header);
      }
    }
    ParcelHelper.ensureAtEnd(parcel, end);
    return new zaa(versionCode, stringToIntConverter);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zaa[size];
  }
}
