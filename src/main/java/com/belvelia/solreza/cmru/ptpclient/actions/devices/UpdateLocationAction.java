/*
 * Sends the device's location to the camera as a synchronous action. setLocation stores an Android
 * Location, isParamValid reports whether one is held, and createCommand converts it with
 * GpsDataConverter into a GpsInfoDataset wrapped in a BindingOperation for the session.
 * isSupportAction checks only BindingOperation's operation codes, with no property-code check.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BindingOperation;
import solreza.ptpclient.GpsDataConverter;
import solreza.ptpclient.GpsInfoDataset;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * UpdateLocationAction
 */
public class UpdateLocationAction extends SyncSimpleAction {
    @NonNull private static final String TAG = UpdateLocationAction.class.getSimpleName();

    /**
     * Starts null, and setLocation may store null again, after which isParamValid returns false.
     */
    @Nullable
    private Location location = null;

    @Override
    public PtpTransaction createCommand(@NonNull PtpSession session) {
        // The conversion runs each time a command is built, so the dataset reflects whatever
        // Location is stored at that moment.
        GpsInfoDataset gpsInfoDataset = GpsDataConverter.convert(location);
        return new BindingOperation(session, gpsInfoDataset);
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * UpdateLocationAction
     *
     * @param cameraController CameraController
     */
    public UpdateLocationAction(@NonNull CameraController cameraController) {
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
        eventSet.addAll(BindingOperation.getSupportedCodes());

        // Support depends only on the controller's answer for BindingOperation's codes.
        return cameraController.isSupportOperation(eventSet);
    }

    @Override
    public boolean isParamValid() {
        return this.location != null;
    }

    /**
     * setLocation
     *
     * @param location Location
     */
    public synchronized void setLocation(@Nullable Location location) {
        this.location = location;
    }

}
