/*
 * Rebuilds a Scope from a field-tagged parcel, where each field starts with an int header whose
 * low 16 bits hold the field id.
 */
package app.api;

import app.parcel.ParcelHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readHeader(parcel);
        String str = null;
        int versionCode = 0;
        // Reads fields up to the end offset taken from the header. Id 1 is the version and id 2 is
        // the scope string. Any other id is skipped, so extra fields do not stop the read; a field
        // that is absent keeps its default of 0 or null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = readInt & 65535;
            if (fieldId == 1) {
                versionCode = ParcelHelper.readInt(parcel, readInt);
            } else if (fieldId != 2) {
                ParcelHelper.skipField(parcel, readInt);
            } else {
                str = ParcelHelper.readString(parcel, readInt);
            }
        }
        ParcelHelper.checkEnd(parcel, end);
        return new Scope(versionCode, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
