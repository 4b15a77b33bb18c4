/*
 * Rebuilds a zah from a parcel. It reads the header, then reads field records until the data
 * position reaches the end offset that readHeader returned. Field 1 is read as an int and field 2
 * as a ResolveAccountRequest, and any other field is skipped. Fields that are absent keep their
 * defaults of 0 and null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.signin.internal.zah;

import parcel.ParcelHelper;

public final class ResolveAccountRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int statusCode = 0;
		ResolveAccountRequest resolveAccountRequest = null;

		int start = ParcelHelper.readHeader(parcel);

		while (parcel.dataPosition() < start) {
			int segment = parcel.readInt();

			// The field id is the low 16 bits of the record word, so a word whose low bits are 2
			// is read as the request. Because fields are matched by id, they can come in any
			// order, and when an id repeats the last one wins.
			switch (segment & 65535) {
				case 1:
					statusCode = ParcelHelper.readIntField(parcel, segment);
					break;
				case 2:
					resolveAccountRequest = ParcelHelper.readParcelable(parcel, segment, ResolveAccountRequest.CREATOR);
					break;
				default:
					ParcelHelper.skipField(parcel, segment);
			}
		}

		ParcelHelper.finishHeader(parcel, start);

		return new zah(statusCode, resolveAccountRequest);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zah[size];
	}
}
