/*
 * Holds the horizontal and vertical size and the center point of one AF area as four shorts, and
 * carries them through a Parcel. On write each short is widened to an int; on read each int is
 * cast back to a short. The order is horizontal size, vertical size, center X, center Y.
 * NkLLiveViewImage rebuilds a list of these through CREATOR inside its own Parcel code.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLAfAreaInfo implements Parcelable {

    private short afAreaSizeHorizon;
    private short afAreaSizeVertical;
    private short afAreaCenterPointX;
    private short afAreaCenterPointY;

    /**
     * Used by Parcel readers, including readTypedList in NkLLiveViewImage, to rebuild each entry
     * from the private constructor.
     */
    public static final Parcelable.Creator<NkLAfAreaInfo> CREATOR = new Parcelable.Creator<NkLAfAreaInfo>() {
        public NkLAfAreaInfo createFromParcel(Parcel source) {
            return new NkLAfAreaInfo(source);
        }

        public NkLAfAreaInfo[] newArray(int size) {
            return new NkLAfAreaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The cast back on read is lossless because each int came from a short: a value of -2 is
        // written as the int -2 and read back as (short)-2, which is -2.
        dest.writeInt(afAreaSizeHorizon);
        dest.writeInt(afAreaSizeVertical);
        dest.writeInt(afAreaCenterPointX);
        dest.writeInt(afAreaCenterPointY);
    }

    /**
     * Reached only through CREATOR; the four reads must mirror the four writes in order, or the
     * values land in the wrong fields.
     */
    private NkLAfAreaInfo(Parcel source){
        this.afAreaSizeHorizon = (short)source.readInt();
        this.afAreaSizeVertical = (short)source.readInt();
        this.afAreaCenterPointX = (short)source.readInt();
        this.afAreaCenterPointY = (short)source.readInt();
    }

    /**
     * A fresh instance has zero size and a center point of (0, 0) until the setters fill it.
     */
    public NkLAfAreaInfo() {
        this.afAreaSizeHorizon = 0;
        this.afAreaSizeVertical = 0;
        this.afAreaCenterPointX = 0;
        this.afAreaCenterPointY = 0;
    }

    /**
     * @return afAreaSizeHorizon
     */
    public short getAfAreaSizeHorizon() {
        return afAreaSizeHorizon;
    }

    /**
     * @param afAreaSizeHorizon set afAreaSizeHorizon
     */
    public void setAfAreaSizeHorizon(short afAreaSizeHorizon) {
        this.afAreaSizeHorizon = afAreaSizeHorizon;
    }

    /**
     * @return afAreaSizeVertical
     */
    public short getAfAreaSizeVertical() {
        return afAreaSizeVertical;
    }

    /**
     * @param afAreaSizeVertical set afAreaSizeVertical
     */
    public void setAfAreaSizeVertical(short afAreaSizeVertical) {
        this.afAreaSizeVertical = afAreaSizeVertical;
    }

    /**
     * @return afAreaCenterPointX
     */
    public short getAfAreaCenterPointX() {
        return afAreaCenterPointX;
    }

    /**
     * @param afAreaCenterPointX set afAreaCenterPointX
     */
    public void setAfAreaCenterPointX(short afAreaCenterPointX) {
        this.afAreaCenterPointX = afAreaCenterPointX;
    }

    /**
     * @return afAreaCenterPointY
     */
    public short getAfAreaCenterPointY() {
        return afAreaCenterPointY;
    }

    /**
     * @param afAreaCenterPointY set afAreaCenterPointY
     */
    public void setAfAreaCenterPointY(short afAreaCenterPointY) {
        this.afAreaCenterPointY = afAreaCenterPointY;
    }

}
