/*
 * Extends the shared live-view detail with another layout's extra fields: image compression,
 * tracking status, AF mode, an AF number, a time-code flag and a time-code count. Construction and
 * parcelling follow the other layout: shared fields are built or read first, then the six extra
 * fields. Unlike zoom drive in the other layout, the enum fields here go through writeParcelable,
 * so each write records the enum class name before the constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;

import java.util.List;

public class CameraLiveViewDetail0100 extends CameraLiveViewDetailCommon {

    public static final Creator<CameraLiveViewDetail0100> CREATOR = new Creator<CameraLiveViewDetail0100>() {
        @Override
        public CameraLiveViewDetail0100 createFromParcel(Parcel in) {
            return new CameraLiveViewDetail0100(in);
        }

        @Override
        public CameraLiveViewDetail0100[] newArray(int size) {
            return new CameraLiveViewDetail0100[size];
        }
    };

    public final CameraLiveViewImageCompression imageCompression;
    public final CameraLiveViewTrackingStatus trackingStatus;
    public final CameraLiveViewAfMode afMode;
    public final int afNumber;
    public final boolean timeCodeEnabled;
    public final CameraLiveViewTimeCodeCount timeCodeCount;

    /**
     * The shared parameters come first, in the same order as the common constructor, and the six
     * extra values are appended after them.
     */
    public CameraLiveViewDetail0100(CameraLiveViewSize jpegSize, CameraLiveViewSize wholeSize, CameraLiveViewArea displayArea, CameraLiveViewRotationDirection rotationDirection, CameraLiveViewFocusDrive focusDrive, int countDownTime, CameraLiveViewFocusState focusState, boolean focusAbility, CameraLiveViewLevelInfo levelInfo, int movieRecRemainingTime, boolean movieRec, List<CameraLiveViewArea> afAreas, CameraLiveViewVolume volume, boolean whiteBalanceUse, CameraLiveViewSpotWhiteBalance spotWhiteBalance, CameraLiveViewSyncRecording syncRecording, CameraLiveViewImageCompression imageCompression, CameraLiveViewTrackingStatus trackingStatus, CameraLiveViewAfMode afMode, int afNumber, boolean timeCodeEnabled, CameraLiveViewTimeCodeCount timeCodeCount) {
        this(new CameraLiveViewDetailCommon(jpegSize, wholeSize, displayArea, rotationDirection, focusDrive, countDownTime, focusState, focusAbility, levelInfo, movieRecRemainingTime, movieRec, afAreas, volume, whiteBalanceUse, spotWhiteBalance, syncRecording), imageCompression, trackingStatus, afMode, afNumber, timeCodeEnabled, timeCodeCount);
    }

    public CameraLiveViewDetail0100(CameraLiveViewDetailCommon base, CameraLiveViewImageCompression imageCompression, CameraLiveViewTrackingStatus trackingStatus, CameraLiveViewAfMode afMode, int afNumber, boolean timeCodeEnabled, CameraLiveViewTimeCodeCount timeCodeCount) {
        // Fields are copied by reference from base, so lists and nested objects are shared, not
        // duplicated.
        super(base);
        this.imageCompression = imageCompression;
        this.trackingStatus = trackingStatus;
        this.afMode = afMode;
        this.afNumber = afNumber;
        this.timeCodeEnabled = timeCodeEnabled;
        this.timeCodeCount = timeCodeCount;
    }

    public CameraLiveViewDetail0100(Parcel in) {
        // Must run before the extra reads, to match writeToParcel, which writes the shared fields
        // first.
        super(in);
        imageCompression = in.readParcelable(CameraLiveViewImageCompression.class.getClassLoader());
        trackingStatus = in.readParcelable(CameraLiveViewTrackingStatus.class.getClassLoader());
        // readParcelable dispatches on the class name written ahead of the value and then calls
        // CameraLiveViewAfMode.CREATOR, which reads the name string; a null afMode written earlier
        // reads back as null.
        afMode = in.readParcelable(CameraLiveViewAfMode.class.getClassLoader());
        afNumber = in.readInt();
        // Byte 1 means true; any other non-zero byte also reads as true.
        timeCodeEnabled = in.readByte() != 0;
        timeCodeCount = in.readParcelable(CameraLiveViewTimeCodeCount.class.getClassLoader());
    }

    public CameraLiveViewImageCompression getImageCompression() {
        return this.imageCompression;
    }

    public CameraLiveViewTrackingStatus getTrackingStatus() {
        return this.trackingStatus;
    }

    public CameraLiveViewAfMode getAfMode() {
        return this.afMode;
    }

    public int getAfNumber() {
        return this.afNumber;
    }

    public boolean isTimeCodeEnabled() {
        return this.timeCodeEnabled;
    }

    public CameraLiveViewTimeCodeCount getTimeCodeCount() {
        return this.timeCodeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.imageCompression, 0);
        dest.writeParcelable(this.trackingStatus, 0);
        // writeParcelable accepts null, so these Parcelable fields may be null without throwing,
        // unlike the name()-encoded fields in the superclass.
        dest.writeParcelable(this.afMode, 0);
        dest.writeInt(this.afNumber);
        dest.writeByte((byte) (this.timeCodeEnabled ? 1 : 0));
        dest.writeParcelable(this.timeCodeCount, 0);
    }
}
