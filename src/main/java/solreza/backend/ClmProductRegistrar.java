/*
 * Registers cameras waiting for online product registration and schedules a one-hour retry alarm
 * when the service asks for a retry. registerProduct cancels any scheduled retry and starts a
 * background thread. registerPendingProducts walks the pending rows, blocks on each request
 * through a latch, deletes rows that succeed and stops at the first retry. The registering flag
 * and retryIntent are shared between these methods. retryReceiver is unregistered for the pass and
 * registered again only when a retry is scheduled.
 */
package solreza.backend;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmProduct;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRegisterProductRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRepositoryMarker;
import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.web.notifications.WebClmRegisterProductNotification;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ClmProductRegistrar {

    public static final BackendLogger logger = new BackendLogger(ClmProductRegistrar.class);

    public final BackendMarker2 clmService;

    public final RetryRegisterProductReceiver retryReceiver;

    public final Context context;

    /**
     * True while registerPendingProducts runs; during that time registerProduct only logs, so no
     * second thread is started.
     */
    public boolean registering = false;

    /**
     * Broadcast intent for the scheduled retry, or null when none is scheduled.
     */
    public PendingIntent retryIntent = null;

    public ClmProductRegistrar(BackendMarker2 backendMarker2, RetryRegisterProductReceiver retryRegisterProductReceiver, Context context) {
        this.clmService = backendMarker2;
        this.retryReceiver = retryRegisterProductReceiver;
        this.context = context;
        // The receiver's listener is installed at construction, before this class ever calls
        // register on it.
        setRetryListener();
    }

    public final void registerProduct(WebClmRegisterProductRequest webClmRegisterProductRequest) {
        if (this.registering) {
            logger.t("Clm registering product...");
        } else {
            logger.t("start Clm register product...");
            // The old alarm is cancelled first so a stale retry does not fire next to the new
            // pass.
            cancelRetryAlarm();
            startRegisterThread();
        }
    }

    public final void registerPendingProducts() {
        // Set before any work so registerProduct calls made during the pass see it as running.
        this.registering = true;
        logger.t("start register product");
        this.retryReceiver.unregister();
        List list = ((CameraListQuery) ((ClmRegisterProductService) this.clmService).pendingRegistrationQuery).findAll();
        RegisteredCamera camera = null;
        // Cleared so a retry left from an earlier pass does not schedule a new alarm below.
        this.retryIntent = null;
        for (PendingRegistration pendingRegistration : (List<PendingRegistration>) list) {
            long j = pendingRegistration.cameraId;
            ClmRegisterProductService service = (ClmRegisterProductService) this.clmService;
            RegisteredCameraEntity cameraEntity = (RegisteredCameraEntity) new SqlQuery.QueryBuilder<>(new SqlQuery.Selection(new SqlColumns.ColumnDefinition[0]), RegisteredCameraEntity.class).where(RegisteredCameraColumns.id.equalTo(j)).first();
            RegisteredCamera registeredCamera;
            // A pending row whose camera row is gone is skipped and stays in the pending table.
            if (cameraEntity != null) {
                registeredCamera = cameraEntity.toRegisteredCamera();
            } else {
                registeredCamera = null;
                continue;
            }
            WebClmRegisterProductRequest webClmRegisterProductRequest = new WebClmRegisterProductRequest(new WebClmProduct(registeredCamera.getModelNumber(), registeredCamera.getSerialNumber()));
            ClmAccountGatewayImpl clmAccountGatewayImpl = (ClmAccountGatewayImpl) service.accountGateway;
            ClmRepositoryMarker clmRepositoryMarker = clmAccountGatewayImpl.repository;
            WebRequests.ClmRequestOptions requestOptions = ConfigBuilder.createOptions(clmAccountGatewayImpl.requestSettings);
            ClmProductRegistrar2 clmProductRegistrar2 = (ClmProductRegistrar2) clmRepositoryMarker;
            ClmRegisterProductRepository.RegisterAutomaticallyResult result;
            // Locking the repository keeps two synchronous registrations from overlapping, so the
            // lastResult read below belongs to this request.
            synchronized (clmProductRegistrar2) {
                // Wait for the asynchronous registration to finish
                CountDownLatch countDownLatch = new CountDownLatch(1);
                ClmProductRegistrar2.logger.t("start register product synchronized");
                clmProductRegistrar2.registerProduct(webClmRegisterProductRequest, new RegisterProductCallback(clmProductRegistrar2, countDownLatch), requestOptions);
                try {
                    // Blocks until the callback counts the latch down; on interruption the error
                    // is logged and whatever lastResult holds is used.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    ClmProductRegistrar2.logger.e(e, "Synchronized register product interrupted");
                }
                result = clmProductRegistrar2.lastResult;
            }
            switch (result) {
                case SUCCESS:
                    {
                        CameraListQuery cameraListQuery = (CameraListQuery) service.pendingRegistrationQuery;
                        // The pending row is deleted, inside a transaction, only if it still
                        // exists.
                        if (((PendingRegistrationDao) cameraListQuery.dao).find(j) == null) {
                            continue;
                        }
                        TransactionExecutor.execute(new DeletePendingRegistrationTransaction(cameraListQuery, j));
                        continue;
                    }
                case RETRY:
                    {
                        logger.t("retry register product:%d", Long.valueOf(j));
                        RegisteredCameraEntity retryEntity = (RegisteredCameraEntity) new SqlQuery.QueryBuilder<>(new SqlQuery.Selection(new SqlColumns.ColumnDefinition[0]), RegisteredCameraEntity.class).where(RegisteredCameraColumns.id.equalTo(j)).first();
                        if (retryEntity != null) {
                            camera = retryEntity.toRegisteredCamera();
                        }
                        WebClmRegisterProductRequest retryRequest = new WebClmRegisterProductRequest(new WebClmProduct(camera.getModelNumber(), camera.getSerialNumber()));
                        BackendNotification notification = new WebClmRegisterProductNotification(retryRequest);
                        Context context = this.context;
                        // 67108864 is PendingIntent.FLAG_IMMUTABLE.
                        this.retryIntent = PendingIntent.getBroadcast(context, 0, notification.toIntent(context), 67108864);
                        break;
                    }
                default:
                    continue;
            }
            // A retry stops the remaining registrations until the alarm fires
            break;
        }
        if (this.retryIntent != null) {
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService("alarm");
            if (alarmManager != null) {
                // Schedule the retry 60 minutes from now
                Calendar instance = Calendar.getInstance();
                // Field 12 is Calendar.MINUTE, so a pass at 10:15 sets the alarm for 11:15.
                instance.add(12, 60);
                // Type 1 is AlarmManager.RTC: wall-clock time that does not wake the device, so a
                // retry that falls due during sleep is delivered at the next wake-up.
                alarmManager.set(1, instance.getTimeInMillis(), this.retryIntent);
            }
            this.retryReceiver.register();
        }
        // Reset on normal completion, including when there are no pending rows.
        this.registering = false;
    }

    public final void startRegisterThread() {
        // Each call starts a new thread, and this class keeps no reference to it.
        new Thread(new AutoTransferCallbacks.AutoTransferTask(this, 24)).start();
    }

    public final void setRetryListener() {
        this.retryReceiver.listener = new LiveViewCallbacks.LiveViewStateListener(this, 6);
    }

    /**
     * Cancels both the PendingIntent and its alarm, then drops the reference; does nothing when no
     * retry is scheduled.
     */
    public final void cancelRetryAlarm() {
        if (this.retryIntent != null) {
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService("alarm");
            this.retryIntent.cancel();
            if (alarmManager != null) {
                alarmManager.cancel(this.retryIntent);
            }
            this.retryIntent = null;
        }
    }
}
