/*
 * Rebuilds a PlaceReport from a parcel by reading tagged fields until the end position returned by
 * E1.a_2.q. The low 16 bits of each field header pick the target: 1 is the integer value, 2 to 4
 * are the id, tag and source strings, and any other id is skipped. Fields absent from the parcel
 * keep 0 or null, and newArray supplies typed PlaceReport arrays.
 */
package places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceReport;

public final class PlaceReportCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = E1.a_2.q(parcel);
        int value = 0;
        String pid = null;
        String tag = null;
        String source = null;

        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            switch (65535 & fieldHeader) {
                case 1:
                    value = E1.a_2.l(parcel, fieldHeader);
                    break;
                case 2:
                    pid = E1.a_2.e(parcel, fieldHeader);
                    break;
                case 3:
                    tag = E1.a_2.e(parcel, fieldHeader);
                    break;
                case 4:
                    source = E1.a_2.e(parcel, fieldHeader);
                    break;
                default:
                    E1.a_2.p(parcel, fieldHeader);
                    break;
            }
        }
        E1.a_2.h(parcel, objectEnd);
        return new PlaceReport(pid, tag, source, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceReport[size];
    }
}
