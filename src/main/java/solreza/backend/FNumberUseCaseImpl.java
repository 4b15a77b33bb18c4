/*
 * Sets and reads the camera's F-number over PTP by reaching through the injected repository to its
 * connection manager and camera controller. The repository must be an FNumberRepositoryImpl whose
 * connection manager is a PtpConnectionManager, or the casts throw. setFNumber checks the
 * connection and controller, fetches the set action and writes the value, then either completes
 * through the holder's task callback or reports a repository error code through
 * FNumberSetCallback. getFNumber runs the same guards and reports the current value through
 * FNumberGetCallback, together with the selectable values when the camera allows them to change.
 * The two maps translate repository error codes into use-case codes.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.FNumberRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteAperture;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.FNumberRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.FNumberUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenI;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class FNumberUseCaseImpl implements RemoteShootingTokenI {

    public final RemoteAperture repository;

    /**
     * Maps each of the four repository set-error codes to the use-case code of the same name; a
     * code missing from the map gets null from HashMap.get.
     */
    public static final HashMap<FNumberRepository.SetFNumberErrorCode, FNumberUseCase.SetFNumberErrorCode> SET_ERROR_CODE_MAP =
            MapUtil.newHashMap(Arrays.asList(
                    MapUtil.newEntry(FNumberRepository.SetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA, FNumberUseCase.SetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(FNumberRepository.SetFNumberErrorCode.DEVICE_BUSY, FNumberUseCase.SetFNumberErrorCode.DEVICE_BUSY),
                    MapUtil.newEntry(FNumberRepository.SetFNumberErrorCode.UNSUPPORTED_ACTION, FNumberUseCase.SetFNumberErrorCode.UNSUPPORTED_ACTION),
                    MapUtil.newEntry(FNumberRepository.SetFNumberErrorCode.SYSTEM_ERROR, FNumberUseCase.SetFNumberErrorCode.SYSTEM_ERROR)));

    /**
     * Holds only three entries and has no DEVICE_BUSY, unlike the set map.
     */
    public static final HashMap<FNumberRepository.GetFNumberErrorCode, FNumberUseCase.GetFNumberErrorCode> GET_ERROR_CODE_MAP =
            MapUtil.newHashMap(Arrays.asList(
                    MapUtil.newEntry(FNumberRepository.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA, FNumberUseCase.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(FNumberRepository.GetFNumberErrorCode.UNSUPPORTED_ACTION, FNumberUseCase.GetFNumberErrorCode.UNSUPPORTED_ACTION),
                    MapUtil.newEntry(FNumberRepository.GetFNumberErrorCode.SYSTEM_ERROR, FNumberUseCase.GetFNumberErrorCode.SYSTEM_ERROR)));

    public FNumberUseCaseImpl(final RemoteAperture repository) {
        this.repository = repository;
    }

    @Override
    public final void setFNumber(final int fNumber,
                                 final ProcessorHolder processorHolder) {
        final FNumberSetCallback callback = new FNumberSetCallback(processorHolder);
        final FNumberRepositoryImpl repositoryImpl = (FNumberRepositoryImpl) repository;
        // A disconnected manager is reported as a communication failure before the controller is
        // touched.
        if (!((PtpConnectionManager) repositoryImpl.connectionManager).isConnected()) {
            callback.notifyError(FNumberRepository.SetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        final CameraController controller = ((PtpConnectionManager) repositoryImpl.connectionManager).cameraController;
        // Being connected does not guarantee a controller, and a missing one is treated as the
        // same communication failure.
        if (controller == null) {
            callback.notifyError(FNumberRepository.SetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        final SetFnumberAction action = (SetFnumberAction) controller.getAction(Actions.SET_FNUMBER);
        // A controller that offers no set action for this model gives UNSUPPORTED_ACTION, not a
        // communication error.
        if (action == null) {
            callback.notifyError(FNumberRepository.SetFNumberErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        // The narrowing cast keeps the low 16 bits, so 40000 becomes the short -25536 with the
        // same bit pattern 0x9C40.
        action.setFnumber((short) fNumber);
        // On success the holder's task callback is called directly, bypassing FNumberSetCallback.
        if (action.call()) {
            try {
                processorHolder.task.callback.onCompleted();
            } catch (RemoteException e) {
                // A RemoteException from the remote callback is only logged, and no error is
                // reported afterwards.
                FNumberSetTask.logger.e(e, "Encountered RemoteException");
            }
            return;
        }
        final ActionResult result = action.getResult();
        if (result instanceof ErrorResponseActionResult) {
            final short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
            // The %04x format prints the code as four hex digits, for example 0x2019.
            FNumberRepositoryImpl.logger.e("setFNumber responseCode : 0x%04x", Short.valueOf(responseCode));
            // 8217 (0x2019) is the PTP "device busy" response
            callback.notifyError(responseCode != 8217
                    ? FNumberRepository.SetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                    : FNumberRepository.SetFNumberErrorCode.DEVICE_BUSY);
        } else {
            // Any other result, including a null one, is reported as a communication failure.
            final FNumberRepository.SetFNumberErrorCode code = FNumberRepository.SetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            FNumberRepositoryImpl.logger.e("instanceof error.[%s]", code);
            callback.notifyError(code);
        }
    }

    @Override
    public final void getFNumber(DelegateHolder delegateHolder) {
        final FNumberGetCallback callback = new FNumberGetCallback(delegateHolder);
        final FNumberRepositoryImpl repositoryImpl = (FNumberRepositoryImpl) repository;
        if (!((PtpConnectionManager) repositoryImpl.connectionManager).isConnected()) {
            callback.notifyError(FNumberRepository.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        final CameraController controller = ((PtpConnectionManager) repositoryImpl.connectionManager).cameraController;
        if (controller == null) {
            callback.notifyError(FNumberRepository.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // A null model skips this shortcut and goes on to the full action-based path.
        final CameraModels.ModelInfo currentModel = ((CameraInformationStore) repositoryImpl.cameraStore).currentModel;
        if (currentModel != null && currentModel.features.isNotSetFnumber()) {
            // the F-number cannot be set on this model, so only the current value is reported
            final Short fNumber = repositoryImpl.readFNumber(controller, callback);
            if (fNumber != null) {
                // An empty array means no selectable values are offered.
                callback.notifyCompleted(fNumber.shortValue(), new int[0]);
            }
            return;
        }
        final SetFnumberAction action = (SetFnumberAction) controller.getAction(Actions.SET_FNUMBER);
        // Without a set action, only the current value is reported, with no candidates.
        if (action == null) {
            final Short fNumber = repositoryImpl.readFNumber(controller, callback);
            if (fNumber != null) {
                callback.notifyCompleted(fNumber.shortValue(), new int[0]);
            }
            return;
        }
        // updateLatestState refreshes the action's view of the camera. If that fails but the
        // result counts as ignorable, the current value is still reported with no candidates;
        // otherwise the failure becomes a communication error.
        if (!action.updateLatestState()) {
            BaseCameraRepositoryImpl.logActionError("SetFNumberAction", action.getResult());
            if (BaseCameraRepositoryImpl.canIgnoreResult(action.getResult())) {
                final Short fNumber = repositoryImpl.readFNumber(controller, callback);
                if (fNumber != null) {
                    callback.notifyCompleted(fNumber.shortValue(), new int[0]);
                }
            } else {
                callback.notifyError(FNumberRepository.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
            return;
        }
        // The value is read only after the refresh has succeeded.
        final Short fNumber = repositoryImpl.readFNumber(controller, callback);
        if (fNumber == null) {
            return;
        }
        // values are passed on as unsigned 16-bit numbers
        if (!action.isConfigurable()) {
            // Masking widens without sign extension, so the short -25536 becomes 40000, not
            // -25536.
            callback.notifyCompleted(fNumber.shortValue() & 0xffff, new int[0]);
            return;
        }
        // Each candidate is masked the same way as the current value, so both are on one unsigned
        // scale.
        final List<Short> configurableValues = action.getConfigurableValues();
        final int[] values = new int[configurableValues.size()];
        for (int i = 0; i < configurableValues.size(); i++) {
            values[i] = configurableValues.get(i).shortValue() & 0xffff;
        }
        callback.notifyCompleted(fNumber.shortValue() & 0xffff, values);
    }
}
