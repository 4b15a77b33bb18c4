/*
 * Runs one worker thread that takes events from its queue and dispatches each one through an event
 * table chosen at construction. Other threads call putEventQueue. run maps each message id to an
 * event index, looks up the handler for the current state and calls it with the main service and
 * the shared state object. Handlers therefore run one at a time in queue order and can change the
 * state that picks the next handler.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.concurrent.LinkedBlockingQueue;

public class NkLBaseSubService extends Thread {
    /**
     * Created with no capacity, so the queue holds up to Integer.MAX_VALUE items and put normally
     * does not block.
     */
    public LinkedBlockingQueue<NkLServiceEventData> mQueue = new LinkedBlockingQueue();
    private NkLServiceState state = new NkLServiceState();
    public LSBackgroundService mMainServie;
    private NkLServiceEventTableID tableId;

    public NkLBaseSubService(LSBackgroundService mainService, NkLServiceEventTableID id, int initState) {
        this.mMainServie = mainService;
        this.tableId = id;
        this.state.setState(initState);
    }

    /**
     * An interrupt while waiting is logged and null is returned. run then skips that turn and
     * waits again, so an interrupt does not end the thread.
     */
    private NkLServiceEventData takeEventData() {
        try {
            return this.mQueue.take();
        } catch (InterruptedException e) {
            NkLExceptionUtil.log("BaseSub", e);
            return null;
        }
    }

    public void putEventQueue(int msgID, Object ev) {
        try {
            NkLServiceEventData eData = new NkLServiceEventData();
            eData.setEventCode(msgID);
            eData.setData(ev);
            this.mQueue.put(eData);
        } catch (InterruptedException | NullPointerException e) {
            NkLExceptionUtil.log("BaseSub", e);
        }
    }

    public void run() {
        // In Android, priority -1 is one step more favorable than the default of 0.
        android.os.Process.setThreadPriority(-1);
        while (true) {
            NkLServiceEventData eData = takeEventData();
            if (eData != null) {
                NkLServiceEventData nData = null;
                int eventCode = tableId.getTable().changeMsgIdEvent(eData.getEventCode());
                if (eventCode != -1) {
                    nData = new NkLServiceEventData();
                    nData.setEventCode(eventCode);
                    nData.setData(eData.getData());
                }
                if (nData != null) {
                    NkLServiceEventProc proc = tableId.getTable().getProc(nData.getEventCode(), this.state.getState());
                    if (proc != null) {
                        // The handler gets the event index and, as the last argument, the original
                        // message id. Ids that share an event index, such as 67178503 and the
                        // authentication response, can still be told apart.
                        proc.proc(this.mMainServie, this.state, nData.getEventCode(), nData.getData(), eData.getEventCode());
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no main service was given.
     */
    public void sendRequest(int what, int arg1, int arg2, Object obj) {
        if (this.mMainServie != null) {
            this.mMainServie.sendMessage(what, arg1, arg2, obj);
        }
    }

    public void setServiceState(int st) {
        this.state.setState(st);
    }
}
