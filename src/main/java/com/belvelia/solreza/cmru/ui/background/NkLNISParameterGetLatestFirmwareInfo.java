/*
 * Serializable holder for an array of product info and one application info object. The getter
 * returns, and the setter stores, the array reference itself with no copy, so later changes to
 * that array by either side show through. Both fields are null until set.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLNISParameterGetLatestFirmwareInfo implements Serializable {
    private NkLNISParameterApiProduct[] productInfo;
    private NkLNISParameterMscApiApp applicationInfo;

    public NkLNISParameterApiProduct[] getProductInfo() {
        return productInfo;
    }

    public NkLNISParameterMscApiApp getApplicationInfo() {
        return applicationInfo;
    }

    public void setProductInfo(NkLNISParameterApiProduct[] productInfo) {
        this.productInfo = productInfo;
    }

    public void setApplicationInfo(NkLNISParameterMscApiApp applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}
