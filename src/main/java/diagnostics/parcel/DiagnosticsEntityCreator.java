/*
 * Rebuilds a FavaDiagnosticsEntity from a safe-parcel stream by reading field headers until the
 * object's end: field 1 is the version code, field 2 the name and field 3 the value. Other ids are
 * skipped, so extra fields do not break parsing. Fields that are absent keep null or 0.
 * SafeParcelReader.ensureAtEnd then throws a parse exception if the read did not stop exactly at
 * end.
 */
package diagnostics.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    int versionCode = 0;
    int value = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (65535 & header) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          name = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          value = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new FavaDiagnosticsEntity(versionCode, name, value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FavaDiagnosticsEntity[size];
  }
}
