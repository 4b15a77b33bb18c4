/*
 * Rebuilds a Status from a field-tagged parcel by reading a version, a status code, a message and
 * an optional PendingIntent, then passing them to the Status constructor.
 */
package app.api;

import app.parcel.ParcelHelper;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readHeader(parcel);
        String str = null;
        int versionCode = 0;
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        // Loops until the end offset; the field id comes from the low 16 bits of each header. Id
        // 1000 is the version, 1 the status code, 2 the message and 3 the PendingIntent; any other
        // id is skipped. Fields that never appear keep their defaults, so a body with only id 1
        // set to 7 gives Status(0, 7, null, null).
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1000) {
                versionCode = ParcelHelper.readInt(parcel, readInt);
            } else if (fieldId == 1) {
                statusCode = ParcelHelper.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                str = ParcelHelper.readString(parcel, readInt);
            } else if (fieldId != 3) {
                ParcelHelper.skipField(parcel, readInt);
            } else {
                pendingIntent = ParcelHelper.readParcelable(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        ParcelHelper.checkEnd(parcel, end);
        return new Status(versionCode, statusCode, pendingIntent, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
