/*
 * Registers a product built from the model and serial numbers held in data, then sets the state to
 * 11. A null data throws before anything is sent.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;

class ReqNisRegistProduct implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        NkLNISParameterRegisterProduct nis_param = (NkLNISParameterRegisterProduct)data;
        NkLClmApiProductInfo productInfo = new NkLClmApiProductInfo(nis_param.getModelNumber(), nis_param.getSerialNumber());
        service.mServerConnector.registerProduct(productInfo);
        state.setState(11);
        return false;
    }
}
