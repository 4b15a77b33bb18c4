/*
 * Two-way mapping between a byte and LiveViewSelector: 0 and 1 pair with STILL_IMAGE and MOVIE,
 * other bytes give UNKNOWN, and other selectors give -1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;

public abstract class LiveViewSelectorMapper {
    public static LiveViewSelector toLiveViewSelector(byte value) {
        switch (value) {
            case 0:
                return LiveViewSelector.STILL_IMAGE;
            case 1:
                return LiveViewSelector.MOVIE;
            default:
                return LiveViewSelector.UNKNOWN;
        }
    }

    public static byte toByte(LiveViewSelector liveViewSelector) {
        // A null selector makes this enum switch throw NullPointerException.
        switch (liveViewSelector) {
            case STILL_IMAGE:
                return (byte) 0;
            case MOVIE:
                return (byte) 1;
            default:
                return (byte) -1;
        }
    }
}
