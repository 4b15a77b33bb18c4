/*
 * Maps message ids to events and finds each event's per-state handler.
 */
package com.belvelia.solreza.cmru.ui.background;

public interface NkLServiceEventTable {
    int changeMsgIdEvent(int msgId);
    NkLServiceEventProc getProc(int event, int state);
}
