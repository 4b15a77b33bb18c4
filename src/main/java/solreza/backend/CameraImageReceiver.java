/*
 * Runs camera image transfers. submitReceiveTasks submits one CameraReceiveImagesTask per summary
 * to taskExecutor and records each as {summary, task, future} in receiveTasks, which also serves
 * as the lock for submitting and canceling. Canceling removes matching entries, interrupts their
 * futures and reports them as failures through the CameraImageReceiveNotifier held in
 * receiveStatusHolder.registry. Receive results fan out to the remote listeners in
 * statusListeners, and a web upload starts on success. Results of immediate receives go to a
 * single listener and may also be broadcast as a transfer notification intent.
 */
package solreza.backend;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.ui.navigation.BackgroundTaskRunner;
import app.wifi.UiTask;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraImagesReceiveStatusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraReceiveImageImmediatelyListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageImmediatelyErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CameraImageReceiver {
  public static final BackendLogger LOGGER;

  public final Context context;
  public final CameraServiceTaskExecutor cameraEventHandler;
  public final TransferTaskExecutor taskExecutor;
  /**
   * Registered remote ICameraImagesReceiveStatusListener objects. When a removal leaves this
   * empty, statusListenerAdapter is detached from the notifier.
   */
  public final HashSet statusListeners;
  /**
   * Each entry is an Object[] of {CameraImageSummary, CameraReceiveImagesTask, Future} in that
   * order. The cancel code reads index 0 and index 2 by position.
   */
  public final ArrayList receiveTasks;
  /**
   * Either null or an Object[] of {PendingImageTask, Future}, read by position in
   * cancelPendingTask.
   */
  public Object[] currentTask;
  public Future currentFuture;
  public FindCameraImagesTask transferHandler;
  public Future pollFuture;
  /**
   * Notifier-side listener bound to this receiver. It is removed from the notifier's listeners
   * only when the last status listener goes.
   */
  public final CameraImageStatusNotifier statusListenerAdapter;
  public ICameraFindImagesListener findImagesListener;
  public final ProviderHolder2 cameraSettings;
  public final FlagStateReader imageTransferLog;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventM receiveImagesUseCase;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventF fetchImagesUseCase;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventI imageStatusUseCase;
  public final BulbTaskMarker cameraSessionHandler;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventN imageDeleteUseCase;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventJ imageSaveUseCase;
  public final BackendMarkerInterface storageAccess;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventH imageCacheUseCase;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener smartDeviceUseCase;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventL imageSizeUseCase;
  public final OwnerHolder imageDecoder;
  /**
   * Its registry is cast to CameraImageReceiveNotifier, whose counters, waiting set and listener
   * list the cancel and unregister paths change directly.
   */
  public final ListenerRegistrar2 receiveStatusHolder;
  public final AutoTransferSettingsStore2 permissionChecker;
  public final BleScanController2 imageTransferPolicy;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK connectionUseCase;
  public final CameraConnectionMarker networkMonitor;
  public final CameraConnectionHolder3 notificationSender;
  /**
   * Read by isWifiConnection each time a receive task is built.
   */
  public final CameraConnectionFacade connectionTypeProvider;
  public final SolreZaMarkerA webServiceHolder;
  /**
   * Its webService may be null; it is read again for each listener that accepts a result.
   */
  public final WebServiceInterfaceManager webServiceContainer;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventK imageListUseCase;
  /**
   * Cast to TransferStatusNotifier to raise or lower the count of running transfer tasks.
   */
  public final ImageReceiveHost taskHost;
  public final CallbackMarker cameraStateHolder;
  public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventE imageFileUseCase;
  public final AutoTransferStatusController imageQueueUseCase;
  public final ContextBoundRecord thumbnailCache;
  public final BackendMarkerTwo cameraLinkState;
  public final AutoTransferUseCaseHolder cameraInfoUseCase;
  public final AutoLinkModeStore2 imageStorageHelper;
  public final TaskMarker taskMarker;
  public final SmartDeviceImageThumbnailUseCase imageReceiveSettings;
  public final ConnectionManagementThread transferSettingsUseCase;
  public final ImageTransferComponent transferComponent;
  public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener connectionRepository;
  public final CameraSessionHolder connectionTypeUseCase;

  static {
    // The logger is tagged with CameraService, not with this class.
    LOGGER = new BackendLogger(CameraService.class);
  }

  /**
   * Starts with empty task and listener collections. The receive listener is registered on
   * receiveStatusHolder and the disconnect listener on listenerRegistrar; listenerRegistrar is
   * used only here and is not stored.
   */
  public CameraImageReceiver(CameraServiceTaskExecutor cameraEventHandler, TransferTaskExecutor taskExecutor, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventM receiveImagesUseCase, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventF fetchImagesUseCase, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventI imageStatusUseCase, BulbTaskMarker cameraSessionHandler, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventN imageDeleteUseCase, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventJ imageSaveUseCase, BackendMarkerInterface storageAccess, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventH imageCacheUseCase, com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener smartDeviceUseCase, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventL imageSizeUseCase, OwnerHolder imageDecoder, ListenerRegistrar2 receiveStatusHolder, AutoTransferSettingsStore2 permissionChecker, BleScanController2 imageTransferPolicy, com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK connectionUseCase, CameraConnectionMarker networkMonitor, CameraConnectionHolder3 notificationSender, CameraConnectionFacade connectionTypeProvider, Context context, ProviderHolder2 cameraSettings, SolreZaMarkerA webServiceHolder, WebServiceInterfaceManager webServiceContainer, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventK imageListUseCase, ImageReceiveHost taskHost, FlagStateReader imageTransferLog, CallbackMarker cameraStateHolder, com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventE imageFileUseCase, ListenerRegistrar listenerRegistrar, ContextBoundRecord thumbnailCache, AutoTransferStatusController imageQueueUseCase, BackendMarkerTwo cameraLinkState, AutoTransferUseCaseHolder cameraInfoUseCase, AutoLinkModeStore2 imageStorageHelper, TaskMarker taskMarker, SmartDeviceImageThumbnailUseCase imageReceiveSettings, ConnectionManagementThread transferSettingsUseCase, ImageTransferComponent transferComponent, com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener connectionRepository, CameraSessionHolder connectionTypeUseCase) {
    super();
    this.statusListeners = new HashSet();
    this.receiveTasks = new ArrayList();
    this.currentTask = null;
    this.currentFuture = null;
    this.transferHandler = null;
    this.pollFuture = null;
    this.statusListenerAdapter = new CameraImageStatusNotifier(this);
    CameraImageReceiveListener receiveListener = new CameraImageReceiveListener(this);
    DisconnectListener2 disconnectListener = new DisconnectListener2(this);
    this.imageTransferLog = imageTransferLog;
    this.cameraStateHolder = cameraStateHolder;
    this.taskHost = taskHost;
    this.smartDeviceUseCase = smartDeviceUseCase;
    this.cameraEventHandler = cameraEventHandler;
    this.taskExecutor = taskExecutor;
    this.imageStatusUseCase = imageStatusUseCase;
    this.receiveImagesUseCase = receiveImagesUseCase;
    this.fetchImagesUseCase = fetchImagesUseCase;
    this.cameraSessionHandler = cameraSessionHandler;
    this.imageDeleteUseCase = imageDeleteUseCase;
    this.imageSaveUseCase = imageSaveUseCase;
    this.storageAccess = storageAccess;
    this.imageCacheUseCase = imageCacheUseCase;
    this.imageSizeUseCase = imageSizeUseCase;
    this.imageDecoder = imageDecoder;
    this.receiveStatusHolder = receiveStatusHolder;
    this.permissionChecker = permissionChecker;
    this.imageTransferPolicy = imageTransferPolicy;
    this.connectionUseCase = connectionUseCase;
    this.networkMonitor = networkMonitor;
    this.notificationSender = notificationSender;
    this.connectionTypeProvider = connectionTypeProvider;
    this.context = context;
    this.cameraSettings = cameraSettings;
    this.webServiceHolder = webServiceHolder;
    this.webServiceContainer = webServiceContainer;
    this.imageListUseCase = imageListUseCase;
    this.imageFileUseCase = imageFileUseCase;
    this.imageQueueUseCase = imageQueueUseCase;
    this.thumbnailCache = thumbnailCache;
    this.cameraLinkState = cameraLinkState;
    this.cameraInfoUseCase = cameraInfoUseCase;
    this.imageStorageHelper = imageStorageHelper;
    this.taskMarker = taskMarker;
    this.imageReceiveSettings = imageReceiveSettings;
    this.transferSettingsUseCase = transferSettingsUseCase;
    this.transferComponent = transferComponent;
    this.connectionRepository = connectionRepository;
    this.connectionTypeUseCase = connectionTypeUseCase;
    // Both registrations come after every field is assigned, so a callback that arrives at once
    // finds them set.
    receiveStatusHolder.addListener(receiveListener);
    listenerRegistrar.addListener(disconnectListener);
  }

  /**
   * Returns at once. The work runs on a new thread through a BackgroundTaskRunner, which is given
   * this receiver and the filter list.
   */
  public final void cancelTasksAsync(final List filters) {
    new Thread(new BackgroundTaskRunner(3, this, filters)).start();
  }

  /**
   * Returns at once. A new thread runs a BackgroundTaskRunner that is given this receiver and the
   * latch; the caller can wait on the latch.
   */
  public final void cancelAllTasksAsync(final CountDownLatch latch) {
    new Thread(new BackgroundTaskRunner(4, this, latch)).start();
  }

  /**
   * Holds the receiveTasks lock for the whole cancel, so no submission can add or change entries
   * halfway through.
   */
  public final void cancelTasksSync(List filters) {
    synchronized(this.receiveTasks) {
      this.cancelTasks(filters);
    }
  }

  /**
   * A null filter matches every entry. The latch is counted down inside the lock, after removal
   * and notification, so a thread waiting on it resumes only once the task list is emptied.
   */
  public final void cancelAllTasks(CountDownLatch latch) {
    synchronized(this.receiveTasks) {
      this.cancelTasks(null);
      latch.countDown();
    }
  }

  /**
   * Both callers hold the receiveTasks lock. The method matches entries by summary, interrupts and
   * removes them, then reports the canceled summaries to observers in a single call. A null filter
   * matches all entries; an empty list matches none.
   */
  public final void cancelTasks(List filters) {
    // Matches are gathered first and removed in a second loop, because removing from receiveTasks
    // while its iterator is open would throw ConcurrentModificationException.
    ArrayList matchedTasks = new ArrayList();
    Iterator taskIterator = this.receiveTasks.iterator();
    while(taskIterator.hasNext()) {
      Object task = taskIterator.next();
      CameraImageSummary summary = (CameraImageSummary)((Object[])task)[0];
      // Matching relies on CameraImageSummary equality through List.contains.
      if(filters == null || (filters.contains(summary))) {
        matchedTasks.add(task);
      }
    }

    // With nothing matched, no future is touched and observers hear nothing.
    if(matchedTasks.size() == 0) {
      return;
    }

    Iterator matchedIterator = matchedTasks.iterator();
    while(matchedIterator.hasNext()) {
      Object task = matchedIterator.next();
      ((Future)((Object[])task)[2]).cancel(true);
      this.receiveTasks.remove(task);
    }

    ArrayList canceledSummaries = new ArrayList();
    Iterator summaryIterator = matchedTasks.iterator();
    while(summaryIterator.hasNext()) {
      canceledSummaries.add(((CameraImageSummary)((Object[])summaryIterator.next())[0]));
    }

    // Counts the canceled summaries as failed and reports the new status to every observer.
    CameraImageReceiveNotifier notifier = (CameraImageReceiveNotifier)this.receiveStatusHolder.registry;
    synchronized(notifier) {
      CameraImageReceiveNotifier.logger.t("notify canceled %d summary(s)", canceledSummaries.size());
      Iterator canceledIterator = canceledSummaries.iterator();
      while(canceledIterator.hasNext()) {
        CameraImageSummary summary = (CameraImageSummary)canceledIterator.next();
        // A summary that is not in waitingSummaries changes no count, yet it is still passed to
        // observers below.
        if(notifier.waitingSummaries.contains(summary)) {
          notifier.waitingSummaries.remove(summary);
          // The code here is always CANCEL, so the switch always takes the default branch and each
          // counted cancel adds one to failCount.
          CameraImageReceiveResultCode resultCode = CameraImageReceiveResultCode.CANCEL;
          switch(resultCode) {
            case SUCCESS: {
              notifier.successCount++;
              break;
            }
            default: {
              notifier.failCount++;
            }
          }
        }
      }

      // The status uses the notifier's running totals, not just this cancel. For example, with
      // success 2, fail 0 and 5 waiting, canceling 2 waiting summaries gives (2, 2, 3, detail).
      CameraImageReceiveStatus status = new CameraImageReceiveStatus(notifier.successCount, notifier.failCount, notifier.waitingSummaries.size(), notifier.statusDetail);
      Iterator observerIterator = notifier.listeners.iterator();
      // Observers are called while the notifier lock is held, so a slow observer delays other
      // users of that lock.
      while(observerIterator.hasNext()) {
        ((ReceiveStatusObserver)observerIterator.next()).onStatusChanged(canceledSummaries, status);
      }
    }
  }

  /**
   * Cancels the future in currentTask, waits for it to end, then finishes the PendingImageTask if
   * it has not finished yet. Does nothing when currentTask is null.
   */
  public final void cancelPendingTask() {
    Object[] task = this.currentTask;
    if(task != null) {
      Future future = (Future)task[1];
      future.cancel(true);
      // The field is cleared before waiting, so a second call made after this point sees null and
      // does nothing.
      this.currentTask = null;
      try {
        // After a cancel, get normally throws CancellationException at once. That exception and
        // the other two listed are ignored so that cleanup below still runs.
        future.get();
      }
      catch(CancellationException | InterruptedException | ExecutionException ignored) {
      }

      PendingImageTask pendingTask = (PendingImageTask)task[0];
      // The finished check keeps finish from being called twice on a task that has already ended.
      if(!pendingTask.finished) {
        pendingTask.finish();
      }
    }
  }

  public final void startAsyncWork() {
    // Starts a new thread running a UiTask built with this receiver and the code 23, and does not
    // wait for it.
    new Thread(new UiTask(this, 23)).start();
  }

  public final void unregisterStatusListener(ICameraImagesReceiveStatusListener listener) {
    // A null listener is only logged; the set and the notifier are left as they are.
    if(listener == null) {
      CameraImageReceiver.LOGGER.e("invalid parameter.");
    }
    else {
        // Only the listener passed in is removed. The adapter is detached once no listener remains.
        this.statusListeners.remove(listener);
      if(this.statusListeners.size() == 0) {
        CameraImageReceiver.LOGGER.t("registerStatusListener size 0 setting.");
        CameraImageReceiveNotifier notifier = (CameraImageReceiveNotifier)this.receiveStatusHolder.registry;
        // This locks notifier.listeners itself, not the notifier object that cancelTasks locks.
        synchronized(notifier.listeners) {
          notifier.listeners.remove(this.statusListenerAdapter);
          CameraImageReceiveNotifier.logger.t("remove listener.");
        }
      }
    }
  }

  /**
   * Passes the result to each registered listener. A listener whose call throws RemoteException is
   * collected and unregistered after the loop, so the set is not changed while it is being
   * iterated. status must be non-null, because its counts are read for logging.
   */
  public final void notifyReceiveResult(CameraImageSummary summary, CameraImageReceiveResultCode code, CameraImageReceiveStatus status) {
    ArrayList unregisteredListeners = new ArrayList();
    Iterator listenerIterator = this.statusListeners.iterator();
    while(listenerIterator.hasNext()) {
      ICameraImagesReceiveStatusListener receivedListener = (ICameraImagesReceiveStatusListener)listenerIterator.next();
      try {
        receivedListener.notify(summary, code, status);
        if(code == null) {
          CameraImageReceiver.LOGGER.t("receive result = null");
        }
        else {
          CameraImageReceiver.LOGGER.t("receive result = %s", code.toString());
          IWebService service = this.webServiceContainer.webService;
          // An upload is started only for success results and only when a web service is
          // bound.
          if(service != null && code == CameraImageReceiveResultCode.SUCCESS) {
            service.startUpload();
          }
        }

        CameraImageReceiver.LOGGER.t("success = %d   fail = %d   wait = %d", Integer.valueOf(status.getSuccessCount()), Integer.valueOf(status.getFailCount()), Integer.valueOf(status.getWaitCount()));
      }
      catch(RemoteException exception) {
        CameraImageReceiver.LOGGER.e(exception, "Encountered RemoteException.");
        unregisteredListeners.add(receivedListener);
      }
    }

    // Each unregister may detach statusListenerAdapter if it empties the set.
    Iterator unregisterIterator = unregisteredListeners.iterator();
    while(true) {
      if(!unregisterIterator.hasNext()) {
        break;
      }

      Object deadListener = unregisterIterator.next();
      this.unregisterStatusListener(((ICameraImagesReceiveStatusListener)deadListener));
    }
  }

  public final boolean isWifiConnection() {
    // True only when the connection type is non-null and equals WIFI. The type is read twice, once
    // for the null test and once for the comparison.
    boolean isWifi = this.connectionTypeProvider.getConnectionType() == null || !this.connectionTypeProvider.getConnectionType().equals(CameraControllerRepository.ConnectionType.WIFI) ? false : true;
    return isWifi;
  }

  /**
   * Under the receiveTasks lock, builds and submits one task per summary, records the entry and
   * raises the host's transfer count for each task. It returns true once every summary is
   * submitted. On any exception it logs, takes back one count and returns false, and entries
   * already submitted stay in place. For example, if the third of three submissions throws, two
   * entries remain and a count starting at 0 goes up to 2 and back down to 1.
   */
  public final boolean submitReceiveTasks(List summaries, CameraReceiveImageSize imageSize) {
    boolean success = false;
    synchronized(this.receiveTasks) {
      try {
        Iterator summaryIterator = summaries.iterator();
        int submittedCount = 0;
        while (summaryIterator.hasNext()) {
          CameraImageSummary summary = (CameraImageSummary) summaryIterator.next();
          // The Wi-Fi flag is read for each summary as its task is built, so tasks built from one
          // list can see different values if the connection type changes.
          CameraReceiveImagesTask receiveTask = new CameraReceiveImagesTask(this.smartDeviceUseCase, this.imageCacheUseCase, this.imageSizeUseCase, this.imageDecoder, this.receiveStatusHolder, summary, imageSize, this.imageTransferPolicy, this.connectionUseCase, this.networkMonitor, this.notificationSender, this.connectionTypeProvider, this.cameraEventHandler, this.isWifiConnection(), this.thumbnailCache, this.cameraInfoUseCase, this.imageTransferLog, this.connectionRepository);
          Future task = this.taskExecutor.submit(receiveTask);
          // Keeping the future in the entry is what lets cancelTasks interrupt this task later.
          this.receiveTasks.add(new Object[]{summary, receiveTask, task});
          ((TransferStatusNotifier) this.taskHost).incrementTransferTaskCount();
          // The counter is only used in the log line below.
          ++submittedCount;
          CameraImageReceiver.LOGGER.t("receiveCameraImagesTask submit.");
        }

        CameraImageReceiver.LOGGER.t("Total %d receiveCameraImagesTask submit.", submittedCount);
      }catch(Exception exception){
          CameraImageReceiver.LOGGER.e(exception, "registerCameraReceiveImages in CameraServiceImageManagementBinder.");
          // Takes back one transfer task count, never going below zero.
          TransferTaskCounter counter = (TransferTaskCounter) ((TransferStatusNotifier) this.taskHost).counter;
          int count = counter.transferTaskCount;
          // Only a count above zero is lowered. Reaching zero calls onAllTasksFinished: a count of
          // 1 becomes 0 and fires it, while a count of 0 stays at 0 without a call.
          if (count != 0 && (counter.transferTaskCount = Math.max(count - 1, 0)) == 0) {
              counter.onAllTasksFinished();
          }
          TransferTaskCounter.LOGGER.t("transferTaskCount : [%d]", counter.transferTaskCount);
          // success is still false at this point, so a failure always returns false.
          return success;
      }
    }
    // Reached only after every summary was submitted. An empty list submits nothing and still
    // returns true.
    return true;
  }

  /**
   * A null reason means success and calls onCompleted. Otherwise a notification is broadcast only
   * when includeDetail is false, and then onError is sent. A RemoteException from the listener is
   * logged with errorMessage and is not rethrown.
   */
  public final void notifyImmediateResult(ICameraReceiveImageImmediatelyListener listener, CameraReceiveImageImmediatelyErrorCode reason, String errorMessage, boolean includeDetail) {
    try {
      if(reason == null) {
        listener.onCompleted();
      }
      else {
        if(!includeDetail) {
          // The broadcast comes before onError, so it is still sent when the listener call then
          // fails.
          this.sendImmediateNotification(reason);
        }

        listener.onError(reason);
      }
    }
    catch(RemoteException exception) {
      CameraImageReceiver.LOGGER.e(exception, errorMessage);
    }
  }

  /**
   * Maps three error codes to notification codes of the same name; any other code becomes
   * FAILED_COMMUNICATION_TO_CAMERA. A null reason throws NullPointerException at the switch, and
   * the only caller here passes non-null reasons.
   */
  public final void sendImmediateNotification(CameraReceiveImageImmediatelyErrorCode reason) {
    CameraImageTransferNotification.ResultCode resultCode;
    CameraImageReceiver.LOGGER.t("start sendNotificationForImmediately.");
    switch(reason) {
      case NOT_ENOUGH_STORAGE: {
        resultCode = CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE;
        break;
      }
      case FAILED_SAVE_IMAGE: {
        resultCode = CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE;
        break;
      }
      case WRITE_STORAGE_PERMISSION_DENIED: {
        resultCode = CameraImageTransferNotification.ResultCode.WRITE_STORAGE_PERMISSION_DENIED;
        break;
      }
      default: {
        resultCode = CameraImageTransferNotification.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
      }
    }

    // The notification is tagged with the MANUAL_IMMEDIATELY trigger and turned into an intent
    // bound to this receiver's context.
    Intent intent = new CameraImageTransferNotification(resultCode, CameraImageTransferNotification.Trigger.MANUAL_IMMEDIATELY).toIntent(this.context);
    this.context.sendBroadcast(intent);
    CameraImageReceiver.LOGGER.t("finish sendNotificationForImmediately.");
  }
}
