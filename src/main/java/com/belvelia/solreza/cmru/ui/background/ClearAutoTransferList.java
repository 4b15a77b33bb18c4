/*
 * Event handler that empties the PTP service's auto-transfer list without sending any reply
 * message.
 */
package com.belvelia.solreza.cmru.ui.background;

class ClearAutoTransferList
  implements NkLServiceEventProc
{
  @Override
  public boolean proc(LSBackgroundService service, NkLServiceState state, int event, Object obj, int connectionId)
  {
    service.mNkLPTPService.clearAutoTransferList();
    return false;
  }
}
