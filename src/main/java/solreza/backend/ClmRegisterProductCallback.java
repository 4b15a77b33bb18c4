/*
 * Relays the result of a web product registration to the listener reached through the connection
 * service holder. The completion response and the error code with its body are passed on
 * unchanged. A RemoteException thrown by that listener is logged and swallowed, so a failed relay
 * never reaches the code that invoked this callback.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterProductErrorCode;

public final class ClmRegisterProductCallback implements com.belvelia.solreza.cmru.backend.data.repositories.web.clm.WebClmRegisterProductListener
{
  public final ConnectionServiceHolder holder;
  
  public ClmRegisterProductCallback(
		  ConnectionServiceHolder connectionServiceHolder)
  {
    holder = connectionServiceHolder;
  }

  @Override
  public final void onCompleted(
		  WebClmRegisterProductResponse response)
  {
	  ConnectionServiceHolder connectionServiceHolder2;
    connectionServiceHolder2 = holder;
    try
    {
      // The service and its listener are read through the holder each time a callback fires, not
      // captured at construction.
      connectionServiceHolder2.service.listener.onCompleted(response);
      
      return;
    } catch (RemoteException exception) {
      CameraComponents.logger.e(exception, "Encountered RemoteException");
    }
    return;
  }

  @Override
  public final void onError(WebRegisterProductErrorCode webRegisterProductErrorCode, WebClmErrorResponse webClmErrorResponse)
  {
	  ConnectionServiceHolder connectionServiceHolder2;
    connectionServiceHolder2 = holder;
    try
    {
      // Error code and error body are forwarded as a pair, in the same order they arrived.
      connectionServiceHolder2.service.listener.onError(webRegisterProductErrorCode, webClmErrorResponse);

    } catch (RemoteException exception) {
      CameraComponents.logger.e(exception, "Encountered RemoteException");
    }
  }
}
