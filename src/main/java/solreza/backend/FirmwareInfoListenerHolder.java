/*
 * Holds one latest-firmware-info listener in a final field; the web client passed to the
 * constructor is not stored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener;

public final class FirmwareInfoListenerHolder {
    public final IWebGetLatestFirmwareInfoListener listener;

    public FirmwareInfoListenerHolder(NmsNpnsWebClient webClient, IWebGetLatestFirmwareInfoListener listener) {
        this.listener = listener;
    }
}
