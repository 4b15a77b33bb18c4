/*
 * Runs one of several UI or service actions as a posted Runnable, picking the action by kind and
 * casting payload to the type that action needs, with arg as its integer input. Kind 0 starts the
 * camera master download and kind 1 shows the follow-up dialog; with DownloadListener and
 * ResultStepTask they form a chain in which each step posts the next one. Kinds 2 to 5 open a
 * modal page, refresh an image list item's selection state, or forward arg to a detail view or tab
 * screen.
 */
package app.camera.control;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;

import app.camera.ui.CameraTabScreen;
import app.fonts.FontHelper.FontCallback;
import app.photoviewer.ImageListItem;
import app.photoviewer.PhotoDetailView;
import app.remotecontrol.FirmwareUpdateManager;
import app.resources.DialogUtils;
import app.tasks.CameraPage;
import app.tasks.ModalPage;
import app.ui.navigation.CameraConnector;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;

import java.util.ArrayList;

public final class CameraActionTask implements Runnable {
    /**
     * Its runtime type must match kind, because run casts it without checking; a mismatch throws
     * ClassCastException.
     */
    public final Object payload;
    public final int arg;
    public final int kind;

    public CameraActionTask(int n, int n2, Object object) {
        this.kind = n2;
        this.payload = object;
        this.arg = n;
    }

    @Override
    public final void run() {
        // Kind 6 falls out of the switch to the font callback below, while any kind outside 0 to 6
        // takes default and hands arg to receiveImage.
        switch (this.kind) {
            default: {
                ((BaseRemoteShootingUseCaseImpl)this.payload).receiveImage(this.arg);
                return;
            }
            case 0: {
                DownloadSizeListener sizeListener = (DownloadSizeListener)this.payload;
                int n = this.arg;
                FirmwareUpdateManager firmwareUpdateManager = AppDelegate.appModule;
                AppDelegate owner = sizeListener.owner;
                // DownloadListener reads this start time later and passes it to ensureMinDuration
                // before it reports the result.
                owner.downloadStartMillis = System.currentTimeMillis();
                DialogUtils.showProgressDialog(null, AppState.context.getString(2131821013), 0, -1, null, null, null);
                CameraServiceHolder holder = AppState.cameraServiceHolder;
                DownloadListener downloadListener = new DownloadListener(owner, n);
                IWebService webService = holder.webService;
                if (webService != null) {
                    try {
                        webService.downloadLatestCameraMaster(AppState.getWebToken(), downloadListener);
                    } catch (RemoteException remoteException) {
                        AccelerateInterpolator interpolator = AppState.interpolator;
                        // A failed remote call goes through the listener's own onError, so it
                        // follows the same result path as an error reported by the service.
                        downloadListener.onError(WebDownloadLatestCameraMasterErrorCode.FAILED_COMMUNICATION_TO_SERVER);
                    }
                    return;
                }
                return;
            }
            case 1: {
                DownloadListener downloadListener = (DownloadListener)this.payload;
                int n = this.arg;
                // The dialog's result goes to ResultStepTask kind 2, which opens the support page
                // on -4 and otherwise moves on to startup step arg + 1.
                DialogUtils.showLinkDialog(AppState.context.getString(2131820965), "", AppState.context.getString(2131821203), AppState.context.getString(2131820895), null, null, new ResultStepTask(downloadListener, n, 2));
                return;
            }
            case 2: {
                CameraPage page = (CameraPage)this.payload;
                int n = this.arg;
                AppState.modalOpen = true;
                AppState.navigate(page.pageName, false);
                ModalPage modalPage = new ModalPage(2131427384);
                modalPage.setBarTitle("");
                modalPage.setBarType(3);
                modalPage.selectedIndex = 0;
                modalPage.clickListener = null;
                modalPage.dismissListener = null;
                modalPage.items = new ArrayList<>();
                modalPage.connector = new CameraConnector();
                modalPage.listView = (ListView)modalPage.findViewById(2131231854);
                modalPage.emptyView = modalPage.findViewById(2131232143);
                modalPage.setMode(n);
                modalPage.setTransition(2);
                modalPage.animateIn();
                return;
            }
            case 3: {
                ImageListItem item = (ImageListItem)this.payload;
                int n = this.arg;
                // Here arg is an image handle; when no summary matches it, the item is left
                // unchanged.
                CameraImageSummary summary = AppState.findImageSummary(n);
                if (summary != null) {
                    String handle = String.valueOf(summary.getHandle());
                    // available is true only when the handle's string form is in the item's
                    // selection handles; it then enables the mark, the detail view and the info
                    // button.
                    boolean available = item.selection.handles.contains(handle);
                    boolean selected = AppState.selectedHandles.contains(handle);
                    View selectionMark = item.selectionMark;
                    selectionMark.setSelected(selected);
                    selectionMark.setEnabled(available);
                    item.detailView.setEnabled(available);
                    item.getNavigationView().getInfoButton().setVisibility(AppState.toVisibility(available));
                    // The select icon shows only when the image is available, the item is
                    // selectable and multi-select is on; with multi-select off it stays hidden
                    // even for an available image.
                    int visibility = AppState.toVisibility(available && item.selectable && AppState.settings.multiSelectEnabled);
                    item.selectIcon.setVisibility(visibility);
                }
                return;
            }
            case 4: {
                ((PhotoDetailView)this.payload).updateSelection(this.arg);
                return;
            }
            case 5: {
                ((CameraTabScreen)this.payload).setProgress(this.arg);
                return;
            }
            case 6: 
        }
        ((FontCallback)this.payload).onLoaded(this.arg);
    }
}
