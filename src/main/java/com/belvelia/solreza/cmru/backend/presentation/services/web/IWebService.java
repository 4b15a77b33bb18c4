/*
 * Defines the calls a client can make on a service that lives behind an Android Binder, and
 * carries each call across the process boundary. A caller turns a binder into an IWebService with
 * Stub.asInterface. In the same process that yields the Stub subclass itself; otherwise it yields
 * a Proxy that writes DESCRIPTOR, then the arguments, into a Parcel and sends it as a numbered
 * transaction. Stub.onTransact checks that token, reads the arguments back in the same order,
 * calls the implementing subclass, and writes an exception status plus any return value into the
 * reply, which the Proxy unpacks. Nullable Parcelable values travel behind an int marker (1 for
 * present, 0 for null), booleans travel as ints, and Default gives an implementation that does
 * nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCamera;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCameraCategory;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterLastDownloadInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmAuthenticateNisRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsClmAccountRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsNisAccountRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetTermsOfServiceRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterTermsOfServiceAgreementRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignInRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndLinkNisRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndNisRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsRegisterSmartDeviceIdRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsUnregisterSmartDeviceIdRequest;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus;
import com.belvelia.solreza.cmru.backend.domain.entities.web.WebRegisteredAccount;

import java.util.List;

/**
 * Extends IInterface so that any implementation, whether a Stub subclass or a Proxy, can return
 * the IBinder that carries its calls. Through a Proxy each method below becomes one numbered
 * transaction whose code must equal the case that handles it in Stub.onTransact. A caller in the
 * same process reaches the Stub directly, with no marshalling.
 */
public interface IWebService extends IInterface {
    /**
     * Interface token shared by both ends. Each Proxy call writes it first, and Stub.onTransact
     * compares it before reading any argument. The Stub constructor also registers itself under
     * this key, and asInterface looks it up under the same key. Changing the string on one side
     * alone makes every call fail the check.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService";

    /**
     * Transaction 8 carries a null-marked request and then the listener binder. The reply holds
     * only an exception status, so this call returns no data itself.
     */
    void authenticateNis(WebClmAuthenticateNisRequest webClmAuthenticateNisRequest, IWebAuthenticateNisListener iWebAuthenticateNisListener) throws RemoteException;

    /**
     * Transaction 39 carries only the listener binder after the token. Nothing comes back but the
     * exception status.
     */
    void checkSoftTokenEnable(IWebCheckSoftTokenEnableListener iWebCheckSoftTokenEnableListener) throws RemoteException;

    /**
     * Transaction 2 sends no arguments and reads no result. A remote exception is still rethrown
     * to the caller.
     */
    void deleteRegisteredAccount() throws RemoteException;

    /**
     * Transaction 20 writes the string before the listener binder, and case 20 reads them in that
     * order.
     */
    void downloadLatestCameraMaster(String str, IWebDownloadLatestCameraMasterListener iWebDownloadLatestCameraMasterListener) throws RemoteException;

    /**
     * Transaction 5 uses the marker-plus-request layout followed by the listener binder.
     */
    void existsClmAccount(WebClmExistsClmAccountRequest webClmExistsClmAccountRequest, IWebExistsClmAccountListener iWebExistsClmAccountListener) throws RemoteException;

    /**
     * Transaction 6 has the same layout as existsClmAccount: marker, request fields, listener
     * binder.
     */
    void existsNisAccount(WebClmExistsNisAccountRequest webClmExistsNisAccountRequest, IWebExistsNisAccountListener iWebExistsNisAccountListener) throws RemoteException;

    /**
     * Transaction 21 returns a list encoded as a count followed by marked elements. A count of -1
     * stands for a null list, so the Proxy can hand back null, an empty list, or a list holding
     * null entries.
     */
    List<MasterCameraCategory> findAllCategories(String str) throws RemoteException;

    /**
     * Transaction 22 sends the two strings in parameter order and reads back a null-marked
     * MasterCamera. A 0 marker gives the caller null.
     */
    MasterCamera findCameraByModelNumber(String str, String str2) throws RemoteException;

    /**
     * Transaction 37 carries only the listener binder. The reply holds no data.
     */
    void generateDeviceUuid(IWebGenerateDeviceUuidListener iWebGenerateDeviceUuidListener) throws RemoteException;

    /**
     * Transaction 44 carries only the listener binder after the token.
     */
    void getAdminToken(IWebGetAdminTokenListener iWebGetAdminTokenListener) throws RemoteException;

    /**
     * Transaction 45 writes both strings and then the listener. This is the reverse of
     * saveProduct, where the listener comes first, so each method's own order must be kept on both
     * sides.
     */
    void getAppMemberToken(String str, String str2, IWebGetAppMemberTokenListener iWebGetAppMemberTokenListener) throws RemoteException;

    /**
     * Transaction 3 carries only the listener binder. The caller receives no value in the reply.
     */
    void getClmMaster(IWebGetClmMasterListener iWebGetClmMasterListener) throws RemoteException;

    /**
     * Transaction 13 carries only the listener binder after the token.
     */
    void getClmUser(IWebGetClmUserListener iWebGetClmUserListener) throws RemoteException;

    /**
     * Transaction 34 returns the boolean as an int. The Proxy treats any non-zero value as true.
     */
    boolean getFgsTimeout() throws RemoteException;

    /**
     * Transaction 42 returns a bare string with no presence marker. A null on the server side
     * reads back as null.
     */
    String getGaApiKey() throws RemoteException;

    /**
     * Transaction 18 sends one string and returns a null-marked MasterLastDownloadInfo.
     */
    MasterLastDownloadInfo getLastCameraMasterDownloadInfo(String str) throws RemoteException;

    /**
     * Transaction 19 writes the string, then the listener binder. The reply carries no size value;
     * it holds only the exception status.
     */
    void getLatestCameraMasterDownloadSize(String str, IWebGetLatestCameraMasterDownloadSizeListener iWebGetLatestCameraMasterDownloadSizeListener) throws RemoteException;

    /**
     * Transaction 15 uses the usual layout of null-marked request, then listener.
     */
    void getLatestFirmwareInfo(WebNmsGetLatestFirmwareInfoRequest webNmsGetLatestFirmwareInfoRequest, IWebGetLatestFirmwareInfoListener iWebGetLatestFirmwareInfoListener) throws RemoteException;

    /**
     * Transaction 40 carries only the listener binder.
     */
    void getProfile(IWebGetProfileListener iWebGetProfileListener) throws RemoteException;

    /**
     * Transaction 1 sends nothing after the token and returns a null-marked WebRegisteredAccount.
     */
    WebRegisteredAccount getRegisteredAccount() throws RemoteException;

    /**
     * Transaction 36 writes the listener before the boolean flag, and case 36 must read them in
     * that order.
     */
    void getReleaseStatus(IWebGetReleaseStatusGaListener iWebGetReleaseStatusGaListener, boolean flag) throws RemoteException;

    /**
     * Transaction 4 sends a null-marked request followed by the listener binder.
     */
    void getTermsOfService(WebClmGetTermsOfServiceRequest webClmGetTermsOfServiceRequest, IWebGetTermsOfServiceListener iWebGetTermsOfServiceListener) throws RemoteException;

    /**
     * Transaction 23 returns the boolean encoded as 1 or 0.
     */
    boolean isImagesUploading() throws RemoteException;

    /**
     * Transaction 27 sends countryId as a single int, read back with readInt.
     */
    void onUpdateCountryId(int countryId) throws RemoteException;

    /**
     * Transaction 26 has no arguments and no result.
     */
    void onUpdateNisAutoUploadSetting() throws RemoteException;

    /**
     * Transaction 30 has no arguments and no result.
     */
    void pauseImagesUploading() throws RemoteException;

    /**
     * Transaction 46 writes the string, then the listener binder.
     */
    void refreshAppMemberToken(String str, IWebRefreshAppMemberTokenListener iWebRefreshAppMemberTokenListener) throws RemoteException;

    /**
     * Transaction 38 writes the listener first and the string second, unlike
     * refreshAppMemberToken.
     */
    void refreshMdata(IWebRefreshMdataListener iWebRefreshMdataListener, String str) throws RemoteException;

    /**
     * Transaction 14 uses the null-marked request followed by the listener binder.
     */
    void registerProduct(WebClmRegisterProductRequest webClmRegisterProductRequest, IWebRegisterProductListener iWebRegisterProductListener) throws RemoteException;

    /**
     * Transaction 28 sends the id as a 64-bit long.
     */
    void registerProductAutomatically(long id) throws RemoteException;

    /**
     * Transaction 16 uses the null-marked request followed by the listener binder.
     */
    void registerSmartDeviceId(WebNpnsRegisterSmartDeviceIdRequest webNpnsRegisterSmartDeviceIdRequest, IWebRegisterSmartDeviceIdListener iWebRegisterSmartDeviceIdListener) throws RemoteException;

    /**
     * Transaction 11 uses the null-marked request followed by the listener binder.
     */
    void registerTermsOfServiceAgreement(WebClmRegisterTermsOfServiceAgreementRequest webClmRegisterTermsOfServiceAgreementRequest, IWebRegisterTermsOfServiceAgreementListener iWebRegisterTermsOfServiceAgreementListener) throws RemoteException;

    /**
     * Transaction 25 sends imageId as a 64-bit long.
     */
    void registerUploadImage(long imageId) throws RemoteException;

    /**
     * Transaction 31 has no arguments and no result.
     */
    void restartImagesUploading() throws RemoteException;

    /**
     * Transaction 41 writes the listener first, then str and str2 in parameter order.
     */
    void saveProduct(IWebSaveProductListener iWebSaveProductListener, String str, String str2) throws RemoteException;

    /**
     * Transaction 35 sends one null-marked Parcelable and no listener.
     */
    void setActiveCameraConnectionStatus(ActiveCameraConnectionStatus activeCameraConnectionStatus) throws RemoteException;

    /**
     * Transaction 43 sends one null-marked Parcelable and no listener.
     */
    void setCameraConnectionMode(CameraConnectionMode cameraConnectionMode) throws RemoteException;

    /**
     * Transaction 33 sends the boolean as int 1 or 0.
     */
    void setForegroundService(boolean foreground) throws RemoteException;

    /**
     * Transaction 10 uses the null-marked request followed by the listener binder.
     */
    void signInClm(WebClmSignInRequest webClmSignInRequest, IWebSignInClmListener iWebSignInClmListener) throws RemoteException;

    /**
     * Transaction 12 carries only the listener binder.
     */
    void signInNis(IWebSignInNisListener iWebSignInNisListener) throws RemoteException;

    /**
     * Transaction 9 uses the null-marked request followed by the listener binder.
     */
    void signUpClmAndLinkNis(WebClmSignUpClmAndLinkNisRequest webClmSignUpClmAndLinkNisRequest, IWebSignUpClmAndLinkNisListener iWebSignUpClmAndLinkNisListener) throws RemoteException;

    /**
     * Transaction 7 uses the null-marked request followed by the listener binder.
     */
    void signUpClmAndNis(WebClmSignUpClmAndNisRequest webClmSignUpClmAndNisRequest, IWebSignUpClmAndNisListener iWebSignUpClmAndNisListener) throws RemoteException;

    /**
     * Transaction 24 has no arguments and no result.
     */
    void startUpload() throws RemoteException;

    /**
     * Transaction 29 sends the id as a 64-bit long, the same shape as registerProductAutomatically
     * under code 28.
     */
    void unregisterProductAutomatically(long id) throws RemoteException;

    /**
     * Transaction 17 uses the null-marked request followed by the listener binder.
     */
    void unregisterSmartDeviceId(WebNpnsUnregisterSmartDeviceIdRequest webNpnsUnregisterSmartDeviceIdRequest, IWebUnregisterSmartDeviceIdListener iWebUnregisterSmartDeviceIdListener) throws RemoteException;

    /**
     * Transaction 32 sends a single string that may be null.
     */
    void updateFromAssets(String str) throws RemoteException;

    /**
     * Holds the reading half of the null-marker convention used for Parcelable arguments.
     * Stub.onTransact uses it for each request object and status value it receives.
     */
    class _Parcel {

        /**
         * Reads the int marker first. A non-zero marker means a Parcelable follows, which the
         * given creator builds from the parcel's current position; a 0 marker returns null and
         * consumes nothing more. It must be called exactly where the writer put the marker, or
         * every later read in that transaction is shifted.
         */
        public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }

    /**
     * Server-side base class. A service subclasses Stub, implements the interface methods, and
     * hands the instance out as its binder. Incoming transactions arrive in onTransact, which
     * decodes arguments and dispatches to those methods on the subclass.
     */
    abstract class Stub extends Binder implements IWebService {

        /**
         * Client side, used when the binder belongs to another process. Each method obtains a
         * request and a reply parcel, writes the token and its arguments, calls transact with its
         * own code and flags 0 so the caller waits for the reply, then checks for a remote
         * exception and decodes any result.
         */
        public static class Proxy implements IWebService {

            /**
             * The binder of the remote Stub. Every transaction goes through it, and asBinder
             * returns it, so the Proxy keeps no other state.
             */
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Not declared by IWebService. It returns the same token that each Proxy method writes
             * at the head of its request.
             */
            public String getInterfaceDescriptor() {
                return IWebService.DESCRIPTOR;
            }

            /**
             * Reads the account from the reply using the marker layout that case 1 writes.
             */
            @Override
            public WebRegisteredAccount getRegisteredAccount() throws RemoteException {
                // Both parcels come from the platform's pool and must each be recycled exactly
                // once. The finally block does this even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token goes first so that enforceInterface on the receiving Stub accepts
                    // the request. Every Proxy method here writes it before its arguments.
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Code 1 selects getRegisteredAccount in onTransact. Flags 0 make this a
                    // blocking call that returns once the reply is filled.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // If the server wrote an exception into the reply, this rethrows it here
                    // before any result is read.
                    obtain2.readException();
                    // A non-zero marker means an account follows and is built from the reply; 0
                    // means the server returned null. The object is fully read before the finally
                    // block recycles the reply.
                    return obtain2.readInt() != 0 ? (WebRegisteredAccount) WebRegisteredAccount.CREATOR.createFromParcel(obtain2) : null;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void deleteRegisteredAccount() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Code 2 sends nothing after the token, but the reply is still checked for a
                    // remote exception.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getClmMaster(IWebGetClmMasterListener iWebGetClmMasterListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // The listener travels as a strong binder reference, which lets the receiving
                    // side call methods on the listener object that lives in this process. A null
                    // listener is written as a null binder.
                    obtain.writeStrongInterface(iWebGetClmMasterListener);
                    // Code 3 maps to getClmMaster in onTransact. The call blocks until the server
                    // method returns, even though the reply carries no value.
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getTermsOfService(WebClmGetTermsOfServiceRequest webClmGetTermsOfServiceRequest, IWebGetTermsOfServiceListener iWebGetTermsOfServiceListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Null-marker convention: 1 followed by the request's own fields, or 0 alone
                    // for null. Case 4 reverses this with _Parcel.readTypedObject.
                    if (webClmGetTermsOfServiceRequest != null) {
                        obtain.writeInt(1);
                        // Arguments are written with flag 0, whereas onTransact writes its results
                        // with flag 1, the platform's return-value flag for writeToParcel.
                        webClmGetTermsOfServiceRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The listener is written after the request because case 4 reads the marker
                    // and request first. Both sides must keep this order.
                    obtain.writeStrongInterface(iWebGetTermsOfServiceListener);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void existsClmAccount(WebClmExistsClmAccountRequest webClmExistsClmAccountRequest, IWebExistsClmAccountListener iWebExistsClmAccountListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Same layout as getTermsOfService: marker, request fields, then the listener,
                    // sent under code 5.
                    if (webClmExistsClmAccountRequest != null) {
                        obtain.writeInt(1);
                        webClmExistsClmAccountRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebExistsClmAccountListener);
                    // Code 5 must stay paired with case 5 in onTransact. Giving another method
                    // this number on one side alone would dispatch the call to the wrong
                    // implementation.
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void existsNisAccount(WebClmExistsNisAccountRequest webClmExistsNisAccountRequest, IWebExistsNisAccountListener iWebExistsNisAccountListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // A null request is still a valid call. The server receives null from
                    // readTypedObject and passes it on unchanged.
                    if (webClmExistsNisAccountRequest != null) {
                        obtain.writeInt(1);
                        webClmExistsNisAccountRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebExistsNisAccountListener);
                    // Code 6 routes to existsNisAccount. The request and listener order matches
                    // case 6.
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void signUpClmAndNis(WebClmSignUpClmAndNisRequest webClmSignUpClmAndNisRequest, IWebSignUpClmAndNisListener iWebSignUpClmAndNisListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // The request is flattened here by its own writeToParcel, and case 7 rebuilds
                    // it with WebClmSignUpClmAndNisRequest.CREATOR.
                    if (webClmSignUpClmAndNisRequest != null) {
                        obtain.writeInt(1);
                        webClmSignUpClmAndNisRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebSignUpClmAndNisListener);
                    // Code 7 routes to signUpClmAndNis in onTransact.
                    this.remote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void authenticateNis(WebClmAuthenticateNisRequest webClmAuthenticateNisRequest, IWebAuthenticateNisListener iWebAuthenticateNisListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webClmAuthenticateNisRequest != null) {
                        obtain.writeInt(1);
                        webClmAuthenticateNisRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebAuthenticateNisListener);
                    // Code 8 routes to authenticateNis. The reply is only checked for an
                    // exception.
                    this.remote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void signUpClmAndLinkNis(WebClmSignUpClmAndLinkNisRequest webClmSignUpClmAndLinkNisRequest, IWebSignUpClmAndLinkNisListener iWebSignUpClmAndLinkNisListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webClmSignUpClmAndLinkNisRequest != null) {
                        obtain.writeInt(1);
                        webClmSignUpClmAndLinkNisRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebSignUpClmAndLinkNisListener);
                    // Code 9 routes to signUpClmAndLinkNis, with the marker and request read
                    // before the listener.
                    this.remote.transact(9, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void signInClm(WebClmSignInRequest webClmSignInRequest, IWebSignInClmListener iWebSignInClmListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webClmSignInRequest != null) {
                        obtain.writeInt(1);
                        webClmSignInRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebSignInClmListener);
                    // Code 10 routes to signInClm.
                    this.remote.transact(10, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerTermsOfServiceAgreement(WebClmRegisterTermsOfServiceAgreementRequest webClmRegisterTermsOfServiceAgreementRequest, IWebRegisterTermsOfServiceAgreementListener iWebRegisterTermsOfServiceAgreementListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webClmRegisterTermsOfServiceAgreementRequest != null) {
                        obtain.writeInt(1);
                        webClmRegisterTermsOfServiceAgreementRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebRegisterTermsOfServiceAgreementListener);
                    // Code 11 routes to registerTermsOfServiceAgreement. The request uses the same
                    // null-marked layout as the other request-based calls.
                    this.remote.transact(11, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void signInNis(IWebSignInNisListener iWebSignInNisListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // No request object here, so the listener binder is the only thing after the
                    // token, and case 12 reads only a binder.
                    obtain.writeStrongInterface(iWebSignInNisListener);
                    this.remote.transact(12, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getClmUser(IWebGetClmUserListener iWebGetClmUserListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeStrongInterface(iWebGetClmUserListener);
                    // Code 13 routes to getClmUser, with the listener as the sole argument.
                    this.remote.transact(13, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerProduct(WebClmRegisterProductRequest webClmRegisterProductRequest, IWebRegisterProductListener iWebRegisterProductListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webClmRegisterProductRequest != null) {
                        obtain.writeInt(1);
                        webClmRegisterProductRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebRegisterProductListener);
                    // Code 14 routes to registerProduct.
                    this.remote.transact(14, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getLatestFirmwareInfo(WebNmsGetLatestFirmwareInfoRequest webNmsGetLatestFirmwareInfoRequest, IWebGetLatestFirmwareInfoListener iWebGetLatestFirmwareInfoListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webNmsGetLatestFirmwareInfoRequest != null) {
                        obtain.writeInt(1);
                        webNmsGetLatestFirmwareInfoRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebGetLatestFirmwareInfoListener);
                    // Code 15 routes to getLatestFirmwareInfo.
                    this.remote.transact(15, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerSmartDeviceId(WebNpnsRegisterSmartDeviceIdRequest webNpnsRegisterSmartDeviceIdRequest, IWebRegisterSmartDeviceIdListener iWebRegisterSmartDeviceIdListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webNpnsRegisterSmartDeviceIdRequest != null) {
                        obtain.writeInt(1);
                        webNpnsRegisterSmartDeviceIdRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebRegisterSmartDeviceIdListener);
                    // Code 16 routes to registerSmartDeviceId.
                    this.remote.transact(16, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void unregisterSmartDeviceId(WebNpnsUnregisterSmartDeviceIdRequest webNpnsUnregisterSmartDeviceIdRequest, IWebUnregisterSmartDeviceIdListener iWebUnregisterSmartDeviceIdListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    if (webNpnsUnregisterSmartDeviceIdRequest != null) {
                        obtain.writeInt(1);
                        webNpnsUnregisterSmartDeviceIdRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongInterface(iWebUnregisterSmartDeviceIdListener);
                    // Code 17 routes to unregisterSmartDeviceId. It has the same layout as code 16
                    // with a different request type.
                    this.remote.transact(17, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public MasterLastDownloadInfo getLastCameraMasterDownloadInfo(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // writeString accepts null, and readString on the server side yields null
                    // again, so no separate marker is needed for strings.
                    obtain.writeString(str);
                    this.remote.transact(18, obtain, obtain2, 0);
                    obtain2.readException();
                    // The marker written by case 18 decides the result: 0 gives null, and any
                    // other value builds the info from the bytes that follow.
                    return obtain2.readInt() != 0 ? (MasterLastDownloadInfo) MasterLastDownloadInfo.CREATOR.createFromParcel(obtain2) : null;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getLatestCameraMasterDownloadSize(String str, IWebGetLatestCameraMasterDownloadSizeListener iWebGetLatestCameraMasterDownloadSizeListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeString(str);
                    // The string is written before the listener because case 19 calls readString
                    // before readStrongBinder.
                    obtain.writeStrongInterface(iWebGetLatestCameraMasterDownloadSizeListener);
                    this.remote.transact(19, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void downloadLatestCameraMaster(String str, IWebDownloadLatestCameraMasterListener iWebDownloadLatestCameraMasterListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeString(str);
                    // Code 20 uses the same string-then-listener layout as code 19.
                    obtain.writeStrongInterface(iWebDownloadLatestCameraMasterListener);
                    this.remote.transact(20, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public List<MasterCameraCategory> findAllCategories(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeString(str);
                    this.remote.transact(21, obtain, obtain2, 0);
                    obtain2.readException();
                    // createTypedArrayList reads the count written by case 21: -1 gives null, and
                    // otherwise it reads that many entries, each behind its own marker, so null
                    // elements survive. For example, a list of A and null arrives as 2, 1, A's
                    // fields, 0, and is rebuilt with A first and null second.
                    return obtain2.createTypedArrayList(MasterCameraCategory.CREATOR);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public MasterCamera findCameraByModelNumber(String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // The two strings go in parameter order. Case 22 reads them back in the same
                    // order because Java evaluates call arguments left to right.
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    this.remote.transact(22, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0 ? (MasterCamera) MasterCamera.CREATOR.createFromParcel(obtain2) : null;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isImagesUploading() throws RemoteException {
                // Starts false and becomes true only when the reply int is non-zero. Case 23
                // writes 1 or 0.
                boolean result = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    this.remote.transact(23, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void startUpload() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Code 24 sends only the token, and the reply is checked for an exception.
                    this.remote.transact(24, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerUploadImage(long imageId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // The id travels as a 64-bit long and is read back with readLong in case 25,
                    // so values outside int range are kept intact.
                    obtain.writeLong(imageId);
                    this.remote.transact(25, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onUpdateNisAutoUploadSetting() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    this.remote.transact(26, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onUpdateCountryId(int countryId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Read back with readInt in case 27 and passed on unchanged.
                    obtain.writeInt(countryId);
                    this.remote.transact(27, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerProductAutomatically(long id) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeLong(id);
                    // Code 28 maps to registerProductAutomatically, and code 29 below maps to its
                    // unregister counterpart. Both send a single long.
                    this.remote.transact(28, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void unregisterProductAutomatically(long id) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeLong(id);
                    this.remote.transact(29, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void pauseImagesUploading() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Code 30 pauses and code 31 restarts. Neither carries arguments.
                    this.remote.transact(30, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void restartImagesUploading() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    this.remote.transact(31, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void updateFromAssets(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeString(str);
                    // Code 32 sends one possibly-null string.
                    this.remote.transact(32, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setForegroundService(boolean foreground) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // The boolean is encoded as 1 or 0. Case 33 treats any non-zero int as true.
                    obtain.writeInt(foreground ? 1 : 0);
                    this.remote.transact(33, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean getFgsTimeout() throws RemoteException {
                boolean result = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    this.remote.transact(34, obtain, obtain2, 0);
                    obtain2.readException();
                    // Any non-zero reply int is taken as true.
                    if (obtain2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setActiveCameraConnectionStatus(ActiveCameraConnectionStatus activeCameraConnectionStatus) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Null-marked like the request objects, but no listener follows, so case 35
                    // reads just this one value.
                    if (activeCameraConnectionStatus != null) {
                        obtain.writeInt(1);
                        activeCameraConnectionStatus.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(35, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getReleaseStatus(IWebGetReleaseStatusGaListener iWebGetReleaseStatusGaListener, boolean flag) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Here the listener is written before the flag, the reverse of the
                    // argument-then-listener order used elsewhere. Case 36 reads the binder first
                    // for this reason.
                    obtain.writeStrongInterface(iWebGetReleaseStatusGaListener);
                    obtain.writeInt(flag ? 1 : 0);
                    this.remote.transact(36, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void generateDeviceUuid(IWebGenerateDeviceUuidListener iWebGenerateDeviceUuidListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeStrongInterface(iWebGenerateDeviceUuidListener);
                    // Code 37 carries only the listener binder.
                    this.remote.transact(37, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void refreshMdata(IWebRefreshMdataListener iWebRefreshMdataListener, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // The listener is written first and the string second, and case 38 reads them
                    // in that order through its argument list.
                    obtain.writeStrongInterface(iWebRefreshMdataListener);
                    obtain.writeString(str);
                    this.remote.transact(38, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void checkSoftTokenEnable(IWebCheckSoftTokenEnableListener iWebCheckSoftTokenEnableListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Code 39 carries only the listener binder.
                    obtain.writeStrongInterface(iWebCheckSoftTokenEnableListener);
                    this.remote.transact(39, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getProfile(IWebGetProfileListener iWebGetProfileListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeStrongInterface(iWebGetProfileListener);
                    // Code 40 carries only the listener binder.
                    this.remote.transact(40, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void saveProduct(IWebSaveProductListener iWebSaveProductListener, String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Layout for code 41: listener binder, then str, then str2. Reordering these
                    // writes would swap what the server receives.
                    obtain.writeStrongInterface(iWebSaveProductListener);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    this.remote.transact(41, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getGaApiKey() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    this.remote.transact(42, obtain, obtain2, 0);
                    obtain2.readException();
                    // The key is read as a bare string straight after the exception status. No
                    // presence marker precedes it, matching case 42.
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setCameraConnectionMode(CameraConnectionMode cameraConnectionMode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Null-marked in the same way as setActiveCameraConnectionStatus, and read by
                    // case 43 with readTypedObject.
                    if (cameraConnectionMode != null) {
                        obtain.writeInt(1);
                        cameraConnectionMode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(43, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getAdminToken(IWebGetAdminTokenListener iWebGetAdminTokenListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    obtain.writeStrongInterface(iWebGetAdminTokenListener);
                    // Code 44 carries only the listener binder.
                    this.remote.transact(44, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getAppMemberToken(String str, String str2, IWebGetAppMemberTokenListener iWebGetAppMemberTokenListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // Both strings precede the listener for code 45. Case 45 reads str and then
                    // str2 before the binder.
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeStrongInterface(iWebGetAppMemberTokenListener);
                    this.remote.transact(45, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void refreshAppMemberToken(String str, IWebRefreshAppMemberTokenListener iWebRefreshAppMemberTokenListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebService.DESCRIPTOR);
                    // For code 46 the string precedes the listener binder.
                    obtain.writeString(str);
                    obtain.writeStrongInterface(iWebRefreshAppMemberTokenListener);
                    this.remote.transact(46, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on this binder
         * returns it. This registration is what lets asInterface skip the Proxy within the same
         * process.
         */
        public Stub() {
            attachInterface(this, IWebService.DESCRIPTOR);
        }

        /**
         * Turns a raw binder into an IWebService. Null stays null. A binder whose local interface
         * is an IWebService, meaning a Stub in this process, is returned as itself so calls run
         * directly without parcels. Anything else, whether a remote binder or a local one
         * registered under a non-IWebService object, is wrapped in a new Proxy.
         */
        public static IWebService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(IWebService.DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IWebService)) {
                return new Proxy(iBinder);
            }
            return (IWebService) localInterface;
        }

        /**
         * A Stub is its own binder, so this returns the instance itself.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. Each case reads its arguments in the order the
         * matching Proxy method wrote them, calls the subclass's implementation, writes a
         * no-exception header and then any result, and returns true to report that the code was
         * handled.
         */
        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // Every user transaction code must carry this interface's token
            if (code >= 1 && code <= 16777215) {
                // enforceInterface throws when the leading token differs from DESCRIPTOR, so a
                // mismatched request never reaches the switch. Codes outside this range, including
                // the descriptor query handled below, skip the check.
                parcel.enforceInterface(IWebService.DESCRIPTOR);
            }
            // Used only by case 36, where it holds the decoded boolean argument.
            boolean flag = false;
            switch (code) {
                case 1:
                    WebRegisteredAccount registeredAccount = getRegisteredAccount();
                    // The no-exception header is written before the result because the Proxy calls
                    // readException before it reads anything else.
                    parcel2.writeNoException();
                    if (registeredAccount != null) {
                        parcel2.writeInt(1);
                        // Written with flag 1, the platform's return-value flag for writeToParcel,
                        // after a 1 marker that the Proxy checks.
                        registeredAccount.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 2:
                    deleteRegisteredAccount();
                    parcel2.writeNoException();
                    return true;
                case 3:
                    // The listener binder is converted back to an interface object before the
                    // call, and the implementation receives that object.
                    getClmMaster(IWebGetClmMasterListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 4:
                    // readTypedObject consumes the marker and request before readStrongBinder
                    // reads the listener. Left-to-right argument evaluation keeps this in the
                    // order the Proxy wrote.
                    getTermsOfService((WebClmGetTermsOfServiceRequest) _Parcel.readTypedObject(parcel, WebClmGetTermsOfServiceRequest.CREATOR), IWebGetTermsOfServiceListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 5:
                    // Mirrors the Proxy's existsClmAccount: marked request, then listener.
                    existsClmAccount((WebClmExistsClmAccountRequest) _Parcel.readTypedObject(parcel, WebClmExistsClmAccountRequest.CREATOR), IWebExistsClmAccountListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 6:
                    existsNisAccount((WebClmExistsNisAccountRequest) _Parcel.readTypedObject(parcel, WebClmExistsNisAccountRequest.CREATOR), IWebExistsNisAccountListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 7:
                    // The request may arrive as null when the caller passed null, since
                    // readTypedObject returns null for a 0 marker.
                    signUpClmAndNis((WebClmSignUpClmAndNisRequest) _Parcel.readTypedObject(parcel, WebClmSignUpClmAndNisRequest.CREATOR), IWebSignUpClmAndNisListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 8:
                    authenticateNis((WebClmAuthenticateNisRequest) _Parcel.readTypedObject(parcel, WebClmAuthenticateNisRequest.CREATOR), IWebAuthenticateNisListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 9:
                    signUpClmAndLinkNis((WebClmSignUpClmAndLinkNisRequest) _Parcel.readTypedObject(parcel, WebClmSignUpClmAndLinkNisRequest.CREATOR), IWebSignUpClmAndLinkNisListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 10:
                    // Same request-then-listener decoding as cases 4 to 9, here for signInClm.
                    signInClm((WebClmSignInRequest) _Parcel.readTypedObject(parcel, WebClmSignInRequest.CREATOR), IWebSignInClmListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 11:
                    registerTermsOfServiceAgreement((WebClmRegisterTermsOfServiceAgreementRequest) _Parcel.readTypedObject(parcel, WebClmRegisterTermsOfServiceAgreementRequest.CREATOR), IWebRegisterTermsOfServiceAgreementListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 12:
                    // Reads only a binder, because the Proxy's signInNis writes nothing else after
                    // the token.
                    signInNis(IWebSignInNisListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 13:
                    getClmUser(IWebGetClmUserListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 14:
                    // Rebuilds the request with WebClmRegisterProductRequest.CREATOR, so its
                    // writeToParcel and CREATOR must agree field by field.
                    registerProduct((WebClmRegisterProductRequest) _Parcel.readTypedObject(parcel, WebClmRegisterProductRequest.CREATOR), IWebRegisterProductListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 15:
                    getLatestFirmwareInfo((WebNmsGetLatestFirmwareInfoRequest) _Parcel.readTypedObject(parcel, WebNmsGetLatestFirmwareInfoRequest.CREATOR), IWebGetLatestFirmwareInfoListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 16:
                    // Cases 16 and 17 differ only in request type and target method.
                    registerSmartDeviceId((WebNpnsRegisterSmartDeviceIdRequest) _Parcel.readTypedObject(parcel, WebNpnsRegisterSmartDeviceIdRequest.CREATOR), IWebRegisterSmartDeviceIdListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 17:
                    unregisterSmartDeviceId((WebNpnsUnregisterSmartDeviceIdRequest) _Parcel.readTypedObject(parcel, WebNpnsUnregisterSmartDeviceIdRequest.CREATOR), IWebUnregisterSmartDeviceIdListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 18:
                    // The string is read first, the call is made, and the result is written behind
                    // a marker that the Proxy checks before building it.
                    MasterLastDownloadInfo lastCameraMasterDownloadInfo = getLastCameraMasterDownloadInfo(parcel.readString());
                    parcel2.writeNoException();
                    if (lastCameraMasterDownloadInfo != null) {
                        parcel2.writeInt(1);
                        lastCameraMasterDownloadInfo.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 19:
                    getLatestCameraMasterDownloadSize(parcel.readString(), IWebGetLatestCameraMasterDownloadSizeListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 20:
                    downloadLatestCameraMaster(parcel.readString(), IWebDownloadLatestCameraMasterListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 21:
                    List<MasterCameraCategory> findAllCategories = findAllCategories(parcel.readString());
                    parcel2.writeNoException();
                    if (findAllCategories == null) {
                        // -1 is the count that createTypedArrayList on the Proxy side turns into a
                        // null list.
                        parcel2.writeInt(-1);
                    } else {
                        int size = findAllCategories.size();
                        // The size goes first, so the reader knows how many marked elements
                        // follow. An empty list is written as just 0.
                        parcel2.writeInt(size);
                        for (int index = 0; index < size; index++) {
                            MasterCameraCategory masterCameraCategory = (MasterCameraCategory) findAllCategories.get(index);
                            // Each element gets its own marker. For example, three elements with a
                            // null in the middle are written as 3, 1, fields, 0, 1, fields.
                            if (masterCameraCategory != null) {
                                parcel2.writeInt(1);
                                masterCameraCategory.writeToParcel(parcel2, 1);
                            } else {
                                parcel2.writeInt(0);
                            }
                        }
                    }
                    return true;
                case 22:
                    // The two readString calls run left to right, so the first string written
                    // becomes str and the second becomes str2.
                    MasterCamera findCameraByModelNumber = findCameraByModelNumber(parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    if (findCameraByModelNumber != null) {
                        parcel2.writeInt(1);
                        findCameraByModelNumber.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 23:
                    boolean isImagesUploading = isImagesUploading();
                    parcel2.writeNoException();
                    // The boolean is encoded as 1 or 0 after the header, and the Proxy maps
                    // non-zero to true.
                    parcel2.writeInt(isImagesUploading ? 1 : 0);
                    return true;
                case 24:
                    startUpload();
                    parcel2.writeNoException();
                    return true;
                case 25:
                    // Reads the 64-bit id written by writeLong in the Proxy.
                    registerUploadImage(parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                case 26:
                    onUpdateNisAutoUploadSetting();
                    parcel2.writeNoException();
                    return true;
                case 27:
                    // Reads the single int written by onUpdateCountryId in the Proxy.
                    onUpdateCountryId(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 28:
                    registerProductAutomatically(parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                case 29:
                    unregisterProductAutomatically(parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                case 30:
                    pauseImagesUploading();
                    parcel2.writeNoException();
                    return true;
                case 31:
                    restartImagesUploading();
                    parcel2.writeNoException();
                    return true;
                case 32:
                    updateFromAssets(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 33:
                    // Non-zero means true, matching the Proxy's 1 or 0 encoding.
                    boolean foreground = parcel.readInt() != 0;
                    setForegroundService(foreground);
                    parcel2.writeNoException();
                    return true;
                case 34:
                    boolean fgsTimeout = getFgsTimeout();
                    parcel2.writeNoException();
                    parcel2.writeInt(fgsTimeout ? 1 : 0);
                    return true;
                case 35:
                    // Accepts a null status when the marker is 0 and passes it on unchanged.
                    setActiveCameraConnectionStatus((ActiveCameraConnectionStatus) _Parcel.readTypedObject(parcel, ActiveCameraConnectionStatus.CREATOR));
                    parcel2.writeNoException();
                    return true;
                case 36:
                    // The binder must be read before the int because the Proxy wrote the listener
                    // first.
                    IWebGetReleaseStatusGaListener asInterface = IWebGetReleaseStatusGaListener.Stub.asInterface(parcel.readStrongBinder());
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    getReleaseStatus(asInterface, flag);
                    parcel2.writeNoException();
                    return true;
                case 37:
                    generateDeviceUuid(IWebGenerateDeviceUuidListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 38:
                    // Listener first, then string, evaluated left to right to match the Proxy's
                    // writes.
                    refreshMdata(IWebRefreshMdataListener.Stub.asInterface(parcel.readStrongBinder()), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 39:
                    checkSoftTokenEnable(IWebCheckSoftTokenEnableListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 40:
                    getProfile(IWebGetProfileListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 41:
                    // Reads the listener, then str, then str2, in the same order as the Proxy's
                    // saveProduct.
                    saveProduct(IWebSaveProductListener.Stub.asInterface(parcel.readStrongBinder()), parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 42:
                    String gaApiKey = getGaApiKey();
                    parcel2.writeNoException();
                    // Written bare, with no marker. A null key goes through writeString and reads
                    // back as null.
                    parcel2.writeString(gaApiKey);
                    return true;
                case 43:
                    // Decoded with the same null-marker helper used for the request objects.
                    setCameraConnectionMode((CameraConnectionMode) _Parcel.readTypedObject(parcel, CameraConnectionMode.CREATOR));
                    parcel2.writeNoException();
                    return true;
                case 44:
                    getAdminToken(IWebGetAdminTokenListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 45:
                    // Reads both strings before the listener, matching getAppMemberToken in the
                    // Proxy.
                    getAppMemberToken(parcel.readString(), parcel.readString(), IWebGetAppMemberTokenListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 46:
                    refreshAppMemberToken(parcel.readString(), IWebRefreshAppMemberTokenListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                // This code lies above the range checked at the top, so no token is required. The
                // reply holds only the descriptor string, with no exception header, which lets any
                // caller ask which interface this binder implements.
                case 1598968902:
                    parcel2.writeString(IWebService.DESCRIPTOR);
                    return true;
                default:
                    // Codes this interface does not define go to Binder's own handling, which
                    // deals with platform codes and reports other codes as not handled.
                    return super.onTransact(code, parcel, parcel2, flags);
            }
        }
    }

    /**
     * Implementation in which every method does nothing. Void methods ignore their arguments and
     * never call any listener, query methods return null or false, and asBinder returns null.
     */
    class Default implements IWebService {
        @Override
        public IBinder asBinder() {
            // No binder backs this object, so there is nothing to send to another process.
            return null;
        }

        /**
         * The listener is never called here, so a caller relying on a callback from it gets none.
         */
        @Override
        public void authenticateNis(WebClmAuthenticateNisRequest webClmAuthenticateNisRequest,
                IWebAuthenticateNisListener iWebAuthenticateNisListener) throws RemoteException {
        }

        @Override
        public void checkSoftTokenEnable(IWebCheckSoftTokenEnableListener iWebCheckSoftTokenEnableListener)
                throws RemoteException {
        }

        @Override
        public void deleteRegisteredAccount() throws RemoteException {
        }

        @Override
        public void downloadLatestCameraMaster(String str,
                IWebDownloadLatestCameraMasterListener iWebDownloadLatestCameraMasterListener) throws RemoteException {
        }

        @Override
        public void existsClmAccount(WebClmExistsClmAccountRequest webClmExistsClmAccountRequest,
                IWebExistsClmAccountListener iWebExistsClmAccountListener) throws RemoteException {
        }

        @Override
        public void existsNisAccount(WebClmExistsNisAccountRequest webClmExistsNisAccountRequest,
                IWebExistsNisAccountListener iWebExistsNisAccountListener) throws RemoteException {
        }

        @Override
        public List<MasterCameraCategory> findAllCategories(String str) throws RemoteException {
            // Callers get null here rather than an empty list.
            return null;
        }

        @Override
        public MasterCamera findCameraByModelNumber(String str, String str2) throws RemoteException {
            // Returns null for any model number.
            return null;
        }

        @Override
        public void generateDeviceUuid(IWebGenerateDeviceUuidListener iWebGenerateDeviceUuidListener)
                throws RemoteException {
        }

        @Override
        public void getAdminToken(IWebGetAdminTokenListener iWebGetAdminTokenListener) throws RemoteException {
        }

        @Override
        public void getAppMemberToken(String str, String str2, IWebGetAppMemberTokenListener iWebGetAppMemberTokenListener)
                throws RemoteException {
        }

        @Override
        public void getClmMaster(IWebGetClmMasterListener iWebGetClmMasterListener) throws RemoteException {
        }

        @Override
        public void getClmUser(IWebGetClmUserListener iWebGetClmUserListener) throws RemoteException {
        }

        @Override
        public boolean getFgsTimeout() throws RemoteException {
            // Reports false unconditionally.
            return false;
        }

        @Override
        public String getGaApiKey() throws RemoteException {
            // Returns null, the same value a remote null key would produce through the Proxy.
            return null;
        }

        @Override
        public MasterLastDownloadInfo getLastCameraMasterDownloadInfo(String str) throws RemoteException {
            return null;
        }

        @Override
        public void getLatestCameraMasterDownloadSize(String str,
                IWebGetLatestCameraMasterDownloadSizeListener iWebGetLatestCameraMasterDownloadSizeListener)
                throws RemoteException {
        }

        @Override
        public void getLatestFirmwareInfo(WebNmsGetLatestFirmwareInfoRequest webNmsGetLatestFirmwareInfoRequest,
                IWebGetLatestFirmwareInfoListener iWebGetLatestFirmwareInfoListener) throws RemoteException {
        }

        @Override
        public void getProfile(IWebGetProfileListener iWebGetProfileListener) throws RemoteException {
        }

        @Override
        public WebRegisteredAccount getRegisteredAccount() throws RemoteException {
            // Returns null, as if no account were registered.
            return null;
        }

        @Override
        public void getReleaseStatus(IWebGetReleaseStatusGaListener iWebGetReleaseStatusGaListener, boolean flag)
                throws RemoteException {
        }

        @Override
        public void getTermsOfService(WebClmGetTermsOfServiceRequest webClmGetTermsOfServiceRequest,
                IWebGetTermsOfServiceListener iWebGetTermsOfServiceListener) throws RemoteException {
        }

        @Override
        public boolean isImagesUploading() throws RemoteException {
            // Reports that no upload is in progress, whatever state was set earlier.
            return false;
        }

        @Override
        public void onUpdateCountryId(int countryId) throws RemoteException {
        }

        @Override
        public void onUpdateNisAutoUploadSetting() throws RemoteException {
        }

        @Override
        public void pauseImagesUploading() throws RemoteException {
        }

        @Override
        public void refreshAppMemberToken(String str, IWebRefreshAppMemberTokenListener iWebRefreshAppMemberTokenListener)
                throws RemoteException {
        }

        @Override
        public void refreshMdata(IWebRefreshMdataListener iWebRefreshMdataListener, String str) throws RemoteException {
        }

        @Override
        public void registerProduct(WebClmRegisterProductRequest webClmRegisterProductRequest,
                IWebRegisterProductListener iWebRegisterProductListener) throws RemoteException {
        }

        @Override
        public void registerProductAutomatically(long id) throws RemoteException {
        }

        @Override
        public void registerSmartDeviceId(WebNpnsRegisterSmartDeviceIdRequest webNpnsRegisterSmartDeviceIdRequest,
                IWebRegisterSmartDeviceIdListener iWebRegisterSmartDeviceIdListener) throws RemoteException {
        }

        @Override
        public void registerTermsOfServiceAgreement(
                WebClmRegisterTermsOfServiceAgreementRequest webClmRegisterTermsOfServiceAgreementRequest,
                IWebRegisterTermsOfServiceAgreementListener iWebRegisterTermsOfServiceAgreementListener)
                throws RemoteException {
        }

        /**
         * The id is ignored, so registering an image here has no effect.
         */
        @Override
        public void registerUploadImage(long imageId) throws RemoteException {
        }

        @Override
        public void restartImagesUploading() throws RemoteException {
        }

        @Override
        public void saveProduct(IWebSaveProductListener iWebSaveProductListener, String str, String str2)
                throws RemoteException {
        }

        @Override
        public void setActiveCameraConnectionStatus(ActiveCameraConnectionStatus activeCameraConnectionStatus)
                throws RemoteException {
        }

        @Override
        public void setCameraConnectionMode(CameraConnectionMode cameraConnectionMode) throws RemoteException {
        }

        /**
         * The flag is ignored. getFgsTimeout in this class still returns false afterwards.
         */
        @Override
        public void setForegroundService(boolean foreground) throws RemoteException {
        }

        @Override
        public void signInClm(WebClmSignInRequest webClmSignInRequest, IWebSignInClmListener iWebSignInClmListener)
                throws RemoteException {
        }

        @Override
        public void signInNis(IWebSignInNisListener iWebSignInNisListener) throws RemoteException {
        }

        @Override
        public void signUpClmAndLinkNis(WebClmSignUpClmAndLinkNisRequest webClmSignUpClmAndLinkNisRequest,
                IWebSignUpClmAndLinkNisListener iWebSignUpClmAndLinkNisListener) throws RemoteException {
        }

        @Override
        public void signUpClmAndNis(WebClmSignUpClmAndNisRequest webClmSignUpClmAndNisRequest,
                IWebSignUpClmAndNisListener iWebSignUpClmAndNisListener) throws RemoteException {
        }

        @Override
        public void startUpload() throws RemoteException {
        }

        @Override
        public void unregisterProductAutomatically(long id) throws RemoteException {
        }

        @Override
        public void unregisterSmartDeviceId(WebNpnsUnregisterSmartDeviceIdRequest webNpnsUnregisterSmartDeviceIdRequest,
                IWebUnregisterSmartDeviceIdListener iWebUnregisterSmartDeviceIdListener) throws RemoteException {
        }

        /**
         * The string argument is ignored.
         */
        @Override
        public void updateFromAssets(String str) throws RemoteException {
        }
    }
}
