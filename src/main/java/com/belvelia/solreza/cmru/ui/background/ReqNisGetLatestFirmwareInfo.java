/*
 * Builds the server API request for the latest firmware from the data parameter: one
 * application-info object and an array of product-info objects. The state is set to 12 once the
 * request has been handed to the server connector.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiApplicationInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiProductInfo;

class ReqNisGetLatestFirmwareInfo implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        // data must be NkLNISParameterGetLatestFirmwareInfo with non-null application and product
        // info.
        NkLNISParameterGetLatestFirmwareInfo nis_param = (NkLNISParameterGetLatestFirmwareInfo) data;
        // Copies the six application fields in order: name, version, language, OS name, OS version
        // and OS locale.
        NkLMscApiApplicationInfo applicationInfo = new NkLMscApiApplicationInfo(
                nis_param.getApplicationInfo().getAppName(),
                nis_param.getApplicationInfo().getAppVersion(),
                nis_param.getApplicationInfo().getAppLanguage(),
                nis_param.getApplicationInfo().getOsName(),
                nis_param.getApplicationInfo().getOsVersion(),
                nis_param.getApplicationInfo().getOsLocale()
        );
        NkLNISParameterApiProduct[] productInfo = nis_param.getProductInfo();
        // The output array matches the input length, and entry i is built from product i; an empty
        // product list sends an empty array.
        NkLMscApiProductInfo nkLMscApiProductInfo[] = new NkLMscApiProductInfo [productInfo.length];
        for(int i=0;i<productInfo.length;i++) {
            nkLMscApiProductInfo[i] = new NkLMscApiProductInfo(
                    productInfo[i].getModelNumber(),
                    productInfo[i].getSerialNumber(),
                    productInfo[i].getFirmwareVersion(),
                    productInfo[i].getProductLanguage()
            );
        }
        // The request goes out before the state change to 12.
        service.mServerConnector.getLatestFirmwareInfo(applicationInfo, nkLMscApiProductInfo);
        state.setState(12);
        return false;
    }
}
