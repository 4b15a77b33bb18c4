/*
 * Overrides the firmware-send cancel hook so that it only writes a trace log entry.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;

public final class FirmwareSendCancelHandler extends CameraConnectionRepositoryBase {
    @Override
    public final void cancelNcFirmwareSend() {
        FirmwareTransferLog.logger.t("CancelNCSendFWFile event");
    }
}
