/*
 * Sub-handler that ignores its arguments, changes no state and always returns 3.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class PutSubNisEventTaskD implements NkLMainServiceEventSubProc {
    @Override
    public int proc(LSBackgroundService backgroundService, NkLServiceState mainState,
                    NkLServiceState nisState, int event, Message msg, Object obj) {

        return 3;
    }
}
