/*
 * Connects one PTP camera interface to a CameraModelController. The constructor builds three
 * callback adapters (responses, notifications, GUI requests), registers them with a camera
 * interface from the NkLPTPCamera singleton, and keeps that interface's request object. Each
 * adapter only forwards its call to the controller. initInstance drops all references and returns
 * the interface to the singleton, after which getRequest and getResponse return null.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ptp.gui.api.NkLGuiApiMethods;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLNotify;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCamera;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLRequest;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;

public class CameraModel {

    private NkLPTPCameraIF cameraIF = null;
    private NkLRequest request = null;
    private NkLResponse response = null;
    private NotifyResult notifyResult = null;
    private GuiApiMethod guiApiMethod = null;

    private CameraModelController controller = null;


    CameraModel(final CameraModelController controller){

        // The adapters are created first because registerCallback receives them; the request is
        // fetched from the interface after registration.
        this.response = new Responses();
        this.notifyResult = new NotifyResult();
        this.guiApiMethod = new GuiApiMethod();

        this.cameraIF = NkLPTPCamera.getInstance().createCameraIF();
        this.cameraIF.registerCallback(response,notifyResult,guiApiMethod);

        this.request = cameraIF.getRequest();
        this.controller = controller;
    }

    protected final NkLRequest getRequest() {
        return this.request;
    }

    protected final NkLResponse getResponse() {
        return this.response;
    }

    public void initInstance() {
        this.response = null;
        this.notifyResult = null;
        this.guiApiMethod = null;
        this.request = null;

        // The callback fields are cleared before the interface is deleted; the adapters still
        // reach the controller through their own outer-instance reference.
        NkLPTPCamera.getInstance().deleteCameraIF(this.cameraIF);
        this.cameraIF = null;
    }


    class Responses implements NkLResponse {
        /**
         * Holds the enclosing CameraModel so the callback can reach its controller.
         */
        private CameraModel cameraModel = CameraModel.this;
        @Override
        public void responseResult(final NkLEventCode eventCode , final int jobID, final Object param) {
    
            cameraModel.controller.responseResult(eventCode,jobID,param);
        }
    
    }
    
    
    class NotifyResult implements NkLNotify {
        private CameraModel cameraModel = CameraModel.this;
        @Override
        public void notifyResult(final NkLEventCode eventCode, final Object param) {
    
            cameraModel.controller.notifyResult(eventCode,param);
        }
    
    }
    
    
    class GuiApiMethod implements NkLGuiApiMethods {
        private CameraModel cameraModel = CameraModel.this;

        @Override
        public NkLImageObject resizeImage(final NkLImageObject inImg, final int destSize) {
        
            // The controller produces the resized image; the library gets it back as the return
            // value.
            return cameraModel.controller.resizeImage(inImg, destSize);
        }
    
    
        @Override
        public void saveStorage(final NkLImageObject imgObject, final NkLObjectHandle handle, final int lastPhotoNo) {
        
            // Saving is forwarded as a request to the controller along with the object handle and
            // the last photo number.
            cameraModel.controller.reqSaveStorage(imgObject, handle, lastPhotoNo);
        }
    
    
        @Override
        public void saveStorageForMovie(final String moviePath, final NkLObjectHandle handle) {
        
            cameraModel.controller.reqSaveStorageForMovie(moviePath, handle);
        }
    
    }
    
    
}
