/*
 * Extends the shared live-view detail with one layout's extra fields: an AF area, a selected focus
 * area number, zoom drive, the facing-recognition flag and the facial-recognition number. Its long
 * constructor builds the shared part first and delegates to the base-copy constructor. Its Parcel
 * form is the shared fields followed by these five fields in a fixed order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;

import java.util.List;

public class CameraLiveViewDetail0000 extends CameraLiveViewDetailCommon {

    public static final Creator<CameraLiveViewDetail0000> CREATOR = new Creator<CameraLiveViewDetail0000>() {
        @Override
        public CameraLiveViewDetail0000 createFromParcel(Parcel in) {
            return new CameraLiveViewDetail0000(in);
        }

        @Override
        public CameraLiveViewDetail0000[] newArray(int size) {
            return new CameraLiveViewDetail0000[size];
        }
    };

    public final CameraLiveViewArea afArea;
    public final int selectedFocusArea;
    public final CameraLiveViewZoomDrive zoomDrive;
    public final boolean facingRecognitionEnabled;
    public final int facialRecognitionNumber;

    /**
     * Takes the shared fields and this layout's fields in one interleaved order, routing afArea,
     * selectedFocusArea, zoomDrive and the two recognition values past the common constructor.
     */
    public CameraLiveViewDetail0000(CameraLiveViewSize jpegSize, CameraLiveViewSize wholeSize, CameraLiveViewArea displayArea, CameraLiveViewArea afArea, int selectedFocusArea, CameraLiveViewRotationDirection rotationDirection, CameraLiveViewFocusDrive focusDrive, CameraLiveViewZoomDrive zoomDrive, int countDownTime, CameraLiveViewFocusState focusState, boolean focusAbility, CameraLiveViewLevelInfo levelInfo, int movieRecRemainingTime, boolean movieRec, boolean facingRecognitionEnabled, int facialRecognitionNumber, List<CameraLiveViewArea> afAreas, CameraLiveViewVolume volume, boolean whiteBalanceUse, CameraLiveViewSpotWhiteBalance spotWhiteBalance, CameraLiveViewSyncRecording syncRecording) {
        this(new CameraLiveViewDetailCommon(jpegSize, wholeSize, displayArea, rotationDirection, focusDrive, countDownTime, focusState, focusAbility, levelInfo, movieRecRemainingTime, movieRec, afAreas, volume, whiteBalanceUse, spotWhiteBalance, syncRecording), afArea, selectedFocusArea, zoomDrive, facingRecognitionEnabled, facialRecognitionNumber);
    }

    /**
     * Copies every shared field from base by reference through the superclass copy constructor, so
     * base and this object share the same afAreas list and the same nested objects.
     */
    public CameraLiveViewDetail0000(CameraLiveViewDetailCommon base, CameraLiveViewArea afArea, int selectedFocusArea, CameraLiveViewZoomDrive zoomDrive, boolean facingRecognitionEnabled, int facialRecognitionNumber) {
        super(base);
        this.afArea = afArea;
        this.selectedFocusArea = selectedFocusArea;
        this.zoomDrive = zoomDrive;
        this.facingRecognitionEnabled = facingRecognitionEnabled;
        this.facialRecognitionNumber = facialRecognitionNumber;
    }

    public CameraLiveViewDetail0000(Parcel in) {
        // Shared fields must be consumed first because writeToParcel writes them first; the reads
        // below then follow the writes in the same order.
        super(in);
        afArea = in.readParcelable(CameraLiveViewArea.class.getClassLoader());
        selectedFocusArea = in.readInt();
        // zoomDrive is written as a plain name string, not a Parcelable, so it is rebuilt with
        // valueOf; a null zoomDrive makes name() throw when writing.
        zoomDrive = CameraLiveViewZoomDrive.valueOf(in.readString());
        // The boolean takes one byte: 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        facingRecognitionEnabled = in.readByte() != 0;
        facialRecognitionNumber = in.readInt();
    }

    public int getFacialRecognitionNumber() {
        return this.facialRecognitionNumber;
    }

    public boolean isFacingRecognitionEnabled() {
        return this.facingRecognitionEnabled;
    }

    public CameraLiveViewArea getAfArea() {
        return this.afArea;
    }

    public int getSelectedFocusArea() {
        return this.selectedFocusArea;
    }

    public CameraLiveViewZoomDrive getZoomDrive() {
        return this.zoomDrive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.afArea, 0);
        dest.writeInt(this.selectedFocusArea);
        dest.writeString(this.zoomDrive.name());
        dest.writeByte((byte) (this.facingRecognitionEnabled ? 1 : 0));
        dest.writeInt(this.facialRecognitionNumber);
    }
}
