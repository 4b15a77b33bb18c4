/*
 * Receives the packets of one camera image transfer, appends them to a shared buffer and updates
 * the session's progress after each packet. The last-packet flag and the error code go into
 * one-element arrays supplied by the caller, who reads them back after the transfer.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

import java.io.IOException;

public final class ImageReceiveCallback2 implements CameraImageManagementRepositoryCallback
{
	/**
	 * Overwritten on every packet, so element 0 reflects only the most recent one.
	 */
	public final boolean[] lastPacket;
	public final ReceivedDataBuffer receivedData;
	public final ImageReceiveProgress progressHandler;
	public final CameraImageManagementRepository.ReceiveImageErrorCode[] errorCode;

	@Override
	public final void onError(CameraImageManagementRepository.ReceiveImageErrorCode reasonCode)
	{
		// A later error replaces an earlier one, so only the latest code survives.
		this.errorCode[0] = reasonCode;
	}

	@Override
	public final void onDataReceived(byte[] data, boolean isLastPacket) throws IOException
	{
		this.lastPacket[0] = isLastPacket;
		// The data is written before the count grows, so an IOException from the stream leaves
		// receivedSize unchanged.
		this.receivedData.output.write(data);
		this.receivedData.receivedSize += (long)data.length;
		ImageReceiveProgress receiveErrorHandler = this.progressHandler;
		long j = this.receivedData.receivedSize;
		// resized images and complete non-video transfers are reported as finished right away
		if(receiveErrorHandler.receiveSize != CameraReceiveImageSize.IMAGE_ORIGINAL && !((ReceiveSettings)receiveErrorHandler.session.transferSetting.value).partialTransferEnabled && receiveErrorHandler.imageSummary.getCameraImageType() != CameraImageType.VIDEO && (((CameraFeatures)receiveErrorHandler.session.cameraFeatures).supportsAutoTransferList() || !isLastPacket))
		{
			// This branch sets 1.0 on every qualifying packet, not just on the last one.
			ProgressState p = (ProgressState)receiveErrorHandler.session.progress.state;
			p.progress = 1.0F;
			p.update(null, null);
		}
		else if(receiveErrorHandler.imageSummary.getFileSize() == 0L)
		{
			CameraImageReceiveTask.logger.e("division by zero");
		}
		else
		{
			CameraImageReceiveTask.logger.d("calc transferred data progress : " + j + " / " + receiveErrorHandler.imageSummary.getFileSize());
			ProgressHolder p2 = receiveErrorHandler.session.progress;
			// Example: 3000 of 12000 bytes gives 0.25. Nothing caps the result at 1.0.
			float f = (float)j / receiveErrorHandler.imageSummary.getFileSize();
			ProgressState state = (ProgressState)p2.state;
			state.progress = f;
			state.update(null, null);
		}
	}

	public ImageReceiveCallback2(final SolreZaSdkApi api, final boolean[] array, final ReceivedDataBuffer buffer, final ImageReceiveProgress progress, final CameraImageManagementRepository.ReceiveImageErrorCode[] errorCodes)
	{
		this.lastPacket = array;
		this.receivedData = buffer;
		this.progressHandler = progress;
		this.errorCode = errorCodes;
	}
}
