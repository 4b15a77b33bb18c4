/*
 * Carries one live-view image and two int codes through an Android Parcel. writeToParcel and the
 * private Parcel constructor, which CREATOR calls, must handle the fields in the same order: first
 * the image as a one-element typed array, then eventResult, then prohibitionCondition. The image
 * may be null, because a typed array records a null slot and reads it back as null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLLiveViewObject implements Parcelable {

    private NkLLiveViewImage liveViewImage = null;

    private int eventResult = 0;

    private int prohibitionCondition = 0;
    public static final Parcelable.Creator<NkLLiveViewObject> CREATOR = new Parcelable.Creator<NkLLiveViewObject>() {

        @Override
        public NkLLiveViewObject[] newArray(int size) {
            return new NkLLiveViewObject[size];
        }

        @Override
        public NkLLiveViewObject createFromParcel(Parcel parcel) {
            return new NkLLiveViewObject(parcel);
        }
    };

    public NkLLiveViewObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEventResult() {
        return this.eventResult;
    }

    public NkLLiveViewImage getLiveViewImage() {
        return this.liveViewImage;
    }

    /**
     * Reads a length-one typed array so that a null image survives the trip. readTypedArray throws
     * if the stored length is not 1, so this must match the array built in writeToParcel.
     */
    private NkLLiveViewObject(Parcel parcel) {
        NkLLiveViewImage[] images = new NkLLiveViewImage[1];
        parcel.readTypedArray(images, NkLLiveViewImage.CREATOR);
        this.liveViewImage = images[0];
        this.eventResult = parcel.readInt();
        this.prohibitionCondition = parcel.readInt();
    }



    public void setLiveViewImage(NkLLiveViewImage liveViewImage) {
        this.liveViewImage = liveViewImage;
    }

    public void setEventResult(int eventResult) {
        this.eventResult = eventResult;
    }

    public int getProhibitionCondition() {
        return this.prohibitionCondition;
    }

    public void setProhibitionCondition(int prohibitionCondition) {
        this.prohibitionCondition = prohibitionCondition;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedArray(new NkLLiveViewImage[]{this.liveViewImage}, flags);
        parcel.writeInt(this.eventResult);
        parcel.writeInt(this.prohibitionCondition);
    }
}
