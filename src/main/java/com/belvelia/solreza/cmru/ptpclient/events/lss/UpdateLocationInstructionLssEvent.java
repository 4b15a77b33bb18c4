package com.belvelia.solreza.cmru.ptpclient.events.lss;

import com.belvelia.solreza.cmru.ptpclient.events.Events;
import com.belvelia.solreza.cmru.ptpclient.events.LssEvent;

import solreza.ptpclient.UnsupportedParameterException;

/**
 * LSS event UpdateLocationInstruction.
 */
public class UpdateLocationInstructionLssEvent extends LssEvent {
    /**
     * list of type
     */
    public enum Type {
        /**
         * normal
         */
        CURRENT(0x0),
        /**
         * update
         */
        NEWEST(0x11),
        /**
         * CURRENT is code 0x0, so a zero first parameter is valid here, unlike in the
         * auto-transfer event.
         */
        ;
        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * convert from int to Type
         *
         * @param val int
         * @return Type
         */
        public static Type typeOf(int val) {
            for (Type v : Type.values()) {
                if (v.getType() == val) {
                    return v;
                }
            }
            // Null signals an unknown code; the constructor turns it into
            // UnsupportedParameterException.
            return null;
        }

        /**
         * get Type value
         * @return value
         */
        public int getType() {
            return value;
        }
    }

    private final Type type;

    /**
     * constructor
     *
     * @param lssEventCode event code
     * @param lssParams params
     *    param1 : Type
     * @throws UnsupportedParameterException
     */
    public UpdateLocationInstructionLssEvent(short lssEventCode, int... lssParams) throws UnsupportedParameterException {
        super(lssEventCode, lssParams);
        // The type comes from the first parameter, so an empty list is rejected before indexing.
        if (getLssParams().length <= 0) {
            throw new UnsupportedParameterException(lssEventCode, lssParams);
        }
        Type eventType = Type.typeOf(getLssParams()[0]);
        // Any first parameter other than 0x0 or 0x11 fails here, so type is never null after
        // construction.
        if (eventType == null) {
            throw new UnsupportedParameterException(lssEventCode, lssParams);
        } else {
            this.type = eventType;
        }
    }

    @Override
    public Events getEventType() {
        return Events.UPDATE_LOCATION_INSTRUCTION_LSS_EVENT;
    }

    /**
     * Get Type value
     *
     * @return Type value
     */
    public Type getType() {
        return type;
    }
}
