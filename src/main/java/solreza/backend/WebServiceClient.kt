package solreza.backend

import app.camera.control.ActionRunnable
import app.camera.control.DeferredAction
import app.camera.control.DeviceImageLoadTask
import app.ui.navigation.BackgroundTaskRunner
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.ReleaseStatus
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaGetReleaseStatusResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAdminTokenListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAppMemberTokenListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetReleaseStatusGaListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRefreshAppMemberTokenListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmMasterErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetTermsOfServiceErrorCode
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.backend.utils.MapUtil
import com.belvelia.solreza.cmru.webclient.ncas.apis.NcasGetAdminTokenApi
import com.belvelia.solreza.cmru.webclient.ncas.apis.NcasGetAppMemberTokenApi
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAdminTokenRequest
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAppMemberTokenRequest
import network.HttpClient

/**
 * Client that handles the Web Service API.
 * This client provides access to the following services:
 * - getAdminToken : Acquires an admin token from the Ncas user authentication server.
 * - getAppMemberToken : Acquires an app member token from the Ncas user authentication server.
 * - refreshAppMemberToken : Refreshes the app member token.
 * - getReleaseStatus : Obtains the release status.
 */
class WebServiceClient (
  val cameraSessionProvider: WebRegisteredAccountProvider,
  val cameraDeviceProvider: CameraSessionContext,
  val cameraCommandSender: Marker11,
  val cameraEventReceiver: ExtensionMarker2,
  val imageTransferService: Session,
  val liveViewService: BackendMarkerInterface2,
  val focusService: BackendMarkerThree,
  val shutterService: Marker2,
  val exposureService: Marker12,
  val whiteBalanceService: ClmSignInComponent,
  val imageSettingsService: ListenerMarker2,
  val locationService: NisSignIn,
  val clockSyncService: Marker10,
  val firmwareService: ClmProductRegistrar,
  val termsOfServiceService: ImageUploadManager,
  val clmMasterService: ConfigHolder4,
  val releaseStatusService: ConnectionMarker3,
  val pairingService: SyncTarget,
  val bluetoothService: CameraMarkerInterface,
  val wifiService: CameraPropertyMarker,
  val cameraInfoService: BackendMarker8,
  val cameraUpdateService: ZkMarker,
  val adminTokenService: HttpClientBuilderHolder,
  val appMemberTokenService: RepositoryHolder,
  val refreshAppMemberTokenService: HttpClientConfig,
) {
  companion object {
    @JvmField
    val logger = BackendLogger(WebServiceClient::class.java)
    /**
     * Maps each CLM master error code to the terms of service code with the same meaning; codes
     * not listed here have no entry.
     */
    @JvmField
    val errorCodeMap = MapUtil.newHashMap(listOf(
      MapUtil.newEntry(WebGetClmMasterErrorCode.FAILED_COMMUNICATION_TO_SERVER, WebGetTermsOfServiceErrorCode.FAILED_COMMUNICATION_TO_SERVER),
      MapUtil.newEntry(WebGetClmMasterErrorCode.SERVER_ERROR, WebGetTermsOfServiceErrorCode.SERVER_ERROR),
      MapUtil.newEntry(WebGetClmMasterErrorCode.SYSTEM_ERROR, WebGetTermsOfServiceErrorCode.SYSTEM_ERROR),

    ))
  }

  /**
   * Gets the release status on a new thread.
   * @param listener Callback instances that notify asynchronous processing.
   */
  fun requestReleaseStatusGa(listener: IWebGetReleaseStatusGaListener, isOnline30Days: Boolean) {
    // The runnable is given this client, the listener, the flag and the selector 3, and does its
    // work off the calling thread.
    val executable = DeviceImageLoadTask(this, listener, isOnline30Days, 3)
    Thread(executable).start()
  }

  /**
   * Gets the stored release status.
   * @param listener Callback instances that notify asynchronous processing.
   * @param isOnline30Days When true, a status that is not yet released is stored as released.
   */
  fun fetchReleaseStatusGa(listener: IWebGetReleaseStatusGaListener, isOnline30Days: Boolean) {
    // Assumes the release status service is a PropertyPair whose first element is a
    // ReleaseStatusStore2; otherwise the casts throw ClassCastException.
    val usecase = releaseStatusService as PropertyPair
    val callback = ReleaseStatusListenerHolder(listener)
    val first = usecase.first
    val instance = ReleaseStatusNotifier(callback)
    val config = TimeoutConfigFactory.createTimeoutConfig()
    // The client built here is discarded; only the timeout config creation and constructor run.
    HttpClient(config)
    val client = first as ReleaseStatusStore2
    val logger = ReleaseStatusStore2.logger
    logger.t("getReleaseStatus Start")
    // When false, the stored status is reported as it is and nothing is written back.
    if (!isOnline30Days) {
      var status = ReleaseStatusStore.DEFAULT_STATUS
      var preference = client.preferences
      val key = "ReleaseStatus"
      val prefObj = preference.preferences
      val string = prefObj.getString(key, status.name)
      // valueOf throws if the stored string names no ReleaseStatus constant; a missing key falls
      // back to the default status name.
      status = ReleaseStatus.valueOf(string)
      val response = WebGaGetReleaseStatusResponse(status)
      instance.notifyReleaseStatus(response)
    } else {
      var status = ReleaseStatusStore.DEFAULT_STATUS
      var preference = client.preferences
      val key = "ReleaseStatus"
      var prefObj = preference.preferences
      var string = prefObj.getString(key, status.name)
      status = ReleaseStatus.valueOf(string)
      val status2 = ReleaseStatus.NCAS_RELEASED
      // An already released status is reported without touching storage, so repeated calls write
      // at most once.
      val result = status.equals(status2)
      if (result) {
        logger.t("ReleaseStatusPreferences: The release status has already been released.")
        val response = WebGaGetReleaseStatusResponse(status2)
        instance.notifyReleaseStatus(response)
      } else {
        logger.t("ReleaseStatusPreferences: The release status isn't released.")
        logger.t("GaGetReleaseStatusApi: The release status has already been released.")
        // Any status other than NCAS_RELEASED is overwritten with NCAS_RELEASED before the
        // listener is told, so later offline reads return the released state.
        preference = client.preferences
        preference.saveStatus(status2)
        val response = WebGaGetReleaseStatusResponse(status2)
        instance.notifyReleaseStatus(response)
      }
    }
  }

  /**
   * Execute authorization processing to Ncas user authentication server, acquire admin authorisation token.
   * @param listener Callback instances that notify asynchronous processing.
   */
  fun requestAdminToken(listener: IWebGetAdminTokenListener) {
    // The selector 6 is passed to the runner together with this client; the work runs on a new
    // thread so the caller is not blocked.
    val task = BackgroundTaskRunner(6, this, listener)
    Thread(task).start()
  }

  /**
   * Acquires app member token from NCAS user authentication server.
   * @param adminAccessToken Admin authentication token.
   * @param authorizationCode Authorization code.
   * @param listener Callback instances that notify asynchronous processing.
   */
  fun requestAppMemberToken(
    adminAccessToken: String,
    authorizationCode: String,
    listener: IWebGetAppMemberTokenListener,
  ) {
    // The tokens and listener are handed to the runnable unchanged; the network work happens on
    // the thread started below.
    val executable = DeferredAction(
        this,
        adminAccessToken,
        authorizationCode,
        listener,
    )
    Thread(executable).start()
  }

  /**
   * Refresh app member token from NCAS user authentication server.
   * @param adminAccessToken Admin authentication token.
   * @param listener Callback instances that notify asynchronous processing.
   */
  fun refreshAppMemberToken(adminAccessToken: String, listener: IWebRefreshAppMemberTokenListener) {
    // Runs on the calling thread; the result arrives through the listener wrapped in
    // RefreshTokenCallbackNotifier.
    val service = refreshAppMemberTokenService
    val listener = WebTokenRefreshHolder(listener)
    val instance = RefreshTokenCallbackNotifier(listener)
    val httpClient = ConfigBuilder.build(service.httpClientBuilderCreateUseCase)
    val repository = service.repository
    // The repository must be an AppMemberTokenRefresher or this cast throws.
    val refresher = (repository as AppMemberTokenRefresher)
    refresher.refreshAppMemberToken2(token = adminAccessToken, callback = instance, clientConfig = httpClient)
  }

  /**
   * Requests an admin token from the Ncas user authentication server.
   * @param listener Callback instances that notify asynchronous processing.
   */
  fun fetchAdminToken(listener: IWebGetAdminTokenListener) {
    val service = adminTokenService
    val listener = WebAdminTokenListenerHolder(listener)
    val repository = service.repository
    val callback = AdminTokenCallbackSender(listener)
    val httpClient = ConfigBuilder.build(service.httpClientBuilderCreateUseCase)
    // The repository must be an NcasApiClient, and its credentials an NcasCredentialProvider, or
    // the casts throw.
    val client = repository as NcasApiClient
    NcasApiClient.logger.t("getAdminToken start")
    NcasGetAdminTokenApi("https://auth.accounts.example/", httpClient)
        .getAdminToken(
            NcasGetAdminTokenRequest.Password(
                "ncas",
                "your_client_id",
                (client.credentials as NcasCredentialProvider).getAdminTokenSecret(),
            )
        )
        .enqueue(AdminTokenResponseHandler(callback))
  }

  /**
   * Requests an app member token from the Ncas user authentication server.
   * @param adminToken Admin authentication token.
   * @param authCode Authorization code.
   * @param listener Callback instances that notify asynchronous processing.
   */
  fun fetchAppMemberToken(
    adminToken: String,
    authCode: String,
    listener: IWebGetAppMemberTokenListener,
  ) {
    val service = appMemberTokenService
      val listenerHolder = AppMemberTokenListenerHolder(listener)
      val repository = service.repository
    val callback = AppMemberTokenCallbackWrapper(listenerHolder)
    val clientConfig = ConfigBuilder.build(service.httpClientBuilderCreateUseCase)
    // The repository must be an NcasRepositoryImpl, since the response handler also receives it.
    val client = repository as NcasRepositoryImpl
    NcasRepositoryImpl.logger.t("getAppMemberToken start")
    // The admin token is given to the API object, not the request body; the request carries the
    // client id twice with the secret and authorization code.
    NcasGetAppMemberTokenApi("https://faapi.www.accounts.example/", clientConfig, adminToken)
        .getAppMemberToken(
            NcasGetAppMemberTokenRequest(
                "YOUR_CLIENT_ID",
                (client.credentials as NcasCredentialProvider).getAppMemberTokenSecret(),
                "YOUR_CLIENT_ID",
                authCode,
            )
        )
        .enqueue(AppMemberTokenResponseHandler(client, callback))
  }

  fun requestRefreshAppMemberToken(
    adminAccessToken: String,
    listener: IWebRefreshAppMemberTokenListener,
  ) {
    // The selector 8 is passed with the token and listener; a fresh thread is started on every
    // call, so concurrent calls are not merged.
    Thread(
        ActionRunnable(
            this,
            adminAccessToken,
            listener,
            8,
        )
    ).start()
  }
}
