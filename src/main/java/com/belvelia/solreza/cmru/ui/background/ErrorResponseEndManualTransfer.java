package com.belvelia.solreza.cmru.ui.background;

class ErrorResponseEndManualTransfer
  implements NkLServiceEventProc
{
  @Override
  public boolean proc(LSBackgroundService service, NkLServiceState state, int event, Object obj, int connectionId)
  {
    // An Android resource constant is used here as a plain message code. The 1 marks an error.
    service.sendMessage(17039362, 1, 0, null);
    return false;
  }
}
