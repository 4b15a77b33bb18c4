/*
 * Holds one live view frame and carries it through a Parcel. Its contents are image, overall,
 * display and AF area geometry as shorts; flags for AF, AF drive, movie recording and facial AF;
 * byte-sized focus, face and indicator values; a list of NkLAfAreaInfo entries; and the image
 * bytes in an NkLImageObject. writeToParcel packs the four flags into one boolean array first,
 * then writes shorts as ints and bytes as bytes, then the AF area list, and finally the image
 * object in a one-element typed array. The private constructor reads the same sequence back, so
 * the two methods must be edited together.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NkLLiveViewImage implements Parcelable {

    /**
     * The first six fields are image, overall and display sizes, each pair horizontal then
     * vertical; all travel through the Parcel as ints and are narrowed back on read.
     */
    private short imageSizeHorizon;
    private short imageSizeVertical;
    private short overallSizeHorizon;
    private short overallSizeVertical;
    private short dispAreaSizeHorizon;
    private short dispAreaSizeVertical;
    private short dispCenterPointX;
    private short dispCenterPointY;
    /**
     * A single AF area's size and center, kept separate from the per-area entries in afAreaList.
     */
    private short afAreaSizeHorizon;
    private short afAreaSizeVertical;
    private short afAreaCenterPointX;
    private short afAreaCenterPointY;
    private byte selectFocusArea;
    private byte rotationDirection;
    /**
     * Declared among the other fields, but on the wire this flag and canAfDrive, movieRecordStatus
     * and facialAfModeStatus travel together in one boolean array written before everything else.
     */
    private boolean afStatus;
    /**
     * A short, so it is written with writeInt and narrowed on read, like the dimensions.
     */
    private short countDown;
    private byte focusJudge;
    private boolean canAfDrive;
    private int recordRemainingTime;
    private boolean movieRecordStatus;
    private boolean facialAfModeStatus;
    private byte facialRecognitionNum;
    private byte afAreaIndex;
    /**
     * Null after the no-argument constructor but never null after reading from a Parcel, because
     * the constructor always creates a fresh ArrayList before filling it.
     */
    private List<NkLAfAreaInfo> afAreaList;
    private byte indicatorPeakNumL;
    private byte indicatorPeakNumR;
    private byte indicatorCurrentNumL;
    private byte indicatorCurrentNumR;
    /**
     * Held apart from imageObject; nothing in this class compares it with the length of the image
     * bytes.
     */
    private int liveViewImageSize;
    /**
     * May be null; writeToParcel records a null image as a null element of a one-element array.
     */
    private NkLImageObject imageObject;

    /**
     * Parcel uses this field to rebuild instances from the private constructor.
     */
    public static final Parcelable.Creator<NkLLiveViewImage> CREATOR = new Parcelable.Creator<NkLLiveViewImage>() {
        public NkLLiveViewImage createFromParcel(Parcel source) {
            return new NkLLiveViewImage(source);
        }

        public NkLLiveViewImage[] newArray(int size) {
            return new NkLLiveViewImage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Indices 0 to 3 here are matched by bool[0] to bool[3] in the constructor; swapping two
        // entries would swap the flags with no error.
        boolean[] bool = {afStatus, canAfDrive, movieRecordStatus, facialAfModeStatus};
        dest.writeBooleanArray(bool);
        // Shorts are widened with writeInt; a width of 640 reads back as (short)640, which is 640,
        // and a negative value also survives because every int written came from a short.
        dest.writeInt(imageSizeHorizon);
        dest.writeInt(imageSizeVertical);
        dest.writeInt(overallSizeHorizon);
        dest.writeInt(overallSizeVertical);
        dest.writeInt(dispAreaSizeHorizon);
        dest.writeInt(dispAreaSizeVertical);
        dest.writeInt(dispCenterPointX);
        dest.writeInt(dispCenterPointY);
        dest.writeInt(afAreaSizeHorizon);
        dest.writeInt(afAreaSizeVertical);
        dest.writeInt(afAreaCenterPointX);
        dest.writeInt(afAreaCenterPointY);
        // From here bytes and ints alternate in a fixed pattern, and the constructor reads them in
        // exactly the same pattern; a byte read where an int was written would shift every later
        // field.
        dest.writeByte(selectFocusArea);
        dest.writeByte(rotationDirection);
        dest.writeInt(countDown);
        dest.writeByte(focusJudge);
        dest.writeInt(recordRemainingTime);
        dest.writeByte(facialRecognitionNum);
        dest.writeByte(afAreaIndex);
        // writeTypedList writes the entry count and then each NkLAfAreaInfo through its own
        // writeToParcel; a null list is recorded rather than rejected.
        dest.writeTypedList(afAreaList);
        dest.writeByte(indicatorPeakNumL);
        dest.writeByte(indicatorPeakNumR);
        dest.writeByte(indicatorCurrentNumL);
        dest.writeByte(indicatorCurrentNumR);
        dest.writeInt(liveViewImageSize);
        // Wrapping the image in a one-element array lets writeTypedArray pass a null image as a
        // null entry.
        NkLImageObject[] imageObject = {this.imageObject};
        dest.writeTypedArray(imageObject, flags);
    }

    private NkLLiveViewImage(Parcel source){
        // The length 4 must match the written array, since readBooleanArray checks the stored
        // length against it.
        boolean[] bool = new boolean[4];
        source.readBooleanArray(bool);
        this.afStatus = bool[0];
        this.canAfDrive = bool[1];
        this.movieRecordStatus = bool[2];
        this.facialAfModeStatus = bool[3];
        // Each (short) cast narrows an int that was widened from a short, so no information is
        // lost.
        this.imageSizeHorizon = (short)source.readInt();
        this.imageSizeVertical = (short)source.readInt();
        this.overallSizeHorizon = (short)source.readInt();
        this.overallSizeVertical = (short)source.readInt();
        this.dispAreaSizeHorizon = (short)source.readInt();
        this.dispAreaSizeVertical = (short)source.readInt();
        this.dispCenterPointX = (short)source.readInt();
        this.dispCenterPointY = (short)source.readInt();
        this.afAreaSizeHorizon = (short)source.readInt();
        this.afAreaSizeVertical = (short)source.readInt();
        this.afAreaCenterPointX = (short)source.readInt();
        this.afAreaCenterPointY = (short)source.readInt();
        this.selectFocusArea = source.readByte();
        this.rotationDirection = source.readByte();
        // countDown sits between two byte reads, just as it is written between two byte writes.
        this.countDown = (short)source.readInt();
        this.focusJudge = source.readByte();
        this.recordRemainingTime = source.readInt();
        this.facialRecognitionNum = source.readByte();
        this.afAreaIndex = source.readByte();
        // A fresh list is created first because readTypedList fills the list it is given and needs
        // a non-null list.
        this.afAreaList = new ArrayList<NkLAfAreaInfo>();
        source.readTypedList(this.afAreaList, NkLAfAreaInfo.CREATOR);
        this.indicatorPeakNumL = source.readByte();
        this.indicatorPeakNumR = source.readByte();
        this.indicatorCurrentNumL = source.readByte();
        this.indicatorCurrentNumR = source.readByte();
        this.liveViewImageSize = source.readInt();
        // The length 1 matches the single element written; an image that was null on write comes
        // back as null here.
        NkLImageObject[] imageObject = new NkLImageObject[1];
        source.readTypedArray(imageObject, NkLImageObject.CREATOR);
        this.imageObject = imageObject[0];
    }

    /**
     * Sets every number to zero and every flag to false, and leaves afAreaList and imageObject
     * null. getAfAreaList and getImageObject return null on a fresh instance until the setters are
     * called.
     */
    public NkLLiveViewImage() {
        this.imageSizeHorizon = 0;
        this.imageSizeVertical = 0;
        this.overallSizeHorizon = 0;
        this.overallSizeVertical = 0;
        this.dispAreaSizeHorizon = 0;
        this.dispAreaSizeVertical = 0;
        this.dispCenterPointX = 0;
        this.dispCenterPointY = 0;
        this.afAreaSizeHorizon = 0;
        this.afAreaSizeVertical = 0;
        this.afAreaCenterPointX = 0;
        this.afAreaCenterPointY = 0;
        this.selectFocusArea = 0;
        this.rotationDirection = 0;
        this.afStatus = false;
        this.countDown = 0;
        this.focusJudge = 0;
        this.canAfDrive = false;
        this.recordRemainingTime = 0;
        this.movieRecordStatus = false;
        this.facialAfModeStatus = false;
        this.facialRecognitionNum = 0;
        this.afAreaIndex = 0;
        this.afAreaList = null;
        this.indicatorPeakNumL = 0;
        this.indicatorPeakNumR = 0;
        this.indicatorCurrentNumL = 0;
        this.indicatorCurrentNumR = 0;
        this.liveViewImageSize = 0;
        this.imageObject = null;
    }

    /**
     * @return imageSizeHorizon
     */
    public short getImageSizeHorizon() {
        return imageSizeHorizon;
    }

    /**
     * @param imageSizeHorizon set imageSizeHorizon
     */
    public void setImageSizeHorizon(short imageSizeHorizon) {
        this.imageSizeHorizon = imageSizeHorizon;
    }

    /**
     * @return imageSizeVertical
     */
    public short getImageSizeVertical() {
        return imageSizeVertical;
    }

    /**
     * @param imageSizeVertical set imageSizeVertical
     */
    public void setImageSizeVertical(short imageSizeVertical) {
        this.imageSizeVertical = imageSizeVertical;
    }

    /**
     * @return overallSizeHorizon
     */
    public short getOverallSizeHorizon() {
        return overallSizeHorizon;
    }

    /**
     * @param overallSizeHorizon set overallSizeHorizon
     */
    public void setOverallSizeHorizon(short overallSizeHorizon) {
        this.overallSizeHorizon = overallSizeHorizon;
    }

    /**
     * @return overallSizeVertical
     */
    public short getOverallSizeVertical() {
        return overallSizeVertical;
    }

    /**
     * @param overallSizeVertical set overallSizeVertical
     */
    public void setOverallSizeVertical(short overallSizeVertical) {
        this.overallSizeVertical = overallSizeVertical;
    }

    /**
     * @return dispAreaSizeHorizon
     */
    public short getDispAreaSizeHorizon() {
        return dispAreaSizeHorizon;
    }

    /**
     * @param dispAreaSizeHorizon set dispAreaSizeHorizon
     */
    public void setDispAreaSizeHorizon(short dispAreaSizeHorizon) {
        this.dispAreaSizeHorizon = dispAreaSizeHorizon;
    }

    /**
     * @return dispAreaSizeVertical
     */
    public short getDispAreaSizeVertical() {
        return dispAreaSizeVertical;
    }

    /**
     * @param dispAreaSizeVertical set dispAreaSizeVertical
     */
    public void setDispAreaSizeVertical(short dispAreaSizeVertical) {
        this.dispAreaSizeVertical = dispAreaSizeVertical;
    }

    /**
     * @return dispCenterPointX
     */
    public short getDispCenterPointX() {
        return dispCenterPointX;
    }

    /**
     * @param dispCenterPointX set dispCenterPointX
     */
    public void setDispCenterPointX(short dispCenterPointX) {
        this.dispCenterPointX = dispCenterPointX;
    }

    /**
     * @return dispCenterPointY
     */
    public short getDispCenterPointY() {
        return dispCenterPointY;
    }

    /**
     * @param dispCenterPointY set dispCenterPointY
     */
    public void setDispCenterPointY(short dispCenterPointY) {
        this.dispCenterPointY = dispCenterPointY;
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

    /**
     * @return selectFocusArea
     */
    public byte getSelectFocusArea() {
        return selectFocusArea;
    }

    /**
     * @param selectFocusArea set selectFocusArea
     */
    public void setSelectFocusArea(byte selectFocusArea) {
        this.selectFocusArea = selectFocusArea;
    }

    /**
     * @return rotationDirection
     */
    public byte getRotationDirection() {
        return rotationDirection;
    }

    /**
     * @param rotationDirection set rotationDirection
     */
    public void setRotationDirection(byte rotationDirection) {
        this.rotationDirection = rotationDirection;
    }

    /**
     * @return afStatus
     */
    public boolean getAfStatus() {
        return afStatus;
    }

    /**
     * @param afStatus set afStatus
     */
    public void setAfStatus(boolean afStatus) {
        this.afStatus = afStatus;
    }

    /**
     * @return countDown
     */
    public short getCountDown() {
        // countDown is held as a short; writeToParcel widens it to an int for the Parcel.
        return countDown;
    }

    /**
     * @param countDown set countDown
     */
    public void setCountDown(short countDown) {
        this.countDown = countDown;
    }

    /**
     * @return focusJudge
     */
    public byte getFocusJudge() {
        return focusJudge;
    }

    /**
     * @param focusJudge set focusJudge
     */
    public void setFocusJudge(byte focusJudge) {
        this.focusJudge = focusJudge;
    }

    /**
     * @return canAfDrive
     */
    public boolean getCanAfDrive() {
        return canAfDrive;
    }

    /**
     * @param canAfDrive set canAfDrive
     */
    public void setCanAfDrive(boolean canAfDrive) {
        this.canAfDrive = canAfDrive;
    }

    /**
     * @return recordRemainingTime
     */
    public int getRecordRemainingTime() {
        return recordRemainingTime;
    }

    /**
     * @param recordRemainingTime set recordRemainingTime
     */
    public void setRecordRemainingTime(int recordRemainingTime) {
        this.recordRemainingTime = recordRemainingTime;
    }

    /**
     * @return movieRecordStatus
     */
    public boolean getMovieRecordStatus() {
        return movieRecordStatus;
    }

    /**
     * @param movieRecordStatus set movieRecordStatus
     */
    public void setMovieRecordStatus(boolean movieRecordStatus) {
        this.movieRecordStatus = movieRecordStatus;
    }

    /**
     * @return facialAfModeStatus
     */
    public boolean getFacialAfModeStatus() {
        return facialAfModeStatus;
    }

    /**
     * @param facialAfModeStatus set facialAfModeStatus
     */
    public void setFacialAfModeStatus(boolean facialAfModeStatus) {
        this.facialAfModeStatus = facialAfModeStatus;
    }

    /**
     * @return facialRecognitionNum
     */
    public byte getFacialRecognitionNum() {
        return facialRecognitionNum;
    }

    /**
     * @param facialRecognitionNum set facialRecognitionNum
     */
    public void setFacialRecognitionNum(byte facialRecognitionNum) {
        this.facialRecognitionNum = facialRecognitionNum;
    }

    /**
     * @return afAreaIndex
     */
    public byte getAfAreaIndex() {
        return afAreaIndex;
    }

    /**
     * @param afAreaIndex set afAreaIndex
     */
    public void setAfAreaIndex(byte afAreaIndex) {
        this.afAreaIndex = afAreaIndex;
    }

    /**
     * @return afAreaList
     */
    public List<NkLAfAreaInfo> getAfAreaList() {
        // Returns the held list itself, so changes made through it alter this object and what
        // writeToParcel will write.
        return afAreaList;
    }

    /**
     * @param afAreaList set afAreaList
     */
    public void setAfAreaList(List<NkLAfAreaInfo> afAreaList) {
        // Stores the given reference; null is allowed and is written to the Parcel as a null list.
        this.afAreaList = afAreaList;
    }

    /**
     * @return indicatorPeakNumL
     */
    public byte getIndicatorPeakNumL() {
        return indicatorPeakNumL;
    }

    /**
     * @param indicatorPeakNumL set indicatorPeakNumL
     */
    public void setIndicatorPeakNumL(byte indicatorPeakNumL) {
        this.indicatorPeakNumL = indicatorPeakNumL;
    }

    /**
     * @return indicatorPeakNumR
     */
    public byte getIndicatorPeakNumR() {
        return indicatorPeakNumR;
    }

    /**
     * @param indicatorPeakNumR set indicatorPeakNumR
     */
    public void setIndicatorPeakNumR(byte indicatorPeakNumR) {
        this.indicatorPeakNumR = indicatorPeakNumR;
    }

    /**
     * @return indicatorCurrentNumL
     */
    public byte getIndicatorCurrentNumL() {
        return indicatorCurrentNumL;
    }

    /**
     * @param indicatorCurrentNumL set indicatorCurrentNumL
     */
    public void setIndicatorCurrentNumL(byte indicatorCurrentNumL) {
        this.indicatorCurrentNumL = indicatorCurrentNumL;
    }

    /**
     * @return indicatorCurrentNumR
     */
    public byte getIndicatorCurrentNumR() {
        return indicatorCurrentNumR;
    }

    /**
     * @param indicatorCurrentNumR set indicatorCurrentNumR
     */
    public void setIndicatorCurrentNumR(byte indicatorCurrentNumR) {
        this.indicatorCurrentNumR = indicatorCurrentNumR;
    }

    /**
     * @return liveViewImageSize
     */
    public int getLiveViewImageSize() {
        return liveViewImageSize;
    }

    /**
     * @param liveViewImageSize set liveViewImageSize
     */
    public void setLiveViewImageSize(int liveViewImageSize) {
        this.liveViewImageSize = liveViewImageSize;
    }

    /**
     * @return imageObject
     */
    public NkLImageObject getImageObject() {
        // Returns the held wrapper itself, not a copy, so callers reach the same byte array this
        // frame holds.
        return this.imageObject;
    }

    /**
     * @param imageObject set imageObject
     */
    public void setImageObject(NkLImageObject imageObject){
        // Stores the reference as given; null is allowed and travels as a null entry in
        // writeToParcel.
        this.imageObject = imageObject;
    }

}
