package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

/**
 * class Name: NkLTimeOutEventInLoop<br>
 * description: This class cancel PTP get object and then process NkLTimeOutEvent function
 * <p/>
 */
public class NkLTimeOutEventInLoop implements NkLPTPCoreState.Function {

    /**
     * Runs NkLCancelGetObject function and NkLTimeOutEvent function
     *
     * @param mp NkLPTPCore
     */
    @Override
    public void doIt(final NkLPTPCore mp) {
        // first, cancel GET_IMAGE
        NkLCancelGetObject cancelGetObject = new NkLCancelGetObject();
        // The cancel runs first so the pending get-object is ended before the timeout callback
        // fires and NKL_ID_PTPDISCONNECTED is queued.
        cancelGetObject.doIt(mp);
        // second, time-out
        NkLTimeOutEvent timeOutEvent = new NkLTimeOutEvent();
        timeOutEvent.doIt(mp);
    }
}
