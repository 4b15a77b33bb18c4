/*
 * Fetches a command-feature dataset from the connected camera, using whichever action the caller
 * selected beforehand. setSelectAction must be called before getCommandFeatureDataset: the
 * selection lives in a mutable field that starts as NO_SELECT, and with that value the fetch
 * returns null. The fetch gets the controller from the injected repository, maps the selection to
 * the matching Actions constant and asks the controller for that action. It then runs the action
 * and returns its dataset only when the call succeeds.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.CommandFeatureRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetCommandFeatureAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetCommandFeatureDataset;

public class CommandFeatureRepositoryImpl implements CommandFeatureRepository {
    public static final BackendLogger LOGGER = new BackendLogger(CommandFeatureRepositoryImpl.class);

    public final CameraControllerRepository cameraControllerRepository;

    /**
     * Persists across calls until setSelectAction changes it; while it is NO_SELECT no action is
     * attempted.
     */
    public GetCommandFeatureSelectAction  selectedAction = GetCommandFeatureSelectAction.NO_SELECT;

    public CommandFeatureRepositoryImpl(final CameraControllerRepository repository) {
        cameraControllerRepository = repository;
    }

    @Override
    public final GetCommandFeatureDataset getCommandFeatureDataset() {
        CameraController cameraController = cameraControllerRepository.getController();

        // A null controller means no camera connection is available, so null is returned before
        // the selection is even checked.
        if (cameraController == null) {
            LOGGER.d("get : ptpConnection is null");
            return null;
        }

        if (selectedAction == GetCommandFeatureSelectAction.NO_SELECT) {
            LOGGER.d("cameraGetCommandFeature : Action is not selected");
            return null;
        }

        Action action = null;
        Actions actions = null;
        // Only the two image selections reach this switch because NO_SELECT returned earlier; each
        // maps to the Actions constant of the same name.
        switch (selectedAction){
            case COMMAND_FEATURE_GET_LSS_IMAGE:
                actions = Actions.COMMAND_FEATURE_GET_LSS_IMAGE;
                break;
            case COMMAND_FEATURE_GET_PARTIAL_IMAGE:
                actions = Actions.COMMAND_FEATURE_GET_PARTIAL_IMAGE;
                break;
        }
        action = cameraController.getAction(actions);

        // The instanceof check guards the cast: a null action or one of another type falls through
        // to logging and returns null.
        if (action instanceof GetCommandFeatureAction) {
            GetCommandFeatureAction getCommandFeatureAction = (GetCommandFeatureAction) action;
            // A false result from call() also yields null, so callers cannot tell a failed call
            // from a missing connection or selection.
            if (getCommandFeatureAction.call()) {
                return getCommandFeatureAction.getDataset();
            } else {
                return null;
            }
        } else {
            LOGGER.d("cameraGetCommandFeature : action not GetCommandFeatureAction");
        }

        return null;
    }
    @Override
    public final void setSelectAction(final GetCommandFeatureSelectAction getCommandFeatureSelectAction) {
        selectedAction = getCommandFeatureSelectAction;
    }
    @Override
    public final GetCommandFeatureSelectAction getSelectAction() {
        return selectedAction;
    }

    public enum GetCommandFeatureSelectAction{
        COMMAND_FEATURE_GET_LSS_IMAGE,
        COMMAND_FEATURE_GET_PARTIAL_IMAGE,
        NO_SELECT
    }
}
