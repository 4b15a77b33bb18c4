/*
 * Contract for looking up the handler to run for an event id and the current state index.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public interface NkLProcTable {
    NkLEventProc getProc(int id, int subType);
}
