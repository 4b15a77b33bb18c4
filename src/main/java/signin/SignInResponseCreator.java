package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

import parcel.ParcelHelper;

/**
 * Rebuilds a zaa from a parcel. Field ids 1 and 2 are read as ints and id 3 as an Intent, and
 * unrecognized ids are skipped. Fields that are absent stay at 0 or null, and fields may arrive in
 * any order.
 */
public final class SignInResponseCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int statusCode = 0;
		int sequenceField = 0;
		Intent intentField = null;

		int start = ParcelHelper.readHeader(parcel);

		while (parcel.dataPosition() < start) {
			int segment = parcel.readInt();

			switch (segment & 65535) {
				case 1:
					statusCode = ParcelHelper.readIntField(parcel, segment);
					break;
				case 2:
					sequenceField = ParcelHelper.readIntField(parcel, segment);
					break;
				case 3:
					intentField = ParcelHelper.readParcelable(parcel, segment, Intent.CREATOR);
					break;
				default:
					ParcelHelper.skipField(parcel, segment);
			}
		}

		ParcelHelper.finishHeader(parcel, start);

		return new zaa(statusCode, sequenceField, intentField);
	}

	@Override
	public final Object[] newArray(int size) {
		// Returns an array of the requested length, with every element null.
		return new zaa[size];
	}
}
