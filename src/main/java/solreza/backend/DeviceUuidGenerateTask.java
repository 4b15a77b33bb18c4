/*
 * Answers a device UUID request for a remote listener. If preferences already hold a UUID, it is
 * reported straight back. Otherwise a web API call is queued with a fresh request id, and
 * DeviceUuidResponseHandler handles its response asynchronously. The client config and the
 * callback chain are built before the branch, even when only the stored-value path uses the chain.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGenerateDeviceUuidListener;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.webclient.ga.apis.GaGenerateDeviceUuidApi;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGenerateDeviceUuidRequest;

public final class DeviceUuidGenerateTask implements Runnable {
    public final IWebGenerateDeviceUuidListener listener;
    public final DeviceUuidRegistrationCoordinator owner;

    public DeviceUuidGenerateTask(DeviceUuidRegistrationCoordinator deviceUuidRegistrationCoordinator, IWebGenerateDeviceUuidListener iWebGenerateDeviceUuidListener) {
        this.owner = deviceUuidRegistrationCoordinator;
        this.listener = iWebGenerateDeviceUuidListener;
    }

    @Override
    public final void run() {
        DeviceUuidUseCase pairingService = this.owner.pairingService;
        DeviceUuidGenerateCallback callback = new DeviceUuidGenerateCallback(this);
        DeviceUuidUseCaseImpl useCase = (DeviceUuidUseCaseImpl) pairingService;
        DeviceUuidRepository repository = useCase.repository;
        DeviceUuidResultListener resultListener = new DeviceUuidResultListener(callback);
        WebApiClient.Config clientConfig = WebApiSettingsConverter.toClientConfig(useCase.apiSettings);
        DeviceUuidRepositoryImpl repositoryImpl = (DeviceUuidRepositoryImpl) repository;
        SolreZaLogger logger = DeviceUuidRepositoryImpl.logger;
        logger.t("generateDeviceUuid Start");
        // A UUID counts as present only when the stored value differs from the sentinel default,
        // so a missing key and an unset key look the same; the key is read a second time to get
        // the value.
        if (!repositoryImpl.preferences.sharedPreferences.getString("DeviceUuid", "DEVICE_UUID_DEFAULT").equals("DEVICE_UUID_DEFAULT")) {
            logger.t("DeviceUuidPreferences: The device uuid has already been generated.");
            String deviceUuid = repositoryImpl.preferences.sharedPreferences.getString("DeviceUuid", "DEVICE_UUID_DEFAULT");
            // A RemoteException from the listener is logged and swallowed, so run() ends normally.
            try {
                this.listener.onCompleted(deviceUuid);
            } catch (RemoteException e) {
                DeviceUuidRegistrationCoordinator.logger.e(e, "Encountered RemoteException");
            }
        } else {
            logger.t("DeviceUuidPreferences: The device UUID has't been generated.");
            // Ask the web service to generate a device UUID for a freshly created request id
            String requestUuid = new RandomUuid().toString();
            // The call is enqueued, so run() returns before any response; the handler gets the
            // repository and the result listener that wraps the callback built above.
            new GaGenerateDeviceUuidApi("https://api.imageservice.example/", clientConfig)
                    .generateDeviceUuid(new GaGenerateDeviceUuidRequest(requestUuid)).enqueue(new DeviceUuidResponseHandler(repositoryImpl, resultListener));
        }
    }
}
