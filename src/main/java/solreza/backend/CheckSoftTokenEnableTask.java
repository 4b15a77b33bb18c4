/*
 * Runnable that asks a web API whether soft-token use is enabled and reports the answer to the
 * listener through a SoftTokenEnableCallback built around this task. It takes the client config
 * and the API connection from the owner's wifiService, which must be a ServicePair whose apiClient
 * is a ConnectionHolder5; any other type makes the casts throw ClassCastException.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebCheckSoftTokenEnableListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebCheckSoftTokenEnableErrorCode;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.webclient.ga.apis.GaCheckSoftTokenEnableApi;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaCheckSoftTokenEnableRequest;

public final class CheckSoftTokenEnableTask implements Runnable {
   public final IWebCheckSoftTokenEnableListener listener;
   public final WebServiceClient owner;

   public CheckSoftTokenEnableTask(WebServiceClient owner, IWebCheckSoftTokenEnableListener listener) {
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void run() {
      WebServiceClient owner = this.owner;
      SoftTokenEnableCallback callback = new SoftTokenEnableCallback(new ConfigHolder2(this));
      ServicePair servicePair = (ServicePair)owner.wifiService;
      HttpClients.Config config = ConfigBuilder.build(servicePair.clientConfig);
      ConnectionHolder5 connection = (ConnectionHolder5)servicePair.apiClient;
      SolreZaLogger logger = ConnectionHolder5.logger;
      logger.t("checkSoftTokenEnable Start");
      String mdata = connection.gateway.getMdata();
      // Without MDATA from the gateway, no request is sent and the callback gets SYSTEM_ERROR with
      // a null payload.
      if (mdata == null) {
         logger.e("GaCheckSoftTokenEnableApi: MDATA is Null. System Error.");
         callback.onResult(WebCheckSoftTokenEnableErrorCode.SYSTEM_ERROR, null);
      } else {
         String token = new EncodedStringProvider().toString();
         GaCheckSoftTokenEnableApi api = new GaCheckSoftTokenEnableApi("https://www.photo-cloud.example/", config);
         // The subscriber wraps the same callback that the MDATA failure path uses.
         api.checkSoftTokenEnable(new GaCheckSoftTokenEnableRequest(mdata, token)).c(new GaCheckSoftTokenEnableSubscriber(callback));
      }
   }
}
