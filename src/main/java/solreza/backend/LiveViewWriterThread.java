/*
 * Streams live-view frames to a LiveViewPipe on its own thread and then runs an ordered shutdown.
 * run submits a connect task whose writerCallback is built around this thread. It then takes
 * frames from a SynchronousQueue and hands each to the pipe until the thread is interrupted or a
 * write fails. After that it cancels the connect task and finishes bulb shooting while the
 * auto-transfer image size is briefly cleared. Finally it invokes the finish callback and waits
 * for a disconnect task.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeoutException;

public final class LiveViewWriterThread extends Thread {
    public final LiveViewPipe writer;
    public final RemoteShootingTokenJ liveViewUseCase;
    public final LiveViewErrorNotifier sessionHandle;
    public final ConnectionHolder2 startHelper;
    public final AutoTransferImageSizeSetting imageSizeSetting;
    public final BulbShootingTaskStarter bulbFinisher;
    public final CameraServiceTaskExecutor taskExecutor;
    public final ActionCallback finishHandler;
    /**
     * Zero-capacity hand-off queue: each frame passes directly from a producing thread to the take
     * in run.
     */
    public final SynchronousQueue frameQueue;
    /**
     * Set true once the connect task is submitted, and false as soon as the write loop ends.
     */
    public boolean running;
    public final LiveViewUpdateHandler writerCallback;
    public static final BackendLogger logger = new BackendLogger(LiveViewWriterThread.class);

    public LiveViewWriterThread(RemoteShootingTokenJ liveViewUseCase, LiveViewPipe writer,
                                LiveViewErrorNotifier sessionHandle, ConnectionHolder2 startHelper, CameraServiceTaskExecutor taskExecutor,
                                BulbShootingTaskStarter bulbFinisher,
                                AutoTransferImageSizeSetting imageSizeSetting,
                                ActionCallback finishHandler) {
        super();
        this.liveViewUseCase = liveViewUseCase;
        this.writer = writer;
        this.sessionHandle = sessionHandle;
        this.startHelper = startHelper;
        this.taskExecutor = taskExecutor;
        this.bulbFinisher = bulbFinisher;
        this.imageSizeSetting = imageSizeSetting;
        this.finishHandler = finishHandler;
        this.frameQueue = new SynchronousQueue();
        this.running = false;
        this.writerCallback = new LiveViewUpdateHandler(this);
    }

    @Override
    public final void run() {
        Future connectFuture = taskExecutor.submit(new LiveViewConnectTask(liveViewUseCase,
                sessionHandle, writerCallback, startHelper));
        running = true;
        try {
            while (!isInterrupted()) {
                LiveViewFrame liveViewFrame = (LiveViewFrame) frameQueue.take();
                CameraLiveViewData liveViewData = liveViewFrame.liveViewData;
                writer.submitLiveViewData(liveViewData,
                        liveViewFrame.imageBytes);
            }
        } catch (ExecutionException e) {
            logger.e("Live view write error.");
        } catch (InterruptedException e2) {
            logger.t("Live view interrupted.");
        } catch (TimeoutException e3) {
            logger.e("Live view data writing timeout.");
        }
        running = false;
        // Draining with poll releases any producer still blocked handing over a frame, since
        // nothing takes from the queue after this point.
        while (((LiveViewFrame) frameQueue.poll()) != null) {
        }
        if (!connectFuture.isDone()) {
            connectFuture.cancel(true);
        }
        // The current size is saved so the finally block can restore it however finishing bulb
        // shooting turns out, including after a failure.
        CameraImageAutoTransferImageSize autoTransferImageSize = imageSizeSetting.getAutoTransferImageSize();
        try {
            imageSizeSetting.setAutoTransferImageSize(null);
            Future bulbFuture = bulbFinisher.finishBulbShooting();
            // A null future is skipped; otherwise the thread blocks here until the bulb future
            // completes.
            if (bulbFuture != null) {
                bulbFuture.get();
            }
        } catch (ExecutionException e4) {
            logger.e(e4, "Could not finish Bulb.");
        } catch (InterruptedException e5) {
            logger.e(e5, "Could not finish Bulb.");
        } catch (Exception e6) {
            logger.e(e6, "Could not finish bulb.");
        } finally {
            imageSizeSetting.setAutoTransferImageSize(autoTransferImageSize);
        }
        // Runs after the image size is restored and before Live-View is disconnected.
        finishHandler.invoke();
        try {
            // Blocks until the disconnect task finishes; a failure is logged and the thread then
            // ends.
            taskExecutor.submit(new LiveViewDisconnectTask(liveViewUseCase,
                    writer)).get();
        } catch (ExecutionException e7) {
            logger.e(e7, "Could not stop Live-View.");
        } catch (InterruptedException e8) {
            logger.e(e8, "Could not stop Live-View.");
        } catch (Exception e9) {
            logger.e(e9, "Could not stop live-view.");
        }
    }
}
