/*
 * Sends a Calendar value to the camera as a synchronous action. setLssCurrentDateTimeDataset
 * stores the Calendar, isParamValid reports whether one is held, and createCommand converts it to
 * a DateTimeBlock with CalendarToDateTimeConverter and wraps it in an ObjectCommand for the
 * session. isSupportAction passes the codes from ObjectCommand.getSupportedProperties to the
 * controller's operation check.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.CalendarToDateTimeConverter;
import solreza.ptpclient.DateTimeBlock;
import solreza.ptpclient.ObjectCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * UpdateLssCurrentDateTimeAction
 */
public class UpdateLssCurrentDateTimeAction extends SyncSimpleAction {
    @NonNull private static final String TAG = UpdateLssCurrentDateTimeAction.class.getSimpleName();

    /**
     * Package-private, so classes in this package can read or set it directly without going
     * through the synchronized setter; null until a value is set.
     */
    @Nullable
    Calendar lssCurrentDateTime = null;

    @Override
    @Nullable
    public PtpTransaction createCommand(@NonNull PtpSession session) {
        // Conversion happens at command-build time, so a later call to the setter affects only
        // commands built afterwards.
        DateTimeBlock dateTime = CalendarToDateTimeConverter.toDateTimeDataset(lssCurrentDateTime);
        return new ObjectCommand(session, dateTime);
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * UpdateLssCurrentDateTimeAction
     *
     * @param cameraController CameraController
     */
    public UpdateLssCurrentDateTimeAction(@NonNull CameraController cameraController) {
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
        eventSet.addAll(ObjectCommand.getSupportedProperties());

        // This single controller check decides support; there is no separate property-code check
        // here.
        return cameraController.isSupportOperation(eventSet);
    }

    @Override
    public boolean isParamValid() {
        return this.lssCurrentDateTime != null;
    }

    /**
     * setLssCurrentDateTimeDataset
     *
     * @param lssCurrentDateTime Calendar
     */
    public synchronized void setLssCurrentDateTimeDataset(@Nullable Calendar lssCurrentDateTime) {
        this.lssCurrentDateTime = lssCurrentDateTime;
    }

}
