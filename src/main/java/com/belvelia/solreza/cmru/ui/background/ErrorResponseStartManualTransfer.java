/*
 * Event handler that empties the manual-transfer list first, then sends the start-manual-transfer
 * completion message with 1 and the current progress object.
 */
package com.belvelia.solreza.cmru.ui.background;

class ErrorResponseStartManualTransfer
  implements NkLServiceEventProc
{
  @Override
  public boolean proc(LSBackgroundService service, NkLServiceState state, int event, Object obj, int connectionId)
  {
    service.mNkLPTPService.clearManualTransferList();
    service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_MANUAL_TRANSFER, 1, 0, service.mNkLPTPService.getManualTransferProgress());
    return false;
  }
}
