/*
 * Holds the live-view fields shared by the detail subclasses and fixes their Parcel layout;
 * subclasses extend it by writing their own fields after calling writeToParcel here. Three
 * constructors fill the same sixteen final fields: from individual values, by copying another
 * instance field by field, or by reading a Parcel. Subclasses use the copy constructor to turn a
 * freshly built common instance into their own shared part. The Parcel reader must consume values
 * in exactly the order writeToParcel emits them.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;

import java.util.List;

public class CameraLiveViewDetailCommon extends CameraLiveViewDetail {

    /**
     * Lets a Parcel rebuild a plain common instance when the written detail was of this exact
     * class; each subclass supplies its own CREATOR.
     */
    public static final Creator<CameraLiveViewDetailCommon> CREATOR = new Creator<CameraLiveViewDetailCommon>() {
        @Override
        public CameraLiveViewDetailCommon createFromParcel(Parcel in) {
            return new CameraLiveViewDetailCommon(in);
        }

        @Override
        public CameraLiveViewDetailCommon[] newArray(int size) {
            return new CameraLiveViewDetailCommon[size];
        }
    };

    public final CameraLiveViewSize jpegSize;
    public final CameraLiveViewSize wholeSize;
    public final CameraLiveViewArea displayArea;
    public final CameraLiveViewRotationDirection rotationDirection;
    public final CameraLiveViewFocusDrive focusDrive;
    public final int countDownTime;
    public final CameraLiveViewFocusState focusState;
    public final boolean focusAbility;
    public final CameraLiveViewLevelInfo levelInfo;
    public final int movieRecRemainingTime;
    public final boolean movieRec;
    /**
     * afAreas holds the caller's list itself; no copy is made, so later changes to that list show
     * through getAfAreas.
     */
    public final List<CameraLiveViewArea> afAreas;
    public final CameraLiveViewVolume volume;
    public final boolean whiteBalanceUse;
    public final CameraLiveViewSpotWhiteBalance spotWhiteBalance;
    public final CameraLiveViewSyncRecording syncRecording;

    /**
     * The parameter isMovieRec feeds the movieRec field, and no value is checked.
     * rotationDirection, focusDrive, focusState, spotWhiteBalance and syncRecording must still be
     * non-null for writeToParcel to succeed.
     */
    public CameraLiveViewDetailCommon(CameraLiveViewSize jpegSize, CameraLiveViewSize wholeSize, CameraLiveViewArea displayArea, CameraLiveViewRotationDirection rotationDirection, CameraLiveViewFocusDrive focusDrive, int countDownTime, CameraLiveViewFocusState focusState, boolean focusAbility, CameraLiveViewLevelInfo levelInfo, int movieRecRemainingTime, boolean isMovieRec, List<CameraLiveViewArea> afAreas, CameraLiveViewVolume volume, boolean whiteBalanceUse, CameraLiveViewSpotWhiteBalance spotWhiteBalance, CameraLiveViewSyncRecording syncRecording) {
        this.jpegSize = jpegSize;
        this.wholeSize = wholeSize;
        this.displayArea = displayArea;
        this.rotationDirection = rotationDirection;
        this.focusDrive = focusDrive;
        this.countDownTime = countDownTime;
        this.focusState = focusState;
        this.focusAbility = focusAbility;
        this.levelInfo = levelInfo;
        this.movieRecRemainingTime = movieRecRemainingTime;
        this.movieRec = isMovieRec;
        this.afAreas = afAreas;
        this.volume = volume;
        this.whiteBalanceUse = whiteBalanceUse;
        this.spotWhiteBalance = spotWhiteBalance;
        this.syncRecording = syncRecording;
    }

    /**
     * Shallow copy: each reference field points at the same object as in base, including the
     * afAreas list.
     */
    public CameraLiveViewDetailCommon(CameraLiveViewDetailCommon base) {
        this.jpegSize = base.jpegSize;
        this.wholeSize = base.wholeSize;
        this.displayArea = base.displayArea;
        this.rotationDirection = base.rotationDirection;
        this.focusDrive = base.focusDrive;
        this.countDownTime = base.countDownTime;
        this.focusState = base.focusState;
        this.focusAbility = base.focusAbility;
        this.levelInfo = base.levelInfo;
        this.movieRecRemainingTime = base.movieRecRemainingTime;
        this.movieRec = base.movieRec;
        this.afAreas = base.afAreas;
        this.volume = base.volume;
        this.whiteBalanceUse = base.whiteBalanceUse;
        this.spotWhiteBalance = base.spotWhiteBalance;
        this.syncRecording = base.syncRecording;
    }

    public CameraLiveViewDetailCommon(Parcel in) {
        this.jpegSize = in.readParcelable(CameraLiveViewSize.class.getClassLoader());
        this.wholeSize = in.readParcelable(CameraLiveViewSize.class.getClassLoader());
        this.displayArea = in.readParcelable(CameraLiveViewArea.class.getClassLoader());
        // These enums travel as bare name strings, so no class header comes before them; valueOf
        // throws on null or on a name the enum lacks.
        this.rotationDirection = CameraLiveViewRotationDirection.valueOf(in.readString());
        this.focusDrive = CameraLiveViewFocusDrive.valueOf(in.readString());
        this.countDownTime = in.readInt();
        this.focusState = CameraLiveViewFocusState.valueOf(in.readString());
        // Each boolean is stored as one byte: 1 for true and 0 for false.
        this.focusAbility = in.readByte() != 0;
        this.levelInfo = in.readParcelable(CameraLiveViewLevelInfo.class.getClassLoader());
        this.movieRecRemainingTime = in.readInt();
        this.movieRec = in.readByte() != 0;
        // createTypedArrayList reads the count and items that writeTypedList wrote; a null list,
        // written as a -1 count, reads back as null.
        this.afAreas = in.createTypedArrayList(CameraLiveViewArea.CREATOR);
        this.volume = in.readParcelable(CameraLiveViewVolume.class.getClassLoader());
        this.whiteBalanceUse = in.readByte() != 0;
        this.spotWhiteBalance = CameraLiveViewSpotWhiteBalance.valueOf(in.readString());
        this.syncRecording = CameraLiveViewSyncRecording.valueOf(in.readString());
    }

    public CameraLiveViewSize getJpegSize() {
        return this.jpegSize;
    }

    public CameraLiveViewSize getWholeSize() {
        return this.wholeSize;
    }

    public CameraLiveViewArea getDisplayArea() {
        return this.displayArea;
    }

    public CameraLiveViewRotationDirection getRotationDirection() {
        return this.rotationDirection;
    }

    public CameraLiveViewFocusDrive getFocusDrive() {
        return this.focusDrive;
    }

    public int getCountDownTime() {
        return this.countDownTime;
    }

    public CameraLiveViewFocusState getFocusState() {
        return this.focusState;
    }

    public boolean isFocusAbility() {
        return this.focusAbility;
    }

    public CameraLiveViewLevelInfo getLevelInfo() {
        return this.levelInfo;
    }

    public int getMovieRecRemainingTime() {
        return this.movieRecRemainingTime;
    }

    public boolean isMovieRec() {
        return this.movieRec;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CameraLiveViewArea> getAfAreas() {
        return afAreas;
    }

    public CameraLiveViewVolume getVolume() {
        return this.volume;
    }

    public boolean isWhiteBalanceUse() {
        return this.whiteBalanceUse;
    }

    public CameraLiveViewSpotWhiteBalance getSpotWhiteBalance() {
        return this.spotWhiteBalance;
    }

    public CameraLiveViewSyncRecording getSyncRecording() {
        return this.syncRecording;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout. Any change must be mirrored in the Parcel
        // constructor, and subclass fields must stay after these.
        dest.writeParcelable(this.jpegSize, 0);
        dest.writeParcelable(this.wholeSize, 0);
        dest.writeParcelable(this.displayArea, 0);
        // name() is called directly, so each of the five name-encoded enum fields must be non-null
        // when writing.
        dest.writeString(this.rotationDirection.name());
        dest.writeString(this.focusDrive.name());
        dest.writeInt(this.countDownTime);
        dest.writeString(this.focusState.name());
        dest.writeByte((byte) (this.focusAbility ? 1 : 0));
        dest.writeParcelable(this.levelInfo, 0);
        dest.writeInt(this.movieRecRemainingTime);
        dest.writeByte((byte) (this.movieRec ? 1 : 0));
        // A null afAreas is written as a -1 count. Each element is written through its own
        // writeToParcel without a class name, which is why the reader needs
        // CameraLiveViewArea.CREATOR.
        dest.writeTypedList(afAreas);
        dest.writeParcelable(this.volume, 0);
        dest.writeByte((byte) (this.whiteBalanceUse ? 1 : 0));
        dest.writeString(this.spotWhiteBalance.name());
        dest.writeString(this.syncRecording.name());
    }
}
