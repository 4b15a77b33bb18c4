package com.belvelia.solreza.cmru.ptpclient.events.lss;

import com.belvelia.solreza.cmru.ptpclient.events.Events;
import com.belvelia.solreza.cmru.ptpclient.events.LssEvent;

import solreza.ptpclient.UnsupportedParameterException;

/**
 * LSS event AutoTransferInstruction.
 */
public class AutoTransferInstructionLssEvent extends LssEvent {
    /**
     * list of type
     */
    public enum Type {
        /**
         * Start AutoTransfer
         */
        START(0x11),
        /**
         * End AutoTransfer
         */
        END(0x22),
        /**
         * Only these two codes are recognised; any other first parameter makes typeOf return null
         * and the constructor reject the event.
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
            // Linear scan over the two constants; the first constant whose code equals val wins.
            for (Type v : Type.values()) {
                if (v.getType() == val) {
                    return v;
                }
            }
            // Null, not an exception, signals an unknown code; callers must check for it.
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
     *   param1 : Type
     * @throws UnsupportedParameterException
     */
    public AutoTransferInstructionLssEvent(short lssEventCode, int... lssParams) throws UnsupportedParameterException {
        super(lssEventCode, lssParams);
        // The first parameter carries the Type, so an empty parameter list cannot be decoded and
        // is rejected before indexing.
        if (getLssParams().length <= 0) {
            throw new UnsupportedParameterException(lssEventCode, lssParams);
        }
        Type eventType = Type.typeOf(getLssParams()[0]);
        // An unknown code such as 0x33 is rejected here, so a constructed event never has a null
        // type.
        if (eventType == null) {
            throw new UnsupportedParameterException(lssEventCode, lssParams);
        } else {
            this.type = eventType;
        }
    }

    @Override
    public Events getEventType() {
        return Events.AUTO_TRANSFER_INSTRUCTION_LSS_EVENT;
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
