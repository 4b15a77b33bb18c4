/*
 * Runnable that requests the CLM master data and routes the outcome to an
 * IWebGetClmMasterListener. run() takes the command sender from the shared WebServiceClient and
 * builds a client from that sender's client configuration. It then passes a
 * ClmMasterResponseHandler to the getMaster() request; that handler pairs the CLM command sender
 * with an error notifier wrapping the listener adapter.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetClmMasterListener;
import com.belvelia.solreza.cmru.webclient.clm.apis.ClmMasterDataApi;

public final class ClmMasterFetchTask implements Runnable {

    public final WebServiceClient fetchState;

    public final IWebGetClmMasterListener listener;

    public ClmMasterFetchTask(final WebServiceClient fetchState, final IWebGetClmMasterListener listener) {
        this.fetchState = fetchState;
        this.listener = listener;
    }

    @Override
    public final void run() {
        CameraCommandSender commandSender = this.fetchState.cameraCommandSender;
        // The adapter is given this task, whose public fields carry both the listener and the
        // fetch state.
        final ClmMasterListenerAdapter wrapper = new ClmMasterListenerAdapter(this);
        // These casts require the concrete implementation types; any other CameraCommandSender or
        // ClmCommandSender throws ClassCastException here, before any request is made.
        CameraCommandSenderWrapper senderWrapper = (CameraCommandSenderWrapper) commandSender;
        ClmCommandSender clmSender = senderWrapper.commandSender;
        WebClmMasterErrorNotifier notifier = new WebClmMasterErrorNotifier(wrapper);
        u4.s_2 client = HttpClientFactory.create(senderWrapper.clientConfig);
        ClmCommandSenderImpl clmSenderImpl = (ClmCommandSenderImpl) clmSender;
        new ClmMasterDataApi("https://clm.api.example/", client).getMaster().c(new ClmMasterResponseHandler(clmSenderImpl, notifier));
    }
}
