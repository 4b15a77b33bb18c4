/*
 * Base for camera operations that run on their own worker thread, carrying the CameraController
 * they act on and the last response code. start accepts a thread only when no earlier worker is
 * alive, interruptWorker signals the running one, and a Listener receives progress, completion or
 * interruption callbacks.
 */
package com.belvelia.solreza.cmru.ptpclient.actions;

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

/**
 * PTPクライアントの操作定義
 */
public abstract class AsyncAction<T> extends Action {
    private Thread worker = null;
    /**
     * Default code kept until setResponseCode stores a reply.
     */
    private short responseCode = (short) 0x2000;
    private final CameraController controller;

    public interface Listener<T> {
        void onUpdate(AsyncAction action, T param);

        void onComplete(AsyncAction action);

        void onInterrupted(AsyncAction action);
    }

    public CameraController getController() {
        return controller;
    }

    public synchronized void setResponseCode(short responseCode) {
        this.responseCode = responseCode;
    }

    public abstract void asyncCall(Listener<T> lister);

    /**
     * もしワーカー作成済みの場合はfalseを返す
     */
    public synchronized boolean start(Thread worker) {
        // A finished worker is forgotten here, so start succeeds again once the earlier thread has
        // ended.
        if ((this.worker != null) && !this.worker.isAlive()) {
            this.worker = null;
        }
        if (this.worker == null) {
            this.worker = worker;
            // The thread passed in must be unstarted, because Thread.start throws
            // IllegalThreadStateException on a second start.
            worker.start();
            return true;
        } else {
            return false;
        }
    }

    public AsyncAction(CameraController controller) {
        this.controller = controller;
    }

    public synchronized void interruptWorker() {
        if ((this.worker != null) && this.worker.isAlive()) {
            this.worker.interrupt();
        }
    }

    public abstract void cancel();

    public synchronized short getResponseCode() {
        return responseCode;
    }
}
