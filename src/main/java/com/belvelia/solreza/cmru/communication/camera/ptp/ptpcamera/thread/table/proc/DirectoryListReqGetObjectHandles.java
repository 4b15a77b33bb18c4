package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * First step of a directory listing: it asks the camera for the handles of the objects under the
 * given parent, then waits for the reply.
 */
class DirectoryListReqGetObjectHandles implements NkLEventProc
{

    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        // fromCore must be a non-null Integer; null makes the unboxing throw NullPointerException.
        int objHandle = (Integer) fromCore;
        // GetObjectHandles (0x1007) filtered by object format 0x3001
        int id = req.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_HANDLES, objHandle, 0x3001, 0, 0, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_HANDLES);
        state.setTransactionID(id);
        // State 1 with a false return keeps the request pending until the NKL_ID_GET_OBJECT_HANDLES reply with this
        // transaction ID arrives.
        state.setState(1);
        return false;
    }
}
