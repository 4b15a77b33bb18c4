/*
 * Refreshes the shooting screen's exposure program modes from the camera service. On success the
 * current mode and the list are replaced, the list is cut down to the modes the app supports and
 * sorted in the app's order, movie mode is checked, and the screen is redrawn. Both outcomes
 * decrement the pending request count, clear modeSaving and, when a callback was given, hide the
 * busy view of the callback's owning screen.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.tasks.ScreenUpdateTask;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedExposureProgramModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureProgramModeErrorCode;
import com.belvelia.solreza.cmru.frontend.ui.NklLiveView;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import java.util.Collections;
import java.util.List;

public final class SupportedExposureModesListener extends ICameraGetSupportedExposureProgramModeListener.Stub
{

    @Override
    public final void onCompleted(CameraExposureProgramMode cameraexposureprogrammode, List<CameraExposureProgramMode> list)
    {
        owner.pendingRequests--;
        owner.state.programMode = cameraexposureprogrammode;
        // Clearing, refilling and then retaining keeps the same list object while dropping any
        // mode the app does not support. ExposureModeComparator then finds every remaining mode in
        // the app list.
        owner.state.programModes.clear();
        owner.state.programModes.addAll(list);
        owner.state.programModes.retainAll(ShootingScreen.appSupportedProgramModes(owner));
        Collections.sort(owner.state.programModes, new ExposureModeComparator(this));
        // Movie mode only allows some program modes; fall back to programmed auto and warn
        if (owner.state.mode == CameraRemoteShootingMode.MOVIE && !owner.movieProgramModes.contains(owner.state.programMode))
        {
            owner.liveView.warnings.add(new NklLiveView.WarningItem(AppState.activity.getString(R.string.shoot_mode_automatically_changed), false));
            owner.liveView.dispatchNextWarning();
            ShootingScreen.applyProgramMode(owner, CameraExposureProgramMode.PROGRAMMED_AUTO);
        }
        // Live view is checked only when no warning is queued and the screen is in movie mode. A
        // missing service or a RemoteException counts as not displayed, and in that case a
        // ScreenUpdateTask with code 18 is posted to the UI thread.
        if (owner.liveView.warnings.size() == 0 && owner.state.mode == CameraRemoteShootingMode.MOVIE)
        {
            boolean flag;
            ICameraService cameraService = AppState.cameraConnection.service;
            if (cameraService != null)
            {
                try
                {
                    flag = cameraService.isLiveViewDisplayed();
                }
                catch (final RemoteException remoteexception)
                {
                    final AccelerateInterpolator interpolator = AppState.interpolator;
                    flag = false;
                }
            }
            else
            {
                flag = false;
            }
            if (!flag)
                AppState.runOnUiThread(new ScreenUpdateTask(owner, 18));
        }
        // modeSaving is cleared before the redraw here, and on the error path as well.
        owner.modeSaving = false;
        owner.updateUi();
        if (callback != null)
            AppState.setBusy(callback.outer.owner.busyView, false);
    }

    @Override
    public final void onError(CameraGetSupportedExposureProgramModeErrorCode cameragetsupportedexposureprogrammodeerrorcode)
    {
        // On error the stored program mode and the list are left as they were.
        owner.pendingRequests--;
        owner.modeSaving = false;
        String s = cameragetsupportedexposureprogrammodeerrorcode.toString();
        owner.showErrorMessage(CameraServiceHolder.messageOf(s), CameraServiceHolder.showsShutter(s));
        if (callback != null)
            AppState.setBusy(callback.outer.owner.busyView, false);
    }

    public final ShootingModeCallback callback;
    public final ShootingScreen owner;

    public SupportedExposureModesListener(final ShootingScreen shootingScreen, final ShootingModeCallback shootingModeCallback)
    {
        super();
        owner = shootingScreen;
        callback = shootingModeCallback;
    }

}
