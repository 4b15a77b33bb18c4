package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.zaj;

import parcel.ParcelHelper;

/**
 * Rebuilds a zaj from a parcel by walking field records between the header and its end offset.
 * Field 1 is read as an int, field 2 as a ConnectionResult and field 3 as a
 * ResolveAccountResponse, and unknown ids are skipped.
 */
public final class ResolveAccountResponseCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int segmentHeader = 0;
		ConnectionResult connectionResult = null;
		ResolveAccountResponse accountResponse = null;

		int start = ParcelHelper.readHeader(parcel);

		while (parcel.dataPosition() < start) {
			int segment = parcel.readInt();

			// Records are matched on the low 16 bits of their first word, so order in the parcel
			// doesn't matter. An id that appears twice overwrites the earlier value, and a missing
			// id leaves 0 or null.
			switch (segment & 65535) {
				case 1:
					segmentHeader = ParcelHelper.readIntField(parcel, segment);
					break;
				case 2:
					connectionResult = ParcelHelper.readParcelable(parcel, segment, ConnectionResult.CREATOR);
					break;
				case 3:
					accountResponse = ParcelHelper.readParcelable(parcel, segment, ResolveAccountResponse.CREATOR);
					break;
				default:
					ParcelHelper.skipField(parcel, segment);
			}
		}

		// Called with the end offset from readHeader after the last record has been read.
		ParcelHelper.finishHeader(parcel, start);

		return new zaj(segmentHeader, connectionResult, accountResponse);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zaj[size];
	}
}
