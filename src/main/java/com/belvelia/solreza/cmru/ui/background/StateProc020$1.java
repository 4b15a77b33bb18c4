package com.belvelia.solreza.cmru.ui.background;

/**
 * Timeout fired 10 seconds after a successful stage-3 write; it resets the state to 1 and posts a
 * follow-up request.
 */
class StateProc020$1 implements Runnable {
    private NkLServiceState state;
    private LSBackgroundService service;

    StateProc020$1(StateProc020 stateProc020, NkLServiceState state, LSBackgroundService service) {
        this.state = state;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.state.setState(1);
        this.service.mNkLBLEService.sendRequest(67178503, 0, 0, null);
    }
}
