/*
 * Lists folder (association) objects on one storage by specialising GetObjectHandlesAction. It
 * fixes the format to ASSOCIATION and builds the command parameters from a storage ID and an
 * optional parent folder handle. call refuses to run until a non-zero storage ID is set.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectFormats;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.ValueTriple;

public class GetFolderHandlesAction extends GetObjectHandlesAction {

    private static final String TAG3 = GetFolderHandlesAction.class.getSimpleName();

    /**
     * 0 means no parent folder, and then only storageId is sent.
     */
    private int folderObjectHandle = 0;
    private int storageId = 0;

    public GetFolderHandlesAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        return GetObjectHandlesAction.isSupportAction(cameraController);
    }

    @Override
    public ObjectFormats getObjectFormats() {
        return ObjectFormats.ASSOCIATION;
    }

    @Override
    public ValueTriple getCommandParams() {
        if(folderObjectHandle == 0) {
            // Example: storageId 0x10001 with no folder yields fromMain(0x10001); setting folder 5
            // yields fromMainSecond(0x10001, 5).
            return ValueTriple.fromMain(storageId);
        }
        return ValueTriple.fromMainSecond(storageId, folderObjectHandle);
    }

    @Override
    public boolean call() {
        // Checked before super.call, so no command is sent; the result is set to a parameter error
        // for callers to read.
        if(storageId == 0) {
            PtpLogger.info(TAG3, "storageId is not set");
            setResult2(ParamErrorActionResult.obtain());
            return false;
        }
        return super.call();
    }

    public void setFolderObjectHandle(int folderObjectHandle) {
        this.folderObjectHandle = folderObjectHandle;
    }

    public void setStorageId(int storageId) {
        this.storageId = storageId;
    }
}
