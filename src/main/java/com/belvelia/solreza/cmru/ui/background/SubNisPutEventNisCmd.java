/*
 * Accepts the message without acting on it. It leaves both states and the payload untouched and
 * returns 5.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubNisPutEventNisCmd implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        return 5;

    }
}
