/*
 * Fetches a GetCommandFeature dataset from a camera controller, choosing the action from the
 * public selectAction field, which callers must set before calling fetchCommandFeature. The
 * selected enum value is mapped to the matching Actions constant, and the controller supplies the
 * action. The dataset is read only after the action's call succeeds; every other path returns
 * null.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetCommandFeatureAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetCommandFeatureDataset;

import solreza.backend.CommandFeatureForControllerRepository;

public final class CommandFeatureForControllerImpl implements CommandFeatureForControllerRepository {
  public static final BackendLogger logger = new BackendLogger(CommandFeatureForControllerImpl.class);

  /**
   * Defaults to NO_SELECT, so fetching returns null until a caller assigns another value.
   */
  public CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction selectAction = CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.NO_SELECT;

  /**
   * GetCommandFeatureデータセットの取得
   *
   * @param controller CameraController
   * @return null or GetCommandFeatureDataset
   */
  public final GetCommandFeatureDataset fetchCommandFeature(CameraController controller) {
    GetCommandFeatureDataset dataset = null;
    if (selectAction == CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.NO_SELECT) {
      logger.d("cameraGetCommandFeature : Action is not selected");
    } else {
      Actions actions;
      switch (selectAction) {
        case COMMAND_FEATURE_GET_PARTIAL_IMAGE:
          actions = Actions.COMMAND_FEATURE_GET_PARTIAL_IMAGE;
          break;
        case COMMAND_FEATURE_GET_LSS_IMAGE:
          actions = Actions.COMMAND_FEATURE_GET_LSS_IMAGE;
          break;
        default:
          // Unreachable for the current three values, since NO_SELECT is handled before the
          // switch.
          actions = null;
      }
      Action action = controller.getAction(actions);

      // instanceof is also false for a null action, which then falls to the log branch.
      if (action instanceof GetCommandFeatureAction) {
        GetCommandFeatureAction getCommandFeatureAction = (GetCommandFeatureAction) action;
        // A failed call leaves dataset null.
        if (getCommandFeatureAction.call()) {
            dataset = getCommandFeatureAction.getDataset();
        }
      } else {
        logger.d("cameraGetCommandFeature : action not GetCommandFeatureAction");
      }
    }
    return dataset;
  }

}
