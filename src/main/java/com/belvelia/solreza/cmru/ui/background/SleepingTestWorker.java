/*
 * A Runnable that blocks its thread for twenty seconds and does nothing else. It ignores the
 * service interface and never reads its thread index.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * Test worker that only sleeps for twenty seconds.
 */
class SleepingTestWorker implements Runnable {

    private int threadIndex;

    /**
     * serviceIf is accepted but not kept; threadIndex is stored and never used.
     */
    SleepingTestWorker(LSBackgroundService.NkLBackgroundSServiceIf serviceIf, int threadIndex) {
        this.threadIndex = threadIndex;
    }

    public void run() {
        try {
            // Twenty seconds; an interrupt ends the sleep early and is logged, then the thread
            // finishes normally.
            Thread.sleep(20000);
        } catch (InterruptedException e) {
            NkLExceptionUtil.log("LSBackgroundService", e);
        }
    }

}
