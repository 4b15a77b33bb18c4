/*
 * Process-wide singleton that builds the core link, its main worker thread and the connection
 * object, then hands out numbered camera interfaces registered with that thread. The constructor
 * starts the thread, initialises the core and routes core events to the thread. createCameraIF and
 * deleteCameraIF add and remove interfaces in the thread's list by index.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventCallback;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api.NkLPTPCore;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * This class provides method to supply NkLPTPCameraIF interface.<br>
 */
@SuppressWarnings("WeakerAccess")
public class NkLPTPCamera {
    public static final int NKL_PTP_INVALID_CAMERA_IF_ID = 0;
    public static final String TAG = "P_CA NkLPTPCamera";

    /**
     * Created eagerly, so the whole setup in the constructor runs once when the class is first
     * loaded.
     */
    private static NkLPTPCamera instance = new NkLPTPCamera();

    /**
     * Starts at 1, so issued indices differ from the invalid id 0 until the counter wraps.
     */
    private static int ifCounter;
    private static NkLMainThread mainThread;
    private static NkLPTPCore ptpCore;

    private NkLLanConnection lanConnection;

    private NkLPTPCamera() {
        ptpCore = new NkLPTPCore();
        mainThread = new NkLMainThread(ptpCore);
        this.lanConnection = new NkLLanConnection(ptpCore);
        ifCounter = 1;

        // The thread is started before the core is initialised and the event callback registered.
        // If start() throws, both later steps are skipped and only a log entry remains.
        try {
            mainThread.start();
            ptpCore.initPtpCore();
            ptpCore.registerCallback(new NkLEventCallback(mainThread));
        } catch (IllegalThreadStateException e) {
            NkLExceptionUtil.log(TAG, e);
        }
    }

    public static NkLPTPCamera getInstance() {
        return instance;
    }

    /**
     * This method is create NkLPTPCameraIF interface.<br>
     * @return returns NkLPTPCameraIF interface.<br>
     */
    public NkLPTPCameraIF createCameraIF() {
        // Each call takes the current counter, so the first interface gets index 1, the next 2,
        // and so on.
        NkLPTPCameraIF ptpCameraIf = new NkLPTPCameraIF(mainThread, ifCounter);

        mainThread.addPtpCameraIFList(ptpCameraIf);

        ifCounter++;

        return ptpCameraIf;
    }

    /**
     * This method is delete NkLPTPCameraIF interface.<br>
     * @param nkLPTPCameraIF was interface to delete.<br>
     */
    public void deleteCameraIF(NkLPTPCameraIF nkLPTPCameraIF) {
        // Removal goes by index alone, so the main thread drops whichever entry was registered
        // under that number.
        mainThread.removePtpCameraIFList(nkLPTPCameraIF.getIFIndex());
    }

    /**
     * This method is get NkLLanConnection.<br>
     * @return returns NkLLanConnection.<br>
     */
    public NkLLanConnection getLanConnection() {
        return this.lanConnection;
    }

    public NkLRequest getRequest() {
        return new NkLPTPCameraIF(mainThread, ifCounter).getRequest();
    }
}
