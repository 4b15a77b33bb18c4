/*
 * Event handler that answers with the end-manual-transfer response message, carrying 1 as its
 * first argument and no payload.
 */
package com.belvelia.solreza.cmru.ui.background;

class ErrorResponseEndManualTransfer
  implements NkLServiceEventProc
{
  @Override
  public boolean proc(LSBackgroundService service, NkLServiceState state, int event, Object obj, int connectionId)
  {
    service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_END_MANUAL_TRANSFER, 1, 0, null);
    return false;
  }
}
