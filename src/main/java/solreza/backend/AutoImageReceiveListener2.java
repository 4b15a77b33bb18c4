/*
 * Receives an image from the camera as a stream of byte chunks, appends each chunk to the holder's
 * buffer sink and counts the bytes, then reports how the transfer ended. onUpdate runs for each
 * chunk. onInterrupted maps the action's result class to a ReceiveAutoImageResultCode and hands it
 * to the holder, while onComplete only clears the holder's first buffer reference. Both end
 * methods count down the shared latch in a finally block, so a waiting caller is released even
 * when reporting throws.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;

import java.util.concurrent.CountDownLatch;

public final class AutoImageReceiveListener2
	implements AsyncAction.Listener
{
	public final ReceiveAutoImageResultHandler holder;
	public final CountDownLatch latch;

	public AutoImageReceiveListener2(CameraAutoTransferImageRepositoryImpl repository, ReceiveAutoImageResultHandler holder, CountDownLatch latch)
	{
		this.holder = holder;
		this.latch = latch;
	}

	@Override
	public final void onUpdate(AsyncAction action, Object update)
	{
		// The cast sits outside the try, so only failures while writing or counting lead to a
		// cancel.
		byte[] chunk = (byte[]) update;
		try {
			ImageBuffer buffer = holder.callback;
			buffer.sink.write(chunk);
			buffer.bytesReceived += (long) chunk.length;
		}
		catch (Exception e) {
			// A failed write cancels the action instead of carrying on with a gap in the stored
			// bytes.
			action.cancel();
		}
	}

	@Override
	public final void onInterrupted(AsyncAction action)
	{
		ActionResult result = action.getResult();
		// type stays -1 for any other result class, which falls through to SYSTEM_ERROR below; for
		// example, a DisconnectedActionResult gives 2 and so FAILED_COMMUNICATION_TO_CAMERA.
		int type = -1;
		if (result instanceof ErrorResponseActionResult) {
			type = 0;
		} else if (result instanceof ThreadErrorActionResult) {
			type = 1;
		} else if (result instanceof DisconnectedActionResult) {
			type = 2;
		}

		CameraAutoTransferImageRepository.ReceiveAutoImageResultCode code;
		switch (type) {
			case 0:
				code = CameraAutoTransferImageRepositoryImpl.castResponseCode(((ErrorResponseActionResult)result).getResponseCode());
				break;

			case 1:
				// Only a CANCELLED reason maps to CANCEL; every other thread-error reason becomes
				// SYSTEM_ERROR.
				int reasonType = 0;
				switch (((ThreadErrorActionResult)result).getReason()) {
					case CANCELLED:
						reasonType = 0;
						break;

					default:
						reasonType = -1;
						break;
				}
				switch (reasonType) {
					case 0:
						code = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL;
						break;

					default:
						code = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
						break;
				}
				break;

			case 2:
				code = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
				break;

			default:
				code = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
		}
		CameraAutoTransferImageRepositoryImpl.logger.e("receiveOriginalImage responseCode : %s", code.toString());
		try {
			holder.onReceiveResult(code);
		}
		catch (Exception e) {
			CameraAutoTransferImageRepositoryImpl.logger.e(e, "Encountered unknown error on receiveAutoOriginalImage interrupted callback.");
		}
		finally {
			latch.countDown();
		}
	}

	@Override
	public final void onComplete(AsyncAction action)
	{
		CameraAutoTransferImageRepositoryImpl.logger.t("original size image completed!!");
		try {
			// This path only drops the first buffer reference; the holder is not given a result
			// code through onReceiveResult here.
			holder.bufferRef[0] = null;
		}
		catch (Exception e) {
			CameraAutoTransferImageRepositoryImpl.logger.e(e, "Encountered unknown error on receiveAutoOriginalImage completed callback.");
		}
		finally {
			latch.countDown();
		}
	}
}
