/*
 * Begins the WMA settings sequence by storing the NkLWmaInfo passed as the event parameter in the
 * state, where the channel, idle timeout, mask, IP address and DHCP client address handlers read
 * it. It then sends the encryption and authentication item with code 0xd244 and waits in state 1.
 * When the operation is unsupported, it sets the same wait code and state 1 without sending, and
 * goes straight on through NkLProcCommon.executeNextProc.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLSetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * WMA設定 暗号化・認証方式
 */
class SetNccWifiAuth implements NkLEventProc {
    /*package*/SetNccWifiAuth() {
    }

    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        // Stays false while the set command is outstanding; otherwise it holds whatever
        // executeNextProc returns.
        boolean _next = false;
        //スレッドからのデータ取得
        NkLWmaInfo info = (NkLWmaInfo)param;
        ((NkLSetWmaInfo)state).setWmaInfo(info);

        //コマンドサポートチェック
        if (NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_NCC_SET_PROP_VALUE)) {
            //SetNetWorkMapTableData（暗号化・認証方式）発行
            int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE,
                0xd244, 0x0, 0x0, 0x0, ((NkLSetWmaInfo)state).getWmaInfo().getNccWifiAuth());
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE);
            state.setTransactionID(transactionID);
            state.setState(1);
        } else {
            //操作をサポートしない場合、次へ
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE);
            state.setState(1);
            _next = NkLProcCommon.executeNextProc(mainThread, state);
        }//if


        return _next;
    }//proc

}//class
