/*
 * Writes a given Calendar to the connected camera as its current date and time. setCameraTime
 * reaches the camera controller through the connection repository, asks it for the date-time
 * update action, loads the calendar into that action and then runs it. Every failure along the
 * way, such as a null calendar, no controller or an action of the wrong type, is logged and
 * reported as false rather than thrown. The boolean from the action's own call is passed back
 * unchanged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.UpdateLssCurrentDateTimeAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Calendar;

public final class CameraTimeUpdater implements CameraDateTimeWriter {
    public static final BackendLogger logger = new BackendLogger(CameraTimeUpdater.class);
    public final CameraConnectionRepository connectionRepository;

    public CameraTimeUpdater(CameraConnectionRepository cameraConnectionRepository) {
        this.connectionRepository = cameraConnectionRepository;
    }

    /**
     * The repository must be a CameraConnector, since it is cast to one; any other implementation
     * throws ClassCastException here instead of returning false.
     */
    public final boolean setCameraTime(Calendar calendar) {
        if (calendar == null) {
            logger.d("update : calendar is null");
            return false;
        }
        CameraController cameraController = ((CameraConnector)this.connectionRepository).cameraController;
        if (cameraController == null) {
            logger.d("update : ptpConnection is null");
            return false;
        }
        // The action must be loaded with the calendar before call() runs it; a lookup that returns
        // null fails the instanceof test and ends in the final false.
        Action action = cameraController.getAction(Actions.UPDATE_LSS_CURRENT_DATE_TIME);
        if (action instanceof UpdateLssCurrentDateTimeAction) {
            UpdateLssCurrentDateTimeAction updateDateTimeAction = (UpdateLssCurrentDateTimeAction) action;
            updateDateTimeAction.setLssCurrentDateTimeDataset(calendar);
            boolean call = updateDateTimeAction.call();
            if (!call) {
                logger.d("cameraTimeUpdate : writeCalendar Error");
                return call;
            }
            return call;
        }
        logger.d("cameraTimeUpdate : action not UpdateDateTimeAction");
        return false;
    }
}
