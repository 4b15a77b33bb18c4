/*
 * Builds three int arrays, indexed by enum ordinal, that give live view tracking status, AF mode
 * and image compression constants case numbers starting at 1. Any constant left unassigned reads
 * 0. Each assignment has its own NoSuchFieldError catch, so if a named constant is absent at run
 * time only that entry is skipped and the rest of the table still loads.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer10000;

// Ordinal lookup tables used by switches over the live view info enums.
public abstract class LiveViewSwitchMaps {
    /**
     * Sized to the enum's constant count so every ordinal is a valid index, e.g. TRACKING maps to
     * 3 whatever its ordinal is.
     */
    public static final int[] trackingStatusSwitchMap = new int[LiveViewInfoVer10000.TrackingStatus.values().length];
    /**
     * This table and the next are assigned in the static block, after the tracking table is
     * filled.
     */
    public static final int[] afModeSwitchMap;
    public static final int[] imageCompressionSwitchMap;

    static {
        try {
            trackingStatusSwitchMap[LiveViewInfoVer10000.TrackingStatus.WAITING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trackingStatusSwitchMap[LiveViewInfoVer10000.TrackingStatus.SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            trackingStatusSwitchMap[LiveViewInfoVer10000.TrackingStatus.TRACKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // AUTO_AREA, FACIAL and OTHER become 1, 2 and 3.
        afModeSwitchMap = new int[LiveViewInfoVer10000.AfMode.values().length];
        try {
            afModeSwitchMap[LiveViewInfoVer10000.AfMode.AUTO_AREA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            afModeSwitchMap[LiveViewInfoVer10000.AfMode.FACIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            afModeSwitchMap[LiveViewInfoVer10000.AfMode.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The six compression constants are numbered 1 to 6, basic then normal then fine, with
        // size priority before quality priority at each level.
        imageCompressionSwitchMap = new int[LiveViewInfoVer10000.ImageCompression.values().length];
        try {
            imageCompressionSwitchMap[LiveViewInfoVer10000.ImageCompression.BASIC_SIZE_PRIORITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            imageCompressionSwitchMap[LiveViewInfoVer10000.ImageCompression.BASIC_QUALITY_PRIORITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            imageCompressionSwitchMap[LiveViewInfoVer10000.ImageCompression.NORMAL_SIZE_PRIORITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            imageCompressionSwitchMap[LiveViewInfoVer10000.ImageCompression.NORMAL_QUALITY_PRIORITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            imageCompressionSwitchMap[LiveViewInfoVer10000.ImageCompression.FINE_SIZE_PRIORITY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            imageCompressionSwitchMap[LiveViewInfoVer10000.ImageCompression.FINE_QUALITY_PRIORITY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
