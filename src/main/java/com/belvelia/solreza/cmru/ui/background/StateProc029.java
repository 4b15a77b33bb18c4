/*
 * Looks up the known device name for the string in param without scanning. It replies ret 0 with
 * that name, or ret 1 with null when param is null or no name is found.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc029 implements NkLServiceEventProc {
    StateProc029() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        int ret = 1;
        String modelName = null;
        if (param != null) {
            String scanName = service.mNkLBLEService.getBLEInterface().getDeviceName((String) param);
            if (scanName != null) {
                ret = 0;
                modelName = scanName;
            }
        }
        int msgID = LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | updateID;
        service.sendMessage(msgID, ret, 0, modelName);
        return false;
    }
}
