/*
 * Describes which picture control adjustments a device reports it can make, with one Capability
 * per adjustment, plus default values: a quick sharp level and five byte arrays of defaults. The
 * constructor fills every field, so a fresh instance reports UNKNOWN for each capability, zero for
 * the quick sharp level and three zero bytes for each default array. After that, getters and
 * setters read and write the fields directly with no validation, and the array fields are shared
 * by reference in both directions.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public class PictureControlCapability {
    /**
     * Each of these twelve fields matches an adjustment of the same name in PictureControl, from
     * apply level to toning density.
     */
    private Capability applyLevelCapability;
    private Capability quickSharpCapability;
    private Capability sharpeningCapability;
    private Capability middleRangeSharpeningCapability;
    private Capability clarityCapability;
    private Capability contrastCapability;
    private Capability brightnessCapability;
    private Capability saturationCapability;
    private Capability hueCapability;
    private Capability filterEffectsCapability;
    private Capability toningCapability;
    private Capability toningDensityCapability;
    /**
     * These fields have no initializer here; the constructor is what gives each of them its
     * starting value.
     */
    private byte defaultQuickSharpLevel;
    /**
     * The five default arrays are numbered 0 to 4, with one getter and setter each; nothing in
     * this class ties an index to a particular adjustment.
     */
    private byte[] defaultLevel0;
    private byte[] defaultLevel1;
    private byte[] defaultLevel2;
    private byte[] defaultLevel3;
    private byte[] defaultLevel4;

    /**
     * Sets every capability to UNKNOWN, so a capability that no setter has touched reads as
     * UNKNOWN, not null.
     */
    public PictureControlCapability() {
        applyLevelCapability = Capability.UNKNOWN;
        quickSharpCapability = Capability.UNKNOWN;
        sharpeningCapability = Capability.UNKNOWN;
        middleRangeSharpeningCapability = Capability.UNKNOWN;
        clarityCapability = Capability.UNKNOWN;
        contrastCapability = Capability.UNKNOWN;
        brightnessCapability = Capability.UNKNOWN;
        saturationCapability = Capability.UNKNOWN;
        hueCapability = Capability.UNKNOWN;
        filterEffectsCapability = Capability.UNKNOWN;
        toningCapability = Capability.UNKNOWN;
        toningDensityCapability = Capability.UNKNOWN;
        defaultQuickSharpLevel = 0;
        // Each default array gets its own fresh three-byte buffer, so writing into one through its
        // getter leaves the other four unchanged.
        defaultLevel0 = new byte[3];
        defaultLevel1 = new byte[3];
        defaultLevel2 = new byte[3];
        defaultLevel3 = new byte[3];
        defaultLevel4 = new byte[3];
    }

    public Capability getApplyLevelCapability() {
        return applyLevelCapability;
    }

    public Capability getBrightnessCapability() {
        return brightnessCapability;
    }

    public Capability getClarityCapability() {
        return  clarityCapability;
    }

    public Capability getContrastCapability() {
        return  contrastCapability;
    }

    /**
     * Returns the stored array, not a copy; the same holds for the other four default getters.
     */
    public byte[] getDefaultLevel0() {
        return defaultLevel0;
    }

    public byte[] getDefaultLevel1() {
        return defaultLevel1;
    }

    public byte[] getDefaultLevel2() {
        return defaultLevel2;
    }

    public byte[] getDefaultLevel3() {
        return defaultLevel3;
    }

    public byte[] getDefaultLevel4() {
        return defaultLevel4;
    }

    public byte getDefaultQuickSharpLevel() {
        return defaultQuickSharpLevel;
    }

    public Capability getFilterEffectsCapability() {
        return filterEffectsCapability;
    }

    public Capability getHueCapability() {
        return hueCapability;
    }

    public Capability getMiddleRangeSharpeningCapability() {
        return middleRangeSharpeningCapability;
    }

    public Capability getQuickSharpCapability() {
        return  quickSharpCapability;
    }

    public Capability getSaturationCapability() {
        return saturationCapability;
    }

    public Capability getSharpeningCapability() {
        return sharpeningCapability;
    }

    public Capability getToningCapability() {
        return toningCapability;
    }

    public Capability getToningDensityCapability() {
        return toningDensityCapability;
    }

    /**
     * Replaces the capability outright; null is accepted and would then be returned by the getter.
     */
    public void setApplyLevelCapability(Capability applyLevelCapability) {
        this.applyLevelCapability = applyLevelCapability;
    }

    public void setBrightnessCapability(Capability brightnessCapability) {
        this.brightnessCapability = brightnessCapability;
    }

    public void setClarityCapability(Capability clarityCapability) {
        this.clarityCapability = clarityCapability;
    }

    public void setContrastCapability(Capability contrastCapability) {
        this.contrastCapability = contrastCapability;
    }

    /**
     * Stores the given array as is, of any length; after this, getDefaultLevel0 may return
     * something other than three bytes. The other four default setters behave the same way.
     */
    public void setDefaultLevel0(byte[] defaultLevel0) {
        this.defaultLevel0 = defaultLevel0;
    }

    public void setDefaultLevel1(byte[] defaultLevel1) {
        this.defaultLevel1 = defaultLevel1;
    }

    public void setDefaultLevel2(byte[] defaultLevel2) {
        this.defaultLevel2 = defaultLevel2;
    }

    public void setDefaultLevel3(byte[] defaultLevel3) {
        this.defaultLevel3 = defaultLevel3;
    }

    public void setDefaultLevel4(byte[] defaultLevel4) {
        this.defaultLevel4 = defaultLevel4;
    }

    /**
     * Accepts any signed byte value; no check against quickSharpCapability is made.
     */
    public void setDefaultQuickSharpLevel(byte defaultQuickSharpLevel) {
        this.defaultQuickSharpLevel = defaultQuickSharpLevel;
    }

    public void setFilterEffectsCapability(Capability filterEffectsCapability) {
        this.filterEffectsCapability = filterEffectsCapability;
    }

    public void setHueCapability(Capability hueCapability) {
        this.hueCapability = hueCapability;
    }

    public void setMiddleRangeSharpeningCapability(Capability middleRangeSharpeningCapability) {
        this.middleRangeSharpeningCapability = middleRangeSharpeningCapability;
    }

    public void setQuickSharpCapability(Capability quickSharpCapability) {
        this.quickSharpCapability = quickSharpCapability;
    }

    public void setSaturationCapability(Capability saturationCapability) {
        this.saturationCapability = saturationCapability;
    }

    public void setSharpeningCapability(Capability sharpeningCapability) {
        this.sharpeningCapability = sharpeningCapability;
    }

    public void setToningCapability(Capability toningCapability) {
        this.toningCapability = toningCapability;
    }

    public void setToningDensityCapability(Capability toningDensityCapability) {
        this.toningDensityCapability = toningDensityCapability;
    }
}
