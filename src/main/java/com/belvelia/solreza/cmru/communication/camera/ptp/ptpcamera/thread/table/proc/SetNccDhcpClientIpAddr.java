/*
 * Sends one WMA setting, the DHCP client IP address, as an NCC property set, taking the value from
 * the WMA info held in the state. When the operation is supported, it queues the command with item
 * code 0xd24e and waits in state 8. When it is not, it still sets the same wait code and state 8
 * but sends nothing, and runs the next step at once through NkLProcCommon.executeNextProc,
 * returning that call's result.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLSetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * WMA設定 DHCPクライアントIPアドレス
 */
class SetNccDhcpClientIpAddr implements NkLEventProc {
    /*package*/SetNccDhcpClientIpAddr() {
    }

    /**
     * Sends the DHCP client IP address item, but only when operation NKL_NCC_SET_PROP_VALUE is supported.
     */
    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        // Stays false while the set command is outstanding; otherwise it holds whatever
        // executeNextProc returns.
        boolean _next = false;
        //コマンドサポートチェック
        if (NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_NCC_SET_PROP_VALUE)) {
            NkLSetWmaInfo impl = ((NkLSetWmaInfo)state);
            //SetNetWorkMapTableData（DHCPクライアントIPアドレス）発行
            int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE,
                0xd24e, 0x0, 0x0, 0x0, impl.getWmaInfo().getNccDhcpClientIpAddr());
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE);
            state.setTransactionID(transactionID);
            state.setState(8);
        } else {
            //操作をサポートしない場合、次へ
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE);
            state.setState(8);
            _next = NkLProcCommon.executeNextProc(mainThread, state);
        }//if

        return _next;
    }//proc

}//class
