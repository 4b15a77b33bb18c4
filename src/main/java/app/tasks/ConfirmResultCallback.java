/*
 * Dialog result handler that opens the support URL for the RegCldPortalPage entry when the result
 * code is -1, and ignores every other code.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.camera.control.ResultCallback;
import app.resources.SupportLinks;

public final class ConfirmResultCallback implements ResultCallback {
    public ConfirmResultCallback() {
    }

    @Override // app.camera.control.ResultCallback
    public final void onResult(int resultCode) {
        if (resultCode == -1) {
            AppGlobals.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.RegCldPortalPage.INSTANCE));
        }
    }
}
