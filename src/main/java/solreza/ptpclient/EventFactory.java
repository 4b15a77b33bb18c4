/*
 * Turns an incoming DataResponse into a typed Event by switching on its response code and passing
 * the code and params to the matching event class. One code carries an instruction whose kind,
 * held in the first parameter, selects among three event types. An unmatched code, an empty or
 * unmatched instruction parameter, or a rejected parameter set falls back to an anonymous event
 * typed UNKNOWN, so every path ends in a new Event.
 */
package solreza.ptpclient;

import android.util.Log;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;
import com.belvelia.solreza.cmru.ptpclient.events.cards.ObjectAddedEvent;
import com.belvelia.solreza.cmru.ptpclient.events.cards.StoreFullEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.CancelNCSendFWFileEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.CaptureCompleteEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.DevicePropChangedEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.MovieRecordCompleteEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.RecordingInterruptedEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.StartMovieRecordEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.StoreRemoveEvent;
import com.belvelia.solreza.cmru.ptpclient.events.lss.AutoTransferInstructionLssEvent;
import com.belvelia.solreza.cmru.ptpclient.events.lss.UpdateDateTimeInstructionLssEvent;
import com.belvelia.solreza.cmru.ptpclient.events.lss.UpdateLocationInstructionLssEvent;

public abstract class EventFactory {
    private static final String TAG = "j1";

    /**
     * Each case hands the whole response to a helper. Codes are matched as signed shorts, so
     * values above 0x7FFF appear negative here.
     */
    public static Event createEvent(DataResponse response) {
        switch (response.getCode()) {
            case (short) -16123:
                return createRecordingInterruptedEvent(response);

            case (short) -16120:
                return createMovieRecordCompleteEvent(response);

            case (short) -16118:
                return createStartMovieRecordEvent(response);

            // Instruction responses are dispatched further on their first parameter by
            // createInstructionEvent.
            case (short) -14592:
                return createInstructionEvent(response);

            case (short) -14590:
                return createCancelFwEvent(response);

            case (short) 16386:
                return createObjectAddedEvent(response);

            case (short) 16394:
                return createStoreFullEvent(response);

            case (short) 16397:
                return createCaptureCompleteEvent(response);

            case (short) 16389:
                return createStoreRemoveEvent(response);

            case (short) 16390:
                return createDevicePropChangedEvent(response);

            // Unlisted codes produce an UNKNOWN event that still carries the original code and
            // params, so callers can inspect them.
            default:
                return createUnknownEvent(response);
        }
    }

    /**
     * Used for instruction kind 1. The constructor may reject the params with
     * UnsupportedParameterException, which is logged and turned into an UNKNOWN event instead of
     * propagating.
     */
    private static Event createAutoTransferEvent(final DataResponse info) {
        Event event;
        try {
            event = new AutoTransferInstructionLssEvent(info.getCode(), info.getParams());
        } catch (UnsupportedParameterException e) {
            Log.e(TAG, "convert error AutoTransferInstructionLssEvent", e);
            // Reusing createUnknownEvent keeps the original code and params available to the
            // caller.
            event = createUnknownEvent(info);
        }
        return event;
    }

    private static Event createCancelFwEvent(DataResponse info) {
        return new CancelNCSendFWFileEvent(info.getCode(), info.getParams());
    }

    private static Event createCaptureCompleteEvent(DataResponse info) {
        return new CaptureCompleteEvent(info.getCode(), info.getParams());
    }

    private static Event createDevicePropChangedEvent(DataResponse info) {
        return new DevicePropChangedEvent(info.getCode(), info.getParams());
    }

    /**
     * An empty params array, or a first parameter other than 1, 2 or 3, falls through to an
     * UNKNOWN event. For example, params {2, ...} yields createUpdateDateTimeEvent.
     */
    private static Event createInstructionEvent(DataResponse info) {
        if (info.getParams().length > 0) {
            // The switch has no default, so unmatched values leave it and reach the fallback
            // below.
            switch (info.getParams()[0]) {
                case 1:
                    return createAutoTransferEvent(info);
                case 2:
                    return createUpdateDateTimeEvent(info);
                case 3:
                    return createUpdateLocationEvent(info);
            }
        }
        return createUnknownEvent(info);
    }

    private static Event createMovieRecordCompleteEvent(DataResponse info) {
        return new MovieRecordCompleteEvent(info.getCode(), info.getParams());
    }

    private static Event createObjectAddedEvent(DataResponse info) {
        return new ObjectAddedEvent(info.getCode(), info.getParams());
    }

    /**
     * Builds an anonymous Event subclass whose only override reports Events.UNKNOWN. The code and
     * params are passed through unchanged.
     */
    private static Event createUnknownEvent(final DataResponse info) {
        return new Event(info.getCode(), info.getParams()) {
            @Override
            public Events getEventType() {
                return Events.UNKNOWN;
            }
        };
    }

    private static Event createRecordingInterruptedEvent(DataResponse info) {
        return new RecordingInterruptedEvent(info.getCode(), info.getParams());
    }

    private static Event createStartMovieRecordEvent(DataResponse info) {
        return new StartMovieRecordEvent(info.getCode(), info.getParams());
    }

    private static Event createStoreFullEvent(DataResponse info) {
        return new StoreFullEvent(info.getCode(), info.getParams());
    }

    private static Event createStoreRemoveEvent(DataResponse info) {
        return new StoreRemoveEvent(info.getCode(), info.getParams());
    }

    /**
     * Instruction kind 2, with the same log-and-fallback handling as createAutoTransferEvent.
     */
    private static Event createUpdateDateTimeEvent(final DataResponse info) {
        Event event;
        try {
            event = new UpdateDateTimeInstructionLssEvent(info.getCode(), info.getParams());
        } catch (UnsupportedParameterException e) {
            Log.e(TAG, "convert error UpdateDateTimeInstructionLssEvent", e);
            event = createUnknownEvent(info);
        }
        return event;
    }

    /**
     * Instruction kind 3, with the same fallback on UnsupportedParameterException.
     */
    private static Event createUpdateLocationEvent(final DataResponse info) {
        Event event;
        try {
            event = new UpdateLocationInstructionLssEvent(info.getCode(), info.getParams());
        } catch (UnsupportedParameterException e) {
            Log.e(TAG, "convert error UpdateLocationInstructionLssEvent", e);
            event = createUnknownEvent(info);
        }
        return event;
    }
}
