/*
 * Builds five int tables, one per enum, that turn a constant's ordinal into a fixed case number,
 * so switch code can branch on a value that does not depend on declaration order. Each table is
 * sized to the enum's current number of constants, and each handled constant's slot gets a number
 * counting up from 1, while unlisted constants keep the default 0. Every store sits in its own try
 * block catching NoSuchFieldError, so a constant absent from the enum at run time leaves its slot
 * 0 instead of failing class initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlPlaybackEvent;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingEvent;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData;

/* Ordinal lookup tables used by switch statements over these enums. */
public abstract class RemoteControlSwitchMaps {
    /**
     * Indexed by ResponseCode ordinal: OP_CODE_NOT_SUPPORTED 1, INVALID_PARAMETER 2,
     * OPERATION_FAILED 3, ALREADY_IN_PROGRESS 4, any other code 0.
     */
    public static final int[] responseCodeSwitchMap;
    /**
     * Indexed by RemoteControlPlaybackEvent ordinal: PAUSE 1, START 2, STOP 3.
     */
    public static final int[] remoteControlPlaybackEventSwitchMap;
    /**
     * Indexed by RemoteControlShootingEvent ordinal: FOCUS_SHIFT 1, INTERVAL_TIMER 2, TIME_LAPSE
     * 3.
     */
    public static final int[] remoteControlShootingEventSwitchMap;
    /**
     * Indexed by KeyCode ordinal, with cases 1 through 15 from POWER to
     * PLAYBACK_MOVIE_VOLUME_MINUS; a 0 means no case is assigned to that key.
     */
    public static final int[] keyCodeSwitchMap;
    /**
     * Indexed by KeyOperation ordinal: OFF 1, ON 2.
     */
    public static final int[] keyOperationSwitchMap;

    static {
        // Sized from values().length so every ordinal is a valid index; the array is filled
        // locally and assigned to the static field only when complete.
        int[] responseCodes = new int[BleLssControlPointForControlResponseData.ResponseCode.values().length];
        try {
            // Example: if OP_CODE_NOT_SUPPORTED had ordinal 2, this sets responseCodes[2] to 1,
            // and a switch on the table reaches case 1 whatever position the constant holds.
            responseCodes[BleLssControlPointForControlResponseData.ResponseCode.OP_CODE_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseCodes[BleLssControlPointForControlResponseData.ResponseCode.INVALID_PARAMETER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseCodes[BleLssControlPointForControlResponseData.ResponseCode.OPERATION_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseCodes[BleLssControlPointForControlResponseData.ResponseCode.ALREADY_IN_PROGRESS.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned after all four entries, so the final field is set exactly once.
        responseCodeSwitchMap = responseCodes;
        // Same pattern as above, for playback events.
        int[] playbackEvents = new int[RemoteControlPlaybackEvent.values().length];
        try {
            playbackEvents[RemoteControlPlaybackEvent.PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            playbackEvents[RemoteControlPlaybackEvent.START.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            playbackEvents[RemoteControlPlaybackEvent.STOP.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        remoteControlPlaybackEventSwitchMap = playbackEvents;
        // Same pattern again, for shooting events.
        int[] shootingEvents = new int[RemoteControlShootingEvent.values().length];
        try {
            shootingEvents[RemoteControlShootingEvent.FOCUS_SHIFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            shootingEvents[RemoteControlShootingEvent.INTERVAL_TIMER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            shootingEvents[RemoteControlShootingEvent.TIME_LAPSE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        remoteControlShootingEventSwitchMap = shootingEvents;
        // Case numbers follow the order of the stores below, not the KeyCode declaration order.
        int[] keyCodes = new int[RemoteControlKeyEvent.KeyCode.values().length];
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE_HALF.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.MOVIE_REC.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.MENU.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.PLAYBACK.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.SELECTOR_OK.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.SELECTOR_UP.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.SELECTOR_DOWN.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.SELECTOR_RIGHT.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.SELECTOR_LEFT.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.PLAYBACK_ZOOM_IN.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.PLAYBACK_ZOOM_OUT.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.PLAYBACK_MOVIE_VOLUME_PLUS.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyCodes[RemoteControlKeyEvent.KeyCode.PLAYBACK_MOVIE_VOLUME_MINUS.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        keyCodeSwitchMap = keyCodes;
        // Only OFF and ON get cases; any other KeyOperation constant reads 0.
        int[] keyOperations = new int[RemoteControlKeyEvent.KeyOperation.values().length];
        try {
            keyOperations[RemoteControlKeyEvent.KeyOperation.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            keyOperations[RemoteControlKeyEvent.KeyOperation.ON.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        // Last table assigned; class initialization finishes once all five fields are set.
        keyOperationSwitchMap = keyOperations;
    }
}
