/*
 * Hands live view frames from the camera to a LiveViewWriterThread's frameQueue, pairing each
 * result with its raw frame bytes as a LiveViewFrame.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewUpdateResult;

/**
 * カメラから受信したライブビューデータをキューに格納する。
 * 取得が正常に完了していればofferで、そうでなければputで格納する。
 */
public final class LiveViewUpdateHandler {

    /**
     * ライブビューセッションのスレッドクラス
     */
    public final LiveViewWriterThread liveViewSession;

    public LiveViewUpdateHandler(LiveViewWriterThread liveViewSession)
    {
        this.liveViewSession = liveViewSession;
    }

    public final void enqueueLiveViewData(CameraLiveViewData cameraLiveViewData, byte[] frameData)
    {
        if (!liveViewSession.running)
        {
            LiveViewWriterThread.logger.t("already leave while loop.");
            return;
        }

        if (cameraLiveViewData.getResult().equals(CameraLiveViewUpdateResult.SUCCESS))
        {
            // offer does not block, so if the queue has no room the successful frame is discarded.
            liveViewSession.frameQueue.offer(new LiveViewFrame(cameraLiveViewData, frameData));
        }
        else
        {
            try
            {
                // put blocks until room is free, so a non-success result is not lost to a full
                // queue; an interrupt while waiting is logged and the frame is dropped.
                liveViewSession.frameQueue.put(new LiveViewFrame(cameraLiveViewData, frameData));
            }
            catch (InterruptedException e)
            {
                LiveViewWriterThread.logger.e(e, "in liveViewUpdateListener.onUpdateLiveView");
            }
        }
    }
}
