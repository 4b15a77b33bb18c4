/*
 * Wraps a camera date-and-time update as a synchronous action. setCalendar stores a Calendar,
 * isParamValid reports whether one is held, and createCommand hands it to a SetDateTimeCommand on
 * the given session. isSupportAction is a static pre-check that asks the controller about the
 * PayloadCommand operation codes and about one device property code.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetDateTimeCommand;
import solreza.ptpclient.PtpTransaction;

/**
 * UpdateDateTimeAction
 */
public class UpdateDateTimeAction extends SyncSimpleAction {
    @NonNull private static final String TAG = UpdateDateTimeAction.class.getSimpleName();

    /**
     * Null until setCalendar supplies a value; setCalendar also accepts null, which makes
     * isParamValid return false again.
     */
    @Nullable
    private Calendar calendar = null;

    @Override
    @Nullable
    public PtpTransaction createCommand(@NonNull PtpSession session) {
        // The stored Calendar reference is passed through unchanged; no conversion happens in this
        // class.
        return new SetDateTimeCommand(session,calendar);
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * UpdateDateTimeAction
     *
     * @param cameraController CameraController
     */
    public UpdateDateTimeAction(@NonNull CameraController cameraController) {
        super(cameraController);
    }

    /**
     * isSupportAction
     *
     * @param cameraController CameraController
     * @return boolean
     */
    public static boolean isSupportAction(@NonNull CameraController cameraController) {
        Set<Short> eventSet = new HashSet<>();
        eventSet.addAll(PayloadCommand.supportedCodes());
        Set<Short> propCodeSet = new HashSet<>();
        // PTP DateTime property code
        propCodeSet.add((short) 20497);
        // Both checks must succeed, so a controller that reports the operations but not the
        // property code yields false.
        return cameraController.isSupportOperation(eventSet) && cameraController.isSupportPropertyCode(propCodeSet);
    }

    @Override
    public boolean isParamValid() {
        return calendar != null;
    }

    /**
     * setCalendar
     *
     * @param calendar Calendar
     */
    public synchronized void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

}
