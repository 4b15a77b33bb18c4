/*
 * Contract pairing a message-to-event lookup with an event-and-state handler lookup.
 */
package com.belvelia.solreza.cmru.ui.background;

public interface NkLMainServiceEventTable {
    public int changeMsgIdEvent(int msgId);
    public NkLMainServiceEventSubProc getProc(int eventId, int procState);
}
