/*
 * Callback for a data transfer: it receives byte data, a completion signal, or an error carrying a
 * JunoResultCode.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode;

public interface DataReceiveListener {
   void onComplete();

   void onError(JunoResultCode resultCode);

   void onReceiveData(byte[] data);
}
