/*
 * Holds one remote listener for smart device id registration results and adds no behavior of its
 * own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterSmartDeviceIdListener;

public final class SmartDeviceIdCallbackHolder {
    public final IWebRegisterSmartDeviceIdListener listener;

    public SmartDeviceIdCallbackHolder(IWebRegisterSmartDeviceIdListener iWebRegisterSmartDeviceIdListener) {
        this.listener = iWebRegisterSmartDeviceIdListener;
    }
}
