/*
 * Lookup table from each CompressionSetting constant's ordinal to a small positive case number,
 * for switching on compression settings by int. Entries run from 1 to 14 in this order: JPEG
 * qualities, TIFF, RAW, then RAW plus JPEG. Any slot left unset reads 0, which matches none of the
 * numbered cases.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CompressionSetting;

public abstract class CompressionSettingOrdinalMap {
    /**
     * Sized to the enum's constant count at load time, so every ordinal is a valid index.
     */
    public static final int[] compressionSettingSwitchMap = new int[CompressionSetting.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the loaded enum only leaves
        // its slot at 0 and does not abort class initialisation. For example, if JPEG_BASIC_STAR
        // were absent, JPEG_NORMAL would still map to 3.
        try {
            compressionSettingSwitchMap[CompressionSetting.JPEG_BASIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.JPEG_BASIC_STAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.JPEG_NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.JPEG_NORMAL_STAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.JPEG_FINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.JPEG_FINE_STAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.TIFF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.RAW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.RAW_JPEG_BASIC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.RAW_JPEG_BASIC_STAR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.RAW_JPEG_NORMAL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.RAW_JPEG_NORMAL_STAR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.RAW_JPEG_FINE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            compressionSettingSwitchMap[CompressionSetting.RAW_JPEG_FINE_STAR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
