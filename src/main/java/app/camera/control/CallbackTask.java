/*
 * Multipurpose callback whose behavior is chosen by kind, reading its two untyped operands, source
 * and extra, through casts that depend on that kind. It serves four interfaces. onFinished
 * advances or retries a hit queue, and call records a lifecycle pause. execute runs a storage step
 * inside a transaction. onResult handles dialog and service results for token errors, image
 * download and receive, remote control, location sync, auto-link settings, support links and
 * chained confirmations. Callers must pair each kind with matching source and extra types, or the
 * casts throw ClassCastException.
 */
package app.camera.control;

import android.location.Location;
import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import app.camera.dialog.CameraDialogAction;
import app.photoviewer.DetailUpdateTask;
import app.photoviewer.ImageBrowserPage;
import app.photoviewer.ImageBrowserRefreshTask;
import app.photoviewer.ImageListItem;
import app.photoviewer.PhotoDetailView;
import app.resources.SupportLinks;
import app.tasks.CameraActionCallback;
import app.tasks.CameraPage;
import app.tasks.CameraPageCallback;
import app.tasks.GalleryLoader;
import app.tasks.RemoteControlCallback;
import app.tasks.TransitionScreen;
import app.ui.TermsOfServicePage;
import app.ui.TokenCallback;
import app.ui.navigation.ActionSheetPanel;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetTermsOfServiceRequest;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRestartLiveViewListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetAutoLinkSettingInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRestartLiveViewErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAppMemberTokenErrorCode;
import com.belvelia.solreza.cmru.frontend.controller.regist.NklRegisterNewAuthCustomTabActivity;
import com.belvelia.solreza.cmru.frontend.ui.NklLiveView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import lifecycle.LifecycleDataBuilder;
import lifecycle.LifecycleStateManager;
import lifecycle.LifecycleV2Tracker;
import liveview.LiveViewCallback;
import services.HitQueueProcessor;
import services.HitQueueTask;
import services.NamedStore;
import services.PreferenceStore;
import services.QueuedHit;
import solreza.backend.CameraBonjourPairing;
import solreza.backend.LocationSyncRepositoryImpl;
import solreza.backend.NpnsCatalogDownloader;

public final class CallbackTask
implements ResultCallback,
AdobeCallback,
Transaction {
    /**
     * Selects the branch in execute and onResult; onFinished and call do not read it.
     */
    public final int kind;
    /**
     * Source and extra have types that depend on kind; each branch casts them, so a mismatch fails
     * at runtime.
     */
    public final Object source;
    public final Object extra;

    public CallbackTask(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    public void onFinished(boolean success) {
        HitQueueProcessor queueProcessor = (HitQueueProcessor)this.source;
        if (success) {
            // On success the finished hit is removed from the head of the queue and the busy flag
            // is cleared before processNextHit is called.
            queueProcessor.hitQueue.remove();
            queueProcessor.busy.set(false);
            queueProcessor.processNextHit();
        } else {
            // On failure the hit stays queued: the retry handler is told about it and a
            // HitQueueTask is scheduled 30 seconds later, and the busy flag stays set in the
            // meantime.
            queueProcessor.retryHandler.onRetry((QueuedHit)this.extra);
            queueProcessor.executor.schedule(new HitQueueTask(queueProcessor, 1), 30, TimeUnit.SECONDS);
        }
    }

    @Override
    public void call(Object result) {
        Boolean b = (Boolean)result;
        LifecycleV2Tracker tracker = (LifecycleV2Tracker)this.source;
        // Does nothing unless the result is Boolean true; a null result would throw on unboxing.
        if (!b.booleanValue()) {
            return;
        }
        Event event = (Event)this.extra;
        // The event's f value is both the stored pause timestamp and the two time arguments passed
        // to buildCloseData.
        long j = event.f;
        LifecycleStateManager stateManager = tracker.stateManager;
        NamedStore dataStore = stateManager.dataStore;
        // The pause timestamp is persisted only when a data store exists; the close data is
        // dispatched either way.
        if (dataStore != null) {
            ((PreferenceStore)dataStore).putLong("v2AppPauseTimestampMillis", j);
        }
        long elapsedMillis = stateManager.elapsedMillis();
        tracker.dispatchLifecycleData(LifecycleDataBuilder.buildCloseData(elapsedMillis, j, j, false), event);
    }

    @Override
    public Object execute(TransactionData transactionData) {
        // Kind 19 updates the location, kind 20 falls out of the switch to store a catalog, and
        // every other kind stores a Bonjour pairing, each within the given transaction.
        switch (this.kind) {
            default: {
                return ((CameraBonjourPairing)this.source).storePairing((String)this.extra, transactionData);
            }
            case 19: {
                return ((LocationSyncRepositoryImpl)this.source).updateLocation((Location)this.extra, transactionData);
            }
            case 20: 
        }
        return ((NpnsCatalogDownloader)this.source).storeCatalog((String)this.extra, transactionData);
    }

    @Override
    public void onResult(int result) {
        Object tmp = this.extra;
        Object tmp2 = this.source;
        // Kinds 0 to 15 have their own branches; any kind outside that range takes the default and
        // shows a live-view error dialog.
        switch (this.kind) {
            default: {
                // For the default kind, source is the live view and extra is its error message.
                // The dialog's cancelable flag comes from the message, and dismissal goes to a
                // LiveViewCallback of kind 2.
                int displayMode = NklLiveView.displayMode;
                NklLiveView view = (NklLiveView)tmp2;
                NklLiveView.ErrorMessage errorMessage = (NklLiveView.ErrorMessage)tmp;
                String message = errorMessage.message;
                LiveViewCallback liveViewCallback = new LiveViewCallback(view, 2);
                AppState.showErrorDialog(message, errorMessage.cancelable, liveViewCallback);
                return;
            }
            // Token errors for app-member (14) and admin (15) tokens: source holds the error code
            // and extra the TokenCallback. Its activity shows a maintenance error only for
            // MAINTAINING_ERROR and a general error otherwise.
            case 14: {
                TokenCallback callback = (TokenCallback)tmp;
                WebGetAppMemberTokenErrorCode maintainingError = WebGetAppMemberTokenErrorCode.MAINTAINING_ERROR;
                NklRegisterNewAuthCustomTabActivity activity = callback.activity;
                if ((WebGetAppMemberTokenErrorCode)tmp2 == maintainingError) {
                    activity.showMaintenanceError();
                } else {
                    activity.showError();
                }
                return;
            }
            case 15: {
                WebGetAdminTokenErrorCode errorCode = (WebGetAdminTokenErrorCode)tmp2;
                TokenCallback callback = (TokenCallback)tmp;
                WebGetAdminTokenErrorCode maintainingError = WebGetAdminTokenErrorCode.MAINTAINING_ERROR;
                NklRegisterNewAuthCustomTabActivity activity = callback.activity;
                if (errorCode == maintainingError) {
                    activity.showMaintenanceError();
                } else {
                    activity.showError();
                }
                return;
            }
            // Only result -1 acts. It sets the shutdown flag, clears remote control and then posts
            // a DetailUpdateTask with the image list from extra; any other result does nothing.
            case 13: {
                PhotoDetailView detailView = (PhotoDetailView)tmp2;
                if (result == -1) {
                    AppState.shuttingDown = true;
                    AppState.remoteControlActive = false;
                    AppState.postTask(new DetailUpdateTask(detailView, (ArrayList)tmp, 1));
                }
                return;
            }
            // On -1 the listed images are requested at original size and a delayed refresh of the
            // browser page is posted; other results leave the page untouched.
            case 12: {
                ImageBrowserPage imageBrowserPage = (ImageBrowserPage)tmp2;
                if (result == -1) {
                    AppState.cameraController.downloadImages((ArrayList)tmp, CameraReceiveImageSize.IMAGE_ORIGINAL);
                    AppState.postDelayedTask(new ImageBrowserRefreshTask(imageBrowserPage, 1));
                }
                return;
            }
            // Remote control is marked active before the result is checked, so even a non-1 result
            // leaves the flag true; only result 1 continues.
            case 11: {
                ImageListItem imageListItem = (ImageListItem)tmp2;
                AppState.remoteControlActive = true;
                if (result != 1) return;
                ArrayList arrayList = (ArrayList)tmp;
                // Exactly one selected image opens the single-image flow; zero or several images
                // only show a message dialog.
                if (arrayList.size() == 1) {
                    CameraImageSummary summary = (CameraImageSummary)arrayList.get(0);
                    // For a video, an action dialog is shown, the item's button type is set to
                    // VIDEO and an immediate original-size receive starts through the item's
                    // listener.
                    if (summary.getImageType() == CameraImageType.VIDEO) {
                        AppState.showActionDialog(2131165847, new CameraActionCallback(11), null, AppState.appContext.getString(2131820678), AppState.appContext.getString(2131820842));
                        imageListItem.type = AnalyticsTracker.TrackedButton.VIDEO;
                        ImageListItem.ImageReceiveListener listener = imageListItem.listener;
                        ICameraService cameraService = AppState.cameraController.cameraService;
                        // Without a bound camera service the receive is skipped, and a binder
                        // failure is caught without further handling.
                        if (cameraService != null) {
                            try {
                                cameraService.receiveCameraImageImmediately(summary, CameraReceiveImageSize.IMAGE_ORIGINAL, listener);
                            }
                            catch (RemoteException e) {
                                AccelerateInterpolator interpolator = AppState.interpolator;
                            }
                        }
                        return;
                    }
                    // Still images get an action sheet of two or three entries, the middle one
                    // only when the camera supports download. ActionRunner kind 3 receives this
                    // same list together with the item and summary.
                    ArrayList<ActionSheetPanel.ActionItem> arrayList2 = new ArrayList<ActionSheetPanel.ActionItem>();
                    arrayList2.add(new ActionSheetPanel.ActionItem(AppState.appContext.getString(2131821077), true, false, false));
                    if (AppState.cameraController.isDownloadSupported()) {
                        arrayList2.add(new ActionSheetPanel.ActionItem(AppState.appContext.getString(2131821078), true, false, false));
                    }
                    arrayList2.add(new ActionSheetPanel.ActionItem(AppState.appContext.getString(2131821072), true, false, false));
                    AppState.showChoiceDialog(arrayList2, AppState.appContext.getString(2131820842), new ActionRunner(imageListItem, arrayList2, summary, 3));
                    return;
                }
                AppState.showMessageDialog(AppState.appContext.getString(2131821065), null, null);
                return;
            }
            case 10: {
                CameraPage cameraPage = (CameraPage)tmp2;
                // The loading view is shown first, then a GalleryLoader is posted with the int
                // array from extra and this result code.
                AppState.setViewVisible(cameraPage.loadingView, true);
                AppState.postTask(new GalleryLoader(cameraPage, (int[])tmp, result));
                return;
            }
            // The result is not checked here. The branch marks remote control active, hides
            // loading, clears the connect status and asks the camera service to start remote
            // control with the callback in extra; binder errors are caught.
            case 9: {
                RemoteControlCallback remoteControlCallback = (RemoteControlCallback)tmp;
                CameraPage cameraPage = (CameraPage)tmp2;
                AppState.remoteControlActive = true;
                AppState.setViewVisible(cameraPage.loadingView, false);
                AppState.appContext.getCameraState().setConnectStatus0(false);
                ICameraService cameraService = AppState.cameraController.cameraService;
                if (cameraService != null) {
                    try {
                        cameraService.startRemoteControl(remoteControlCallback);
                    }
                    catch (RemoteException e) {
                        AccelerateInterpolator interpolator = AppState.interpolator;
                    }
                }
                return;
            }
            case 8: {
                CameraPage cameraPage = (CameraPage)tmp2;
                cameraPage.getClass();
                SyncResultCallback syncResultCallback = (SyncResultCallback)tmp;
                // Any nonzero result reports false to the sync callback and stops here.
                if (result != 0) {
                    syncResultCallback.setResult(false);
                    return;
                }
                ICameraService cameraService = AppState.cameraController.cameraService;
                if (cameraService != null) {
                    try {
                        // Location sync recovery is requested before the connection check, so it
                        // runs whether or not the camera is connected.
                        cameraService.recoverLocationSync();
                    }
                    catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // A disconnected camera shows a message and reports false; a connected one resets
                // pairing, reconnects and reports true.
                if (!AppState.isCameraConnected()) {
                    AppState.showMessageDialog(null, AppState.appContext.getString(2131821236), new CameraPageCallback(cameraPage, 24));
                    syncResultCallback.setResult(false);
                    return;
                }
                AppState.cameraController.resetPairing();
                AppState.cameraController.reconnectCamera();
                syncResultCallback.setResult(true);
                return;
            }
            case 7: {
                TransitionScreen transitionScreen = (TransitionScreen)tmp2;
                // On -1 the auto-link settings in extra are sent with the screen's listener; any
                // other result re-enables retry and the toggle view.
                if (result == -1) {
                    ICameraSetAutoLinkSettingInfoListener.Stub autoLinkListener = transitionScreen.autoLinkListener;
                    ICameraService cameraService = AppState.cameraController.cameraService;
                    if (cameraService != null) {
                        try {
                            cameraService.setAutoLinkSettingInfo((AutoLinkSettingInfo)tmp, autoLinkListener);
                        }
                        catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                transitionScreen.retryEnabled = true;
                transitionScreen.toggleView.setEnabled(true);
                return;
            }
            case 6: {
                // On -1 a non-null source string is opened as a URL. A null one picks a support
                // page from the advertise state: code 0 opens pairing errors, 1 or 2 connection
                // issues, anything else the help index.
                if (result == -1) {
                    String string = (String)tmp2;
                    if (string != null) {
                        AppState.openUrl(string);
                    } else {
                        int code = CameraDialogAction.resultCodeFor(AdvertiseListener.state);
                        if (code != 0) {
                            if (code != 1) {
                                if (code == 2) {
                                    AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.ConnectionIssuesPage.INSTANCE));
                                } else {
                                    AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.HelpIndexPage.INSTANCE));
                                }
                            } else {
                                AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.ConnectionIssuesPage.INSTANCE));
                            }
                        } else {
                            AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.PairingErrorsPage.INSTANCE));
                        }
                    }
                }
                // The chained callback in extra, if present, receives the same result whatever was
                // opened, including when the result is not -1.
                ResultCallback next = (ResultCallback)tmp;
                if (next != null) {
                    next.onResult(result);
                }
                return;
            }
            // Kinds 5 and 4 show a confirm dialog with an empty title and source as the message.
            // The answer goes to a ResultDispatcher over the chained CallbackTask in extra, of
            // kind 4 for kind 5 and of kind 3 for kind 4.
            case 5: {
                String string = AppState.appContext.getString(2131821056);
                String string2 = AppState.appContext.getString(2131820921);
                ResultDispatcher resultDispatcher = new ResultDispatcher((CallbackTask)tmp, 4);
                AppState.showConfirmDialog("", (String)tmp2, string, string2, resultDispatcher);
                return;
            }
            case 4: {
                String string = AppState.appContext.getString(2131821056);
                String string2 = AppState.appContext.getString(2131820921);
                ResultDispatcher resultDispatcher = new ResultDispatcher((CallbackTask)tmp, 3);
                AppState.showConfirmDialog("", (String)tmp2, string, string2, resultDispatcher);
                return;
            }
            // Forwards the restart-live-view error code in extra to the listener in source; a
            // binder failure while reporting is dropped.
            case 3: {
                ICameraRestartLiveViewListener iCameraRestartLiveViewListener = (ICameraRestartLiveViewListener.Stub)tmp2;
                CameraRestartLiveViewErrorCode cameraRestartLiveViewErrorCode = (CameraRestartLiveViewErrorCode)tmp;
                try {
                    iCameraRestartLiveViewListener.onError(cameraRestartLiveViewErrorCode);
                    return;
                }
                catch (RemoteException backendException) {
                    AccelerateInterpolator interpolator = AppState.interpolator;
                    return;
                }
            }
            // Any result other than 1 reports 0 to the camera action callback. Result 1 starts
            // signInNis with a listener wrapping that callback, and nothing is reported when no
            // web service is bound.
            case 2: {
                CameraActionCallback cameraActionCallback = (CameraActionCallback)tmp;
                CameraServiceHolder cameraServiceHolder = (CameraServiceHolder)tmp2;
                if (result != 1) {
                    cameraServiceHolder.getClass();
                    cameraActionCallback.onResult(0);
                    return;
                }
                IWebService webService = cameraServiceHolder.webService;
                if (webService == null) return;
                try {
                    webService.signInNis(new SignInNisListener(cameraActionCallback));
                    return;
                }
                catch (RemoteException r) {
                    AccelerateInterpolator interpolator = AppState.interpolator;
                    return;
                }
            }
            // This branch reads the fields directly. Only result 1 requests the terms of service
            // for the current language code, with the token listener wrapped in a TermsCallback.
            case 1: {
                ResultCallback tokenResultListener = (TermsOfServicePage.TokenResultListener)this.extra;
                CameraServiceHolder cameraServiceHolder = (CameraServiceHolder)this.source;
                cameraServiceHolder.getClass();
                if (result != 1) return;
                try {
                    String string = AppState.getLanguageCode();
                    cameraServiceHolder.webService.getTermsOfService(new WebClmGetTermsOfServiceRequest(string), new TermsCallback(tokenResultListener));
                    return;
                }
                catch (RemoteException r) {
                    AccelerateInterpolator interpolator = AppState.interpolator;
                    return;
                }
            }
            // Kind 0 is posted by RefreshTokenCallback when the latest terms are not agreed. It
            // shows a non-cancelable error dialog with a string from the delegate and hands the
            // deferred task to ResultDispatcher kind 0.
            case 0: 
        }
        AppState.showErrorDialog(((RefreshTokenCallback)tmp2).manager.getString(2131821092), false, new ResultDispatcher((DeferredCameraTask)tmp, 0));
    }
}
