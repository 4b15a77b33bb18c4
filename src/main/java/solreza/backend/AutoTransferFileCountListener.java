/*
 * Reacts when the owner thread reports no auto-transfer info. Unless auto transfer is paused, it
 * either cancels the image-info request when no retry will follow or starts the auto-transfer
 * connection again; status updates are ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAutoTransferStatus;

public final class AutoTransferFileCountListener
	implements AutoTransferListener
{
	public final ConnectionManagementThread owner;

	public AutoTransferFileCountListener(ConnectionManagementThread owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onUpdateTransferStatus(CameraAutoTransferStatus status)
	{
		// nop
	}

	@Override
	public final void notifyFileCount(boolean willNotRetry)
	{
		ConnectionManagementThread.logger.t("AutoTransfer info is 0!!!   willNotRetry = [%s] hasStopped = [%s] ", willNotRetry, this.owner.autoTransferPaused);
		// While paused, the notice is only logged and neither branch runs.
		if (!this.owner.autoTransferPaused) {
			if (willNotRetry) {
				this.owner.cancelAutoTransferImageInfo();
			}
			else {
				this.owner.startAutoTransferConnect(null);
			}
		}
	}
}
