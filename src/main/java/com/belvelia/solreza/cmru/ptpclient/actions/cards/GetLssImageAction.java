/*
 * Fetches image data for one object through an ObjectTransferCommand carrying the object handle
 * and an MPF image type mapped from ImageSize. call wraps the base call in a loop: when the camera
 * answers 0x2019, handleFailedResponse sleeps 50 ms and sets retryPending, and call runs the whole
 * action again until a pass ends without that flag. On success the returned bytes are kept for
 * getImageData.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ImageMpfCommand;
import solreza.ptpclient.ObjectTransferCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * Gets the LSS image of an object.
 */
public class GetLssImageAction extends SyncSimpleAction {

    private static final String TAG = GetLssImageAction.class.getSimpleName();

    public enum ImageSize {
        CAMERA_SIDE_DETERMINATION,
        VGA,
        IMAGE_8MP, // 8M Pixelsという意味
        FULL_HD,
    }

    private int objectHandle = 0;
    /**
     * The default maps to CAMERA_SIDE_DETERMINATION in toImageSizeCode.
     */
    private ImageSize imageSize = ImageSize.CAMERA_SIDE_DETERMINATION;
    private byte[] imageData = new byte[0];
    /**
     * Shared between handleFailedResponse and call, and cleared at the start of every pass so that
     * only a busy reply in that pass triggers another one.
     */
    private boolean retryPending = false;

    public GetLssImageAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set requestTransactions = new HashSet<>();
        requestTransactions.addAll(ObjectTransferCommand.getSupportedCodes());
        return cameraController.isSupportOperation(requestTransactions);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpsession) {
        return new ObjectTransferCommand(ptpsession, objectHandle, toImageSizeCode(imageSize));
    }

    @Override
    public boolean handleFailedResponse(PtpTransaction cmd) {
        // Other response codes go straight to the base handling.
        if(cmd.getResponseCode() == 0x2019) {
            // 0x2019 (DeviceBusy) の場合は微小な待ち時間を入れてリトライする
            try {
                Thread.sleep(50);
                // Returns false here instead of delegating to the base, and call sees retryPending
                // and repeats. If the sleep is interrupted, the flag stays false and the base
                // handling runs.
                retryPending = true;
                return false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return super.handleFailedResponse(cmd);
    }

    @Override
    public boolean isParamValid() {
        if(objectHandle == 0) {
            return false;
        }
        return true;
    }

    @Override
    public synchronized boolean call() {
        boolean isOk;
        // Repeats for as long as each pass gets the busy response; any other outcome ends the loop
        // after that pass.
        do {
            retryPending = false;

            isOk = super.call();
        } while(retryPending);

        return isOk;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof ObjectTransferCommand) {
            imageData = ((ObjectTransferCommand) command).getData();
        }

        return super.handleSuccess(command);
    }

    public byte[] getImageData() {
        return imageData;
    }

    private ImageMpfCommand.MpfImageType toImageSizeCode(ImageSize imageSize) {
        // Example: FULL_HD maps to MPF_CLASS2, while CAMERA_SIDE_DETERMINATION falls to the
        // default.
        switch (imageSize) {
            case VGA: return ImageMpfCommand.MpfImageType.MPF_CLASS1;
            case FULL_HD: return ImageMpfCommand.MpfImageType.MPF_CLASS2;
            case IMAGE_8MP: return ImageMpfCommand.MpfImageType.IMAGE_8MP;
            default:
                return ImageMpfCommand.MpfImageType.CAMERA_SIDE_DETERMINATION;
        }
    }

    // アクション呼び出し前に実行すること
    public void setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    // アクション呼び出し前に実行すること
    public void setObjectHandle(int objectHandle) {
        this.objectHandle = objectHandle;
    }
}
