/*
 * Gives the app one front end over three server APIs (CLM, NIS, MSC). Each public request method
 * forwards to the matching api object. Each api object is built with this connector as its
 * callback, so its results come back through the on...Success methods. Those methods turn the api
 * error code into a success flag plus default values and pass them on to the caller's
 * NkLServerConnectorCallback. The adata and mdata strings from a CLM sign-in or sign-up are kept
 * in fields and in the "admiral" preferences, so later requests and new instances reuse them. A
 * photo upload with no token first authenticates with mdata and uploads once a token arrives; an
 * expired-session reply to an upload sent with a cached token triggers one re-authentication.
 */
package com.belvelia.solreza.cmru.communication.server;

import android.content.ContextWrapper;

import com.belvelia.solreza.cmru.communication.server.clm.NkLClmApi;
import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiAbstract;
import com.belvelia.solreza.cmru.communication.server.msc.NkLMscApi;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiApplicationInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.msc.func.NkLMscApiAbstract;
import com.belvelia.solreza.cmru.communication.server.nis.NkLNisApi;
import com.belvelia.solreza.cmru.communication.server.nis.data.NkLNisApiItemInfo;
import com.belvelia.solreza.cmru.communication.server.nis.func.NkLNisApiAbstract;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.lang.ref.WeakReference;

public class NkLServerConnector implements
        NkLClmApiAbstract.NklClmApiCallback,
        NkLMscApiAbstract.NklMscApiCallback,
        NkLNisApiAbstract.NklNisApiCallback {

    /**
     * Upload outcome given to onUploadPhotoToNis. onUploadSuccess maps each NIS result to one of
     * these, and any result it does not match, like a failed authentication, becomes
     * NKL_ERROR_INVALID_NETWORK.
     */
    public enum NklUploadErrorCode {
        NKL_ERROR_NONE,
        NKL_ERROR_OUT_OF_SPACE,
        NKL_ERROR_ALREADY_EXIST,
        NKL_ERROR_INVALID_NETWORK,
        NKL_ERROR_ABORT
    }

    /**
     * Held weakly, so the connector does not keep its listener alive; the caller must keep its own
     * strong reference for results to be delivered.
     */
    private final WeakReference<NkLServerConnectorCallback> callbackRef;
    private final NkLClmApi clmApi;
    private final NkLNisApi nisApi;
    private final NkLMscApi mscApi;

    private ContextWrapper context;

    /**
     * Sent to NIS authentication to get an upload token. Loaded from preferences at construction
     * and replaced after each successful sign-in, sign-up or NIS sign-in.
     */
    private String clmMData;
    /**
     * Passed to agreeTerms, registerProduct and the no-argument loginClm; loaded and replaced at
     * the same points as clmMData.
     */
    private String clmAData;
    /**
     * Empty means there is no token yet, so the next upload authenticates first. Cleared by a
     * credential sign-in and before a retry.
     */
    private String uploadToken;
    /**
     * The item being uploaded, kept across the authentication round trip and cleared whenever a
     * final upload result is reported.
     */
    private NkLNisApiItemInfo pendingUploadItem;
    /**
     * True only when the current upload used a token from an earlier authentication; an
     * expired-session reply may then re-authenticate once.
     */
    private boolean retryUpload;


    public NkLServerConnector(ContextWrapper in_context, NkLServerConnectorCallback callback) {
        callbackRef = new WeakReference<NkLServerConnectorCallback>(callback);
        clmApi = new NkLClmApi(this);
        nisApi = new NkLNisApi(this);
        mscApi = new NkLMscApi(this);
        // Must be set before the preference reads below, because getPreferenceString opens its
        // NkLPreferences on this field.
        context = in_context;
        String value = "";

        // initialize internal var
        value = getPreferenceString("key_clm_mdata");
        // A null read falls back to empty, so these fields do not start out null.
        if (value != null) {
            clmMData = value;
        } else {
            clmMData = "";
        }

        value = getPreferenceString("key_clm_adata");
        if (value != null) {
            clmAData = value;
        } else {
            clmAData = "";
        }

        uploadToken = "";
        pendingUploadItem = null;
        retryUpload = false;
    }

    /**
     * Opens the "admiral" store on every call and reads one key, passing "" as the default for a
     * missing key.
     */
    private String getPreferenceString(String key) {
        NkLPreferences preferences;
        preferences = new NkLPreferences(context, "admiral");
        String value = preferences.getString(key, "");

        StringBuilder sb = new StringBuilder("getPreferenceString ");
        sb.append("value:" + value);

        return value;
    }

    /**
     * Opens the same "admiral" store, writes one key and applies the edit; each credential update
     * calls this once per key.
     */
    private void setPreferenceString(String key, String value) {
        NkLPreferences preferences;
        preferences = new NkLPreferences(context, "admiral");
        NkLPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();

        StringBuilder sb = new StringBuilder("setPreferencesString ");
        sb.append("value:" + value);
    }

    /**
     * An abort that comes back through onUploadSuccess as NKL_ERROR_API_ABORT clears the pending
     * item and is passed on as NKL_ERROR_ABORT.
     */
    public boolean abortUpload() {
        return nisApi.abortUpload();
    }

    /**
     * Relies on the adata from the last successful sign-in or sign-up, or else on the value loaded
     * from preferences.
     */
    public boolean agreeTermsOfService(final String prefix, final String appkey) {
        return clmApi.agreeTerms(clmAData, prefix, appkey);
    }

    public boolean checkPasswordNisUser(final String password, final String value) {
        return clmApi.checkNisPasswordUser(password, value);
    }

    public boolean confirmExistingClm(final String value) {
        return clmApi.presenceClm(value);
    }

    public boolean confirmExistingNis(final String value) {
        return clmApi.presenceNis(value);
    }

    public boolean getCountryMaster() {
        return clmApi.getMaster();
    }

    /**
     * The result returns in onGetLatestFirmwareInfoSuccess, which passes null firmware info when
     * the call fails.
     */
    public boolean getLatestFirmwareInfo(NkLMscApiApplicationInfo appInfo, NkLMscApiProductInfo[] prodInfo) {
        return mscApi.getLatestFirmwareInfo(appInfo, prodInfo);
    }

    public boolean getTermsOfService(final String prefix, final String app) {
        return clmApi.getTerms(prefix, app);
    }

    /**
     * Second step of an upload that had no token. On success the new token is cached and the
     * pending item uploaded. retryUpload is still false from uploadPhotoToNis, so an
     * expired-session reply to this upload is reported, not retried. On failure the pending item
     * is dropped and NKL_ERROR_INVALID_NETWORK is reported.
     */
    @Override
    public void onAuthenticationSuccess(NkLNisApiAbstract.NklNisApiResults errorCode, String mdataExpires, String uploadTokenExpires) {
        StringBuilder sb = new StringBuilder("onAuthenticationSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLNisApiAbstract.NklNisApiResults.NKL_SUCCESS) {
            // Update internal var
            uploadToken = uploadTokenExpires;
            nisApi.uploadFile(uploadToken, pendingUploadItem);
        } else {
            pendingUploadItem = null;
            callbackRef.get().onUploadPhotoToNis(false, NklUploadErrorCode.NKL_ERROR_INVALID_NETWORK);
        }
    }

    /**
     * On failure the caller gets a fixed answer: no CLM, an empty invalidMDataApplication and
     * isInvalidPassword true.
     */
    @Override
    public void onClmPresenceSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, boolean isClmExist, String invalidMDataApplication, boolean isInvalidPassword) {
        StringBuilder sb = new StringBuilder("onClmPresenceSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            callbackRef.get().onConfirmExistingClm(true, sessionId, isClmExist, invalidMDataApplication, isInvalidPassword);
        } else {
            callbackRef.get().onConfirmExistingClm(false, sessionId, false, "", true);
        }
    }

    @Override
    public void onGetLatestFirmwareInfoSuccess(NkLMscApiAbstract.NklMscApiResults errorCode, NkLMscApiFirmwareInfo[] firmwareInfo) {
        StringBuilder sb = new StringBuilder("onGetLatestFirmwareInfoSuccess ");
        sb.append(errorCode);

        if (errorCode == NkLMscApiAbstract.NklMscApiResults.NKL_SUCCESS) {
            callbackRef.get().onGetLatestFirmwareInfo(true, firmwareInfo);
        } else {
            callbackRef.get().onGetLatestFirmwareInfo(false, null);
        }
    }

    /**
     * The new adata and mdata go to the fields and then to preferences before the caller is told.
     * Requests the caller makes from inside its callback therefore already use the new values.
     */
    @Override
    public void onLogInSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, boolean isCredentials, String invalidMDataApplication, String countryCode, int lsaAvailable, NkLClmApiProductInfo[] products, String mdataClm, String adata) {
        StringBuilder sb = new StringBuilder("onLogInSuccess ");
        sb.append(errorCode);

        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            clmAData = adata;
            clmMData = mdataClm;
            setPreferenceString("key_clm_adata", adata);
            setPreferenceString("key_clm_mdata", mdataClm);
            callbackRef.get().onSignInClmUser(true, sessionId, isCredentials, invalidMDataApplication, countryCode, lsaAvailable, products);
        } else {
            callbackRef.get().onSignInClmUser(false, sessionId, false, "", "", 0, null);
        }
    }


    @Override
    public void onMasterSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, String[] codeArray, String[] countryArray, String[] prefixArray) {
        StringBuilder sb = new StringBuilder("onMasterSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            callbackRef.get().onGetCountryMaster(true, sessionId, codeArray, countryArray, prefixArray);
        } else {
            callbackRef.get().onGetCountryMaster(false, sessionId, null, null, null);
        }
    }

    @Override
    public void onNisCheckPasswordNisUserSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId) {
        StringBuilder sb = new StringBuilder("onNisCheckPasswordNisUserSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            callbackRef.get().onNisCheckPasswordNisUser(true, sessionId);
        } else {
            callbackRef.get().onNisCheckPasswordNisUser(false, sessionId);
        }
    }

    /**
     * On failure authenticationResult is reported false and isInvalidPassword true, the same
     * defaults as onClmPresenceSuccess.
     */
    @Override
    public void onNisPresenceSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, boolean authenticationResult, boolean isInvalidPassword) {
        StringBuilder sb = new StringBuilder("onNisPresenceSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            callbackRef.get().onConfirmExistingNis(true, sessionId, authenticationResult, isInvalidPassword);
        } else {
            callbackRef.get().onConfirmExistingNis(false, sessionId, false, true);
        }
    }

    /**
     * Stores credentials like onLogInSuccess, but the new mdata comes from the mdataExpires
     * argument and is saved under the same key.
     */
    @Override
    public void onNisSignInSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, String adata, String mdataExpires, int lsaAvailable) {
        StringBuilder sb = new StringBuilder("onNisSignInSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            clmAData = adata;
            clmMData = mdataExpires;
            setPreferenceString("key_clm_adata", adata);
            setPreferenceString("key_clm_mdata", mdataExpires);
            callbackRef.get().onSignUpClmUserWithExistingNisUser(true, sessionId, lsaAvailable);
        } else {
            callbackRef.get().onSignUpClmUserWithExistingNisUser(false, sessionId, 0);
        }
    }

    @Override
    public void onProductsListSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, NkLClmApiProductInfo[] products, int lsaAvilable) {
        StringBuilder sb = new StringBuilder("onProductsListSuccess ");
        sb.append(errorCode);
    }

    @Override
    public void onProductsNewSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, int lsaAvailable) {
        StringBuilder sb = new StringBuilder("onProductsNewSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            callbackRef.get().onRegisterProduct(true, sessionId, lsaAvailable);
        } else {
            callbackRef.get().onRegisterProduct(false, sessionId, 0);
        }
    }

    /**
     * A successful sign-up replaces the stored adata and mdata in the same order as
     * onLogInSuccess, fields before preferences.
     */
    @Override
    public void onSignUpSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, String adata, String mdataExpires, int lsaAvailable) {
        StringBuilder sb = new StringBuilder("onSignUpSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            clmAData = adata;
            clmMData = mdataExpires;
            setPreferenceString("key_clm_adata", adata);
            setPreferenceString("key_clm_mdata", mdataExpires);
            callbackRef.get().onSignUpClmUser(true, sessionId, lsaAvailable);
        } else {
            callbackRef.get().onSignUpClmUser(false, sessionId, 0);
        }
    }

    @Override
    public void onTermsAgreeSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, int lsaAvailable) {
        StringBuilder sb = new StringBuilder("onTermsAgreeSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            callbackRef.get().onAgreeTermsOfService(true, sessionId, lsaAvailable);
        } else {
            callbackRef.get().onAgreeTermsOfService(false, sessionId, 0);
        }
    }

    @Override
    public void onTermsSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, String region, String sourceLanguage, String termsVersion, String termsUrl, String privacyUrl) {
        StringBuilder sb = new StringBuilder("onTermsSuccess ");
        sb.append(errorCode);
        if (errorCode == NkLClmApiAbstract.NklClmApiResults.NKL_SUCCESS) {
            callbackRef.get().onGetTermsOfService(true, sessionId, region, sourceLanguage, termsVersion, termsUrl, privacyUrl);
        } else {
            callbackRef.get().onGetTermsOfService(false, sessionId, "", "", "", "", "");
        }
    }

    /**
     * Last step of an upload. Every case except a retried expired session clears pendingUploadItem
     * and reports once to the caller.
     */
    @Override
    public void onUploadSuccess(NkLNisApiAbstract.NklNisApiResults errorCode, String response, String photoUrl, String photoPath) {
        StringBuilder sb = new StringBuilder("onUploadSuccess ");
        sb.append(errorCode);

        switch (errorCode) {
            case NKL_SUCCESS:
                pendingUploadItem = null;
                callbackRef.get().onUploadPhotoToNis(true, NklUploadErrorCode.NKL_ERROR_NONE);
                break;
            case NKL_ERROR_API_OUT_OF_SPACE:
                pendingUploadItem = null;
                callbackRef.get().onUploadPhotoToNis(false, NklUploadErrorCode.NKL_ERROR_OUT_OF_SPACE);
                break;
            case NKL_ERROR_API_ALREADY_EXIST:
                pendingUploadItem = null;
                callbackRef.get().onUploadPhotoToNis(false, NklUploadErrorCode.NKL_ERROR_ALREADY_EXIST);
                break;
            case NKL_ERROR_API_ABORT:
                pendingUploadItem = null;
                callbackRef.get().onUploadPhotoToNis(false, NklUploadErrorCode.NKL_ERROR_ABORT);
                break;
            // A retry clears the token, so uploadPhotoToNis authenticates again and sets
            // retryUpload to false. For example, with a cached token the upload is sent, the
            // session has expired, a new token is fetched and the upload is sent again; a second
            // expiry is then reported. With retryUpload false there is no break, so control falls
            // into default.
            case NKL_ERROR_API_EXPIRED_SESSION:
                if (true == retryUpload) {
                    uploadToken = "";
                    // pendingUploadItem must not be cleared before this call, because
                    // uploadPhotoToNis reads its file.
                    uploadPhotoToNis(pendingUploadItem);
                    break;
                }
            default:
                pendingUploadItem = null;
                callbackRef.get().onUploadPhotoToNis(false, NklUploadErrorCode.NKL_ERROR_INVALID_NETWORK);
                break;
        }
    }

    @Override
    public void onUserSuccess(NkLClmApiAbstract.NklClmApiResults errorCode, int sessionId, String regionNis, String clmMDataUser, String clmMDataApplication, String serialNumber, String mdataNis, int lsaAvailable) {
        StringBuilder sb = new StringBuilder("onUserSuccess ");
        sb.append(errorCode);
    }

    public boolean registerProduct(NkLClmApiProductInfo product) {
        return clmApi.registerProduct(clmAData, product);
    }

    /**
     * Signs in with the stored adata and, unlike the credential overload, keeps the cached upload
     * token.
     */
    public boolean signInClmUser() {
        return clmApi.loginClm(clmAData);
    }

    /**
     * Clearing the token and the retry flag makes the next upload get a new token through NIS
     * authentication, not reuse one from before this sign-in.
     */
    public boolean signInClmUser(final String userId, final String password) {
        retryUpload = false;
        uploadToken = "";
        return clmApi.loginClm(userId, password);
    }

    /**
     * Arguments pass through unchanged; on success onSignUpSuccess stores the returned adata and
     * mdata.
     */
    public boolean signUpClmUser(final String ownerFamilyName, final String ownerFirstName, final String userId, final String password, final String confirmPassword, NkLClmApiProductInfo product, final String lsaAdata, final String lsaMdata) {
        return clmApi.signUpClm(ownerFamilyName, ownerFirstName, userId, password, confirmPassword, product, lsaAdata, lsaMdata);
    }

    /**
     * The result returns in onNisSignInSuccess, which stores the returned credentials like a
     * sign-up.
     */
    public boolean signUpClmUserWithExistingNisUser(final String clmId, final String clmPassword, final String nisId, final String nisPassword, final String user, NkLClmApiProductInfo product, final String region) {
        return clmApi.signInNis(clmId, clmPassword, nisId, nisPassword, user, product, region);
    }

    /**
     * item must be non-null. The new item takes the file's lastModified time as a decimal string
     * in two fields, so a time of 1700000000000 becomes "1700000000000" in both.
     */
    public boolean uploadPhotoToNis(NkLNisApiItemInfo item) {
        pendingUploadItem = new NkLNisApiItemInfo(item.getFile(),
                item.getFileName(),
                item.getSize(),
                Long.toString(item.getFile().lastModified()),
                Long.toString(item.getFile().lastModified()),
                item.isLsaThumbnail());
        // With no token it authenticates with clmMData and leaves the upload to
        // onAuthenticationSuccess. Otherwise it uploads at once with the cached token and allows
        // one retry.
        if (true == uploadToken.isEmpty()) {
            retryUpload = false;
            return nisApi.authentication(clmMData);
        } else {
            retryUpload = true;
            return nisApi.uploadFile(uploadToken, pendingUploadItem);
        }
    }
}
