/*
 * Web client for two remote services: a latest-firmware lookup and push notification device
 * registration. Each synchronous method builds a new OkHttpClient from a component's clock,
 * creates the API object for a fixed server URL and copies the app-level request into the web
 * client's request type. It then passes a callback, which wraps the given listener in holder
 * objects, to the API call. The Async variants start a new Thread running an ActionRunnable with
 * this client, the request, the listener and a different integer per method. Both constructor
 * components are cast to concrete types on every call.
 */
package solreza.backend;

import okhttp3.OkHttpClient;
import app.camera.control.ActionRunnable;

import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsAppInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsProductInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsRegisterSmartDeviceIdRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsUnregisterSmartDeviceIdRequest;
import com.belvelia.solreza.cmru.backend.data.repositories.web.nms.NmsGetFirmwareInformationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterSmartDeviceIdListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebUnregisterSmartDeviceIdListener;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.webclient.nms.apis.NmsFirmwareInformationApi;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationRequest;
import com.belvelia.solreza.cmru.webclient.npns.apis.NpnsPushNotificationApi;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdRequest;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdRequest;

import java.util.ArrayList;
import java.util.List;

public final class NmsNpnsWebClient {
    public final NmsComponent nmsComponent;

    public final Marker npnsComponent;

    public static final BackendLogger LOGGER = new BackendLogger(NmsNpnsWebClient.class);

    public NmsNpnsWebClient(NmsComponent nmsComponent, Marker npnsComponent){
        this.nmsComponent = nmsComponent;
        this.npnsComponent = npnsComponent;
    }

    /**
     * Each call starts a new thread and returns at once; nothing here waits for or joins it.
     */
    public final void getLatestFirmwareInfoAsync(WebNmsGetLatestFirmwareInfoRequest request, IWebGetLatestFirmwareInfoListener iWebGetLatestFirmwareInfoListener) {
        (new Thread(new ActionRunnable(this, request, iWebGetLatestFirmwareInfoListener, 10))).start();
    }

    /**
     * The component is cast to NmsAuthenticationHolder and its repository to NmsRepositoryAdapter,
     * so other implementations throw ClassCastException before any request is built.
     */
    public final void getLatestFirmwareInfo(final WebNmsGetLatestFirmwareInfoRequest request, IWebGetLatestFirmwareInfoListener iWebGetLatestFirmwareInfoListener) {
        final NmsAuthenticationHolder nmsComponent = (NmsAuthenticationHolder) this.nmsComponent;
        final FirmwareInfoListenerHolder firmwareInfoListenerHolder = new FirmwareInfoListenerHolder(this, iWebGetLatestFirmwareInfoListener);
        final GetLatestFirmwareInfoSubscriber getLatestFirmwareInfoSubscriber;
        NmsRepositoryAdapter nmsRepository= (NmsRepositoryAdapter)nmsComponent.nmsRepository;
        // Validation failures found before sending are reported through this reporter, which wraps
        // the listener holder.
        FirmwareInfoErrorReporter iNmsErrorReporter = new FirmwareInfoErrorReporter(firmwareInfoListenerHolder);

        final OkHttpClient client = ConfigBuilder.build(nmsComponent.clock);

        String serverUrl;

        // The repository's region check selects which of the two server URLs the API object below
        // uses.
        if(nmsRepository.repository.isChinaRegion()){
            serverUrl = "https://firmware-cn.example/";
        }else{
            serverUrl = "https://firmware.example/";
        }
        final NmsFirmwareInformationApi nmsFirmwareInformationApi = new NmsFirmwareInformationApi(serverUrl, client);

        final WebNmsAppInfo appInfo = request.getAppInfo();

        List<NmsGetLatestFirmwareInformationRequest.ProductInfo> productInfoList = new ArrayList<>();
        // Products with an empty name or firmware version are logged and skipped; for example,
        // three products where one has an empty version yield two entries.
        for (WebNmsProductInfo product : request.getProductInfoList()) {
            if (product.getProductName().equals("") || product.getFwVersion().equals("")) {
                NmsRepositoryAdapter.logger.e("ProductName or FwVersion is no data.");
                continue;
            }
            productInfoList.add(new NmsGetLatestFirmwareInformationRequest.ProductInfo(product.getProductName(), product.getFwVersion()));
        }
        // If the caller sent no products or every product was skipped, PARAMETERS_MISSING_ERROR is
        // reported and no request is sent.
        if(productInfoList.isEmpty()) {
            iNmsErrorReporter.reportError(NmsGetFirmwareInformationRepository.ErrorType.PARAMETERS_MISSING_ERROR);
            NmsRepositoryAdapter.logger.e("productInfoList No List");
            return;
        }

        // The interface info is a fixed pair of strings; the app info is copied field by field
        // from the caller's request.
        final NmsGetLatestFirmwareInformationRequest nmsGetLatestFirmwareInformationRequest = new NmsGetLatestFirmwareInformationRequest(new NmsGetLatestFirmwareInformationRequest.InterfaceInfo("fwupdate", "01.00.00"), new NmsGetLatestFirmwareInformationRequest.AppInfo(appInfo.getAppName(), appInfo.getAppVersion(), appInfo.getAppLanguage(), appInfo.getOsName(), appInfo.getOsVersion(), appInfo.getOsLocale()), productInfoList);

        // Created only after validation passes, with the repository adapter and the same error
        // reporter.
        getLatestFirmwareInfoSubscriber = new GetLatestFirmwareInfoSubscriber(nmsRepository, iNmsErrorReporter);

        nmsFirmwareInformationApi.getLatestFirmwareInformation(nmsGetLatestFirmwareInformationRequest).c(getLatestFirmwareInfoSubscriber);
    }

    /**
     * The npns component must be an NpnsSessionHolder and its session an NpnsLoggerHolder,
     * otherwise the casts throw ClassCastException.
     */
    public final void registerSmartDeviceId(WebNpnsRegisterSmartDeviceIdRequest request, IWebRegisterSmartDeviceIdListener listener) {
        final Marker component = this.npnsComponent;
        final SmartDeviceIdCallbackHolder smartDeviceIdCallbackHolder = new SmartDeviceIdCallbackHolder(listener);

        NpnsSessionHolder holder = (NpnsSessionHolder)component;
        final BackendMarkerInterface3 session = holder.session;

        final OkHttpClient client = ConfigBuilder.build(holder.clock);

        final NpnsPushNotificationApi npnsPushNotificationApi = new NpnsPushNotificationApi("https://notifications.example/", client);
        // Copies the platform, token, account id, country code and language code from the app
        // request into the push API's register request.
        NpnsRegisterDeviceIdRequest nmsRegisterDeviceIdRequest = new NpnsRegisterDeviceIdRequest(request.getPlatform(), request.getPlatformToken(), request.getNikonId(), request.getCountryCode(), request.getLanguageCode());

        // The listener is wrapped twice, first in SmartDeviceIdCallbackHolder and then in
        // ImageInfoHolder, before going into the callback together with the logger holder.
        ImageInfoHolder registerSmartDeviceIdCallback = new ImageInfoHolder(smartDeviceIdCallbackHolder);

        NpnsLoggerHolder loggerHolder = (NpnsLoggerHolder)session;

        npnsPushNotificationApi.registerSmartDeviceId(nmsRegisterDeviceIdRequest).c(new RegisterSmartDeviceIdCallback(loggerHolder, registerSmartDeviceIdCallback));

    }

    /**
     * Follows the same steps as registerSmartDeviceId against the same fixed URL, but the delete
     * request carries only the platform and platform token.
     */
    public final void unregisterSmartDeviceId(WebNpnsUnregisterSmartDeviceIdRequest request, IWebUnregisterSmartDeviceIdListener listener) {
        Marker component = this.npnsComponent;
        WebUnregisterSmartDeviceIdHolder holder = new WebUnregisterSmartDeviceIdHolder(listener);

        NpnsSessionHolder sessionHolder = (NpnsSessionHolder)component;
        BackendMarkerInterface3 session = sessionHolder.session;

        OkHttpClient client = ConfigBuilder.build(sessionHolder.clock);

        NpnsPushNotificationApi pushNotificationApi = new NpnsPushNotificationApi("https://notifications.example/", client);
        NpnsDeleteDeviceIdRequest deleteDeviceIdRequest = new NpnsDeleteDeviceIdRequest(request.getPlatform(), request.getPlatformToken());
        ConnectionHolder closeConnectionListener = new ConnectionHolder(holder);
        NpnsLoggerHolder loggerHolder = (NpnsLoggerHolder)session;

        pushNotificationApi.unregisterSmartDeviceId(deleteDeviceIdRequest).c(new UnregisterSmartDeviceIdCallback(loggerHolder, closeConnectionListener));
    }

    /**
     * Like getLatestFirmwareInfoAsync, each call starts its own thread, here with a different
     * integer.
     */
    public final void registerSmartDeviceIdAsync(WebNpnsRegisterSmartDeviceIdRequest request, IWebRegisterSmartDeviceIdListener listener) {
        (new Thread(new ActionRunnable(this, request, listener, 9))).start();
    }

    /**
     * Same thread-per-call pattern, with a third integer.
     */
    public final void unregisterSmartDeviceIdAsync(WebNpnsUnregisterSmartDeviceIdRequest request, IWebUnregisterSmartDeviceIdListener listener) {
        (new Thread(new ActionRunnable(this, request, listener, 11))).start();
    }
}
