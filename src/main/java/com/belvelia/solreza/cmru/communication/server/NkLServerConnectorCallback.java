/*
 * Listener through which NkLServerConnector hands each server result to the app. isSuccess is true
 * only when the api reported NKL_SUCCESS; on failure the connector fills the other arguments with
 * defaults such as false, 0, empty strings or null.
 */
package com.belvelia.solreza.cmru.communication.server;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;

/**
 * Held by the connector only through a WeakReference, so the implementer must keep itself
 * reachable.
 */
public interface NkLServerConnectorCallback {
    void onAgreeTermsOfService(boolean isSuccess, int sessionId, int lsaAvailable);

    void onConfirmExistingClm(boolean isSuccess, int sessionId, boolean isClmExist, String invalidMDataApplication, boolean isInvalidPassword);

    void onConfirmExistingNis(boolean isSuccess, int sessionId, boolean authenticationResult, boolean isInvalidPassword);

    void onGetCountryMaster(boolean isSuccess, int sessionId, String[] codeArray, String[] countryArray, String[] prefixArray);

    void onGetTermsOfService(boolean isSuccess, int sessionId, String region, String sourceLanguage, String termsVersion, String termsUrl, String privacyUrl);

    void onNisCheckPasswordNisUser(boolean isSuccess, int sessionId);

    void onRegisterProduct(boolean isSuccess, int sessionId, int lsaAvailable);

    void onSignInClmUser(boolean isSuccess, int sessionId, boolean isCredentials, String invalidMDataApplication, String countryCode, int lsaAvailable, NkLClmApiProductInfo[] products);

    void onSignUpClmUser(boolean isSuccess, int sessionId, int lsaAvailable);

    void onSignUpClmUserWithExistingNisUser(boolean isSuccess, int sessionId, int lsaAvailable);

    /**
     * errorCode is NKL_ERROR_NONE exactly when isSuccess is true.
     */
    void onUploadPhotoToNis(boolean isSuccess, NkLServerConnector.NklUploadErrorCode errorCode);

    /**
     * fimwareInfo is null whenever isSuccess is false.
     */
    void onGetLatestFirmwareInfo(boolean isSuccess, NkLMscApiFirmwareInfo[] fimwareInfo);
}
