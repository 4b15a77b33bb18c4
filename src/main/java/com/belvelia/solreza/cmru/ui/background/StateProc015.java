/*
 * Writes power control value 3 and replies 0 if the write returns 0, otherwise 1. The state is
 * kept unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc015 implements NkLServiceEventProc{
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;

        if (service.mNkLBLEService.writePowerControl(3) == 0) {
            result = 0;
        }
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        state.setState(state.getState());
        return false;
    }
}
