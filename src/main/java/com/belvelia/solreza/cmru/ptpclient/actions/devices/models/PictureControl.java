/*
 * Holds one picture control setting as plain mutable state: a base preset, a byte name buffer, a
 * set of signed byte adjustment levels, enum choices for quick sharp, filter, toning and custom
 * curve, and raw curve bytes. Every field starts at UNKNOWN or zero, so an instance read before
 * any setter reports those values rather than null. Getters and setters only read and write the
 * fields, with no checks or conversion.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public class PictureControl {
    private BasePictureControl basePictureControl = BasePictureControl.UNKNOWN;
    /**
     * Starts as 20 zero bytes; setRegistrationName can replace it with an array of any length, or
     * with null, since no check is made.
     */
    private byte[] registrationName = new byte[20];
    private byte applyLevel = 0;
    private QuickSharpFlag quickSharpFlag = QuickSharpFlag.UNKNOWN;
    /**
     * The byte adjustment fields below take any value from -128 to 127; no range is enforced here.
     */
    private byte quickSharp = 0;
    private byte sharpening = 0;
    private byte middleRangeSharpening = 0;
    private byte clarity = 0;
    private byte contrast = 0;
    private byte brightness = 0;
    private byte saturation = 0;
    private byte hue = 0;
    private FilterEffects filterEffects = FilterEffects.UNKNOWN;
    private Toning toning = Toning.UNKNOWN;
    private byte toningDensity = 0;
    private CustomCurveFlag customCurveFlag = CustomCurveFlag.UNKNOWN;
    /**
     * Starts empty rather than null, so callers can read its length before any curve data is set.
     */
    private byte[] customCurveData = new byte[0];

    public byte getApplyLevel() {
        return applyLevel;
    }

    public BasePictureControl getBasePictureControl() {
        return basePictureControl;
    }

    public byte getBrightness() {
        return brightness;
    }

    public byte getClarity() {
        return clarity;
    }

    public byte getContrast() {
        return contrast;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's curve data.
     */
    public byte[] getCustomCurveData() {
        return customCurveData;
    }

    public CustomCurveFlag getCustomCurveFlag() {
        return customCurveFlag;
    }

    public FilterEffects getFilterEffects() {
        return filterEffects;
    }

    public byte getHue() {
        return hue;
    }

    public byte getMiddleRangeSharpening() {
        return middleRangeSharpening;
    }

    public byte getQuickSharp() {
        return quickSharp;
    }

    public QuickSharpFlag getQuickSharpFlag() {
        return quickSharpFlag;
    }

    /**
     * Returns the stored array itself; changes to its bytes show up in later reads.
     */
    public byte[] getRegistrationName() {
        return registrationName;
    }

    public byte getSaturation() {
        return saturation;
    }

    public byte getSharpening() {
        return sharpening;
    }

    public Toning getToning() {
        return toning;
    }

    public byte getToningDensity() {
        return toningDensity;
    }

    public void setApplyLevel(byte applyLevel) {
        this.applyLevel = applyLevel;
    }

    public void setBasePictureControl(BasePictureControl basePictureControl) {
        this.basePictureControl = basePictureControl;
    }

    public void setBrightness(byte brightness) {
        this.brightness = brightness;
    }

    public void setClarity(byte clarity) {
        this.clarity = clarity;
    }

    public void setContrast(byte contrast) {
        this.contrast = contrast;
    }

    /**
     * Keeps the caller's array by reference, so later changes made by the caller also change this
     * object.
     */
    public void setCustomCurveData(byte[] customCurveData) {
        this.customCurveData = customCurveData;
    }

    public void setCustomCurveFlag(CustomCurveFlag customCurveFlag) {
        this.customCurveFlag = customCurveFlag;
    }

    public void setFilterEffects(FilterEffects filterEffects) {
        this.filterEffects = filterEffects;
    }

    public void setHue(byte hue) {
        this.hue = hue;
    }

    public void setMiddleRangeSharpening(byte middleRangeSharpening) {
        this.middleRangeSharpening = middleRangeSharpening;
    }

    public void setQuickSharp(byte quickSharp) {
        this.quickSharp = quickSharp;
    }

    public void setQuickSharpFlag(QuickSharpFlag quickSharpFlag) {
        this.quickSharpFlag = quickSharpFlag;
    }

    public void setRegistrationName(byte[] registrationName) {
        this.registrationName = registrationName;
    }

    public void setSaturation(byte saturation) {
        this.saturation = saturation;
    }

    public void setSharpening(byte sharpening) {
        this.sharpening = sharpening;
    }

    public void setToning(Toning toning) {
        this.toning = toning;
    }

    public void setToningDensity(byte toningDensity) {
        this.toningDensity = toningDensity;
    }
}
