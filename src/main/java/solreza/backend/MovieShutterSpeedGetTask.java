/*
 * Service task that reads the camera's current movie shutter speed and its selectable values, and
 * reports them only through a getter callback wrapped around a result holder for this task. It
 * reaches the camera controller through the use case's repository. It prefers the controller's
 * SET_MOVIE_SHUTTER_SPEED action and falls back to the repository's fallback read when the action
 * is absent or its failed result allows a fallback. The call itself always returns TRUE, so
 * success or failure must be read from the callback.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteConnectionCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieShutterSpeedRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenO;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieShutterSpeedErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task to get movie shutter speed values.
 */
public final class MovieShutterSpeedGetTask extends BaseCameraServiceTask {
  /** Logger. */
  public static final BackendLogger LOGGER = new BackendLogger(MovieShutterSpeedGetTask.class);

  /** Mapping of error code. */
  public static final HashMap
      ERROR_CODE_MAP = MapUtil
      .newHashMap(Arrays.asList(new Map.Entry[]{
          MapUtil.newEntry(
              MovieShutterSpeedUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
              CameraGetSupportedMovieShutterSpeedErrorCode.FAILED_COMMUNICATION_TO_CAMERA
          ),
          MapUtil.newEntry(
              MovieShutterSpeedUseCase.GetterErrorCode.UNSUPPORTED_ACTION,
              CameraGetSupportedMovieShutterSpeedErrorCode.UNSUPPORTED_ACTION
          ),
          MapUtil.newEntry(
              MovieShutterSpeedUseCase.GetterErrorCode.SYSTEM_ERROR,
              CameraGetSupportedMovieShutterSpeedErrorCode.SYSTEM_ERROR
          )
      }));

  /** Callback. */
  public final ICameraGetSupportedMovieShutterSpeedListener listener;

  /** Use case. */
  public final RemoteShootingTokenO useCase;

  /**
   * Constructor.
   *
   * @param useCase  a use case.
   * @param callback a callback.
   */
  public MovieShutterSpeedGetTask(final RemoteShootingTokenO useCase,
      final ICameraGetSupportedMovieShutterSpeedListener callback) {
    this.useCase = useCase;
    this.listener = callback;
  }

  /**
   * Runs at the HIGHEST service task priority.
   */
  @Override
  public int getPriority() {
    return CameraServiceTask.Priority.HIGHEST.value;
  }

  @Override
  public Object call() {
    // Set before any camera work so the task is already marked as executing while the controller
    // is queried.
    this.inExecution = true;
    LOGGER.t("Start MovieShutterSpeedGetTask");
    final RemoteShootingTokenO useCase = this.useCase;
    final MovieShutterSpeedResultHolder resultHolder = new MovieShutterSpeedResultHolder(this);
    // The controller is found by casting through three layers: the use case implementation, its
    // repository implementation, and that repository's controller holder; any mismatch there
    // throws ClassCastException out of call.
    final RemoteConnectionCallback repository = ((MovieShutterSpeedUseCaseImpl) useCase).repository;
    final MovieShutterSpeedGetterCallback callback = new MovieShutterSpeedGetterCallback(resultHolder);
    final CameraController controller = ((CameraControllerHolder)
        ((MovieShutterSpeedRepositoryImpl) repository).cameraControllerHolder).cameraController;
    // Without a controller no action is tried, and the callback gets
    // FAILED_COMMUNICATION_TO_CAMERA.
    if (controller == null) {
      callback.onError(MovieShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
    } else {
      final Actions actionType = Actions.SET_MOVIE_SHUTTER_SPEED;
      final SetMovieShutterSpeedAction action;
      if (controller.hasAction(actionType)) {
        action = (SetMovieShutterSpeedAction) controller.getAction(actionType);
      } else {
        action = null;
      }
      // A controller lacking the action leads straight to the fallback read instead of an error.
      if (action == null) {
        MovieShutterSpeedRepositoryImpl.fallbackGet(controller, callback);
      } else if (action.updateLatestState()) {
        // A value that cannot be changed is reported with an empty list, so the caller sees only
        // the current speed.
        if (!action.isConfigurable()) {
          callback.onCompleted(new CameraShutterSpeed(action.getCurrentValue().getNumerator(),
              action.getCurrentValue().getDenominator()), Collections.emptyList());
        } else {
          final CameraShutterSpeed currentValue = new CameraShutterSpeed(
              action.getCurrentValue().getNumerator(), action.getCurrentValue().getDenominator());
          final List<ShutterSpeed> configurableValues = action.getConfigurableValues();
          final ArrayList<CameraShutterSpeed> values = new ArrayList<>();
          // For example, a configurable list of bulb, 1/250 and time yields a single
          // CameraShutterSpeed of numerator 1 and denominator 250.
          for (int i = 0; i < configurableValues.size(); i++) {
            // Skip bulb, time and sync entries.
            if (!configurableValues.get(i).isBulb() && !configurableValues.get(i).isTime()
                && !configurableValues.get(i).isSyncFlush()) {
              values.add(new CameraShutterSpeed(configurableValues.get(i).getNumerator(),
                  configurableValues.get(i).getDenominator()));
            }
          }
          callback.onCompleted(currentValue, values);
        }
      } else {
        // When the state refresh fails, the action result is logged and then decides between the
        // fallback read and FAILED_COMMUNICATION_TO_CAMERA.
        BaseCameraRepositoryImpl.logActionResult("SetMovieShutterSpeedAction", action.getResult());
        if (BaseCameraRepositoryImpl.shouldUseFallback(action.getResult())) {
          MovieShutterSpeedRepositoryImpl.fallbackGet(controller, callback);
        } else {
          callback.onError(MovieShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        }
      }
    }
    LOGGER.t("Finished MovieShutterSpeedGetTask");
    // TRUE is returned on every path, errors included.
    return Boolean.TRUE;
  }
}
