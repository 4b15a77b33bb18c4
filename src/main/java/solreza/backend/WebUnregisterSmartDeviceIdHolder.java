/*
 * Immutable holder for one unregister listener, fixed at construction. The constructor does no
 * checks, so a null listener is stored as given.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebUnregisterSmartDeviceIdListener;

/**
 * スマートデバイスID登録解除のリスナーを保持する
 */
public final class WebUnregisterSmartDeviceIdHolder {

    /**
     * スマートデバイスID登録解除のリスナー
     */
    public final IWebUnregisterSmartDeviceIdListener listener;


    public WebUnregisterSmartDeviceIdHolder(IWebUnregisterSmartDeviceIdListener listener) {
        this.listener = listener;
    }


}
