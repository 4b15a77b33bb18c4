/*
 * Event handler that sends the start-auto-transfer completion message with 1 as its first argument
 * and no payload.
 */
package com.belvelia.solreza.cmru.ui.background;

class ErrorResponseStartAutoTransfer
  implements NkLServiceEventProc
{
  @Override
  public boolean proc(LSBackgroundService service, NkLServiceState state, int event, Object obj, int connectionId)
  {
    service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 1, 0, null);
    return false;
  }
}
