/*
 * Fetches an object's data from the camera as a byte array through ByteDataAction, using an object
 * handle, an image size and an option set by the caller. call() repeats the base run while
 * handleFailedResponse flags a retry, which happens for response code 8217 after a 50 ms pause.
 * isParamValid refuses a zero handle, and handleSuccess stores the returned bytes for
 * getImageData.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ByteDataAction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetSpecificSizeObjectAction extends SyncSimpleAction {

    private static final String actionName = "GetSpecificSizeObjectAction";

    private int objectHandle = 0;
    private int imageSize = 2;
    private int option = 0;
    /**
     * Empty until a successful ByteDataAction reply, so a failed call returns a zero-length array
     * rather than null.
     */
    private byte[] imageData = new byte[0];

    /**
     * Set by handleFailedResponse and read by call() to decide whether to run again.
     */
    private boolean retryRequested = false;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ByteDataAction(session, this.objectHandle, this.imageSize, this.option);
    }

    @Override
    public boolean isParamValid() {
        if(this.objectHandle == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean handleFailedResponse(PtpTransaction command) {
        // on response code 8217, wait briefly and let call() retry the request
        if (command.getResponseCode() == 8217) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // If the sleep is interrupted, no retry is requested and the failure goes to the
                // base handling.
                return super.handleFailedResponse(command);
            }
            this.retryRequested = true;
            // Returning false with retryRequested set makes call() loop again. The loop keeps no
            // count, so it repeats for as long as the camera answers with this code.
            return false;
        }
        return super.handleFailedResponse(command);

    }

    public GetSpecificSizeObjectAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Method to verify if this command is supported.
     * For this command, the operation code must be supported.
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> operations = new HashSet<>();
        operations.addAll(ByteDataAction.getSupportedCodes());

        return cameraController.isSupportOperation(operations);
    }

    @Override
    public synchronized boolean call() {
        boolean result = false;

        do {
            // The flag is cleared before each run, so only a failure from that run can ask for
            // another.
            this.retryRequested = false;
            result = super.call();
        } while(this.retryRequested);

        return result;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if(command instanceof ByteDataAction) {
            ByteDataAction byteDataCommand = (ByteDataAction) command;
            this.imageData = byteDataCommand.getData();
        }
        return super.handleSuccess(command);
    }

    public byte[] getImageData() {
    	return this.imageData;
    }

    public void setImageSize(int resize){
    	this.imageSize = resize;
    }

    public void setObjectHandle(int objectHandle){
    	this.objectHandle = objectHandle;
    }

    public void setOption(int option){
        this.option = option;
    }

}
