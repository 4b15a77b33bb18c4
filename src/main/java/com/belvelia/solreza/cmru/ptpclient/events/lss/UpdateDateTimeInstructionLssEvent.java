package com.belvelia.solreza.cmru.ptpclient.events.lss;

import com.belvelia.solreza.cmru.ptpclient.events.Events;
import com.belvelia.solreza.cmru.ptpclient.events.LssEvent;

import solreza.ptpclient.UnsupportedParameterException;

/**
 * LSS event UpdateDateTimeInstruction.
 */
public class UpdateDateTimeInstructionLssEvent extends LssEvent {
    /**
     * constructor
     *
     * @param lssEventCode event code
     * @param lssParams    params(not size required)
     * @throws UnsupportedParameterException
     */
    public UpdateDateTimeInstructionLssEvent(short lssEventCode, int... lssParams) throws UnsupportedParameterException {
        // No parameters are read, so any count, including none, is accepted as given.
        super(lssEventCode, lssParams);
    }

    /**
     * The event carries no payload; callers distinguish it only by this event type.
     */
    @Override
    public Events getEventType() {
        return Events.UPDATE_DATE_TIME_INSTRUCTION_LSS_EVENT;
    }

}
