/*
 * Runs one of several unrelated jobs chosen by taskType, each taking its receiver from target and
 * its input from argument, so every code must be paired with the matching object types or a
 * ClassCastException follows. Codes 0 and 1 finish photo pager work: code 0 shows a placeholder
 * for a page, and code 1 restores the pan limit and paging after a zoom change. Code 2 loops over
 * a live view stream, decoding length-prefixed records into the shared NklLiveView until drawing
 * stops, the stream ends or an error result arrives. Codes 3 to 6 forward to receiver methods, and
 * any other code schedules an androidx profile write.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.camera.shooting.ScreenHolder;
import app.camera.shooting.ShootingModeTask;
import app.camera.shooting.ShootingScreen;
import app.callbacks.SwitchCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetailCommon;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewUpdateResult;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAdminTokenListener;
import com.belvelia.solreza.cmru.frontend.ui.NklCameraPhotoPager;
import com.belvelia.solreza.cmru.frontend.ui.NklLiveView;
import com.belvelia.solreza.cmru.frontend.ui.PhotoScaleListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import profile.ProfileWriteTask;

import solreza.backend.BleConnectionCallbackImpl;
import solreza.backend.CameraImageReceiver;
import solreza.backend.WebServiceClient;

public final class BackgroundTaskRunner implements Runnable {

    /**
     * Selects the branch in run; 0 to 6 have their own case, and every other value falls to the
     * profile-install branch.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public BackgroundTaskRunner(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {

        switch (taskType) {
            case 0:
                NklCameraPhotoPager pager = (NklCameraPhotoPager) target;
                PhotoViewHolder holder = (PhotoViewHolder) argument;
                //いまのpositionがロードしたかったpositionの場合にプレースホルダーを表示する
                if (holder.sequence == (Integer) holder.imageView.getTag()) {
                    holder.imageView.setImage(ImageSource.resource(2131165740));
                    // The same lock is taken in BitmapApplyTask, which also adds and removes ids;
                    // adding the id here marks the page as loaded even though only the placeholder
                    // is shown.
                    synchronized (pager.loadedKeys) {
                        pager.loadedKeys.add(holder.imageId);
                    }
                    pager.listener.onImageLoaded(holder.sequence);
                }
                break;
            case 1:
                PhotoScaleListener scaleListener = (PhotoScaleListener) target;
                // getClass() only makes a null target fail here, before any work is done.
                scaleListener.getClass();
                final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) argument;
                // Exact float equality: any zoom above the minimum, however slight, counts as
                // zoomed in.
                final boolean isMinScale = imageView.getScale() == imageView.getMinScale();

                // Only the minimum-scale case resets the pan limit; when zoomed, a limit set
                // elsewhere, such as PAN_LIMIT_CENTER from PhotoTouchListener, stays.
                if (isMinScale) {
                    //パンリミットをかけます。
                    imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE);
                }
                // 最小倍率のときだけページ送りを有効にする
                NklCameraPhotoPager.PhotoPagerAdapter adapter = scaleListener.adapter;
                adapter.pager.listener.setPagingEnabled(isMinScale);
                // Sets the global input flag back to true; PhotoPanTask clears it while its
                // centering animation runs.
                AppState.inputEnabled = true;
                break;
            case 2:
                readLiveViewFrame();
                break;
            case 3:
                CameraImageReceiver cameraImageReceiver = (CameraImageReceiver) target;
                cameraImageReceiver.cancelTasksSync((List) argument);
                break;
            case 4:
                CameraImageReceiver latchReceiver = (CameraImageReceiver) target;
                latchReceiver.awaitTasks((CountDownLatch) argument);
                break;
            case 5:
                BleConnectionCallbackImpl bleConnectionCallbackImpl = (BleConnectionCallbackImpl) target;
                bleConnectionCallbackImpl.handleDisconnect((CountDownLatch) argument);
                break;
            case 6:
                WebServiceClient webServiceClient = (WebServiceClient) target;
                webServiceClient.fetchAdminToken((IWebGetAdminTokenListener) argument);
                break;
            default:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer)this.target;
                initializer.getClass();
                // On API 28 and above the main-looper handler is created as asynchronous through
                // the androidx helper, so its messages are not held back by sync barriers; older
                // versions use a plain Handler.
                int sdkInt = Build.VERSION.SDK_INT;
                Looper looper = Looper.getMainLooper();
                Handler handler;
                if (sdkInt >= 28) {
                    handler = ProfileInstallerInitializer.Handler28Impl.createAsync(looper);
                } else {
                    handler = new Handler(looper);
                }

                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 and the write runs
                // 5000 to 5999 ms after posting; a draw of 420 gives 5420 ms.
                int extraDelay = new Random().nextInt(Math.max(1000, 1));
                // Here argument must be the Context handed to the write task.
                handler.postDelayed(new ProfileWriteTask((Context)this.argument, 0), (long)(5000 + extraDelay));
                break;
        }
    }

    // ライブビューのフレームを描画中の間読み続ける
    private void readLiveViewFrame() {
        // Each record is a 4-byte big-endian length, a serialized CameraLiveViewData of that
        // length, then, on success, another 4-byte length and that many image bytes.
        NklLiveView nklLiveView = (NklLiveView) target;
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) argument;
        nklLiveView.getClass();
        // Try-with-resources closes the stream, and with it the descriptor, on every exit,
        // including the breaks below.
        try (DataInputStream inputStream = new DataInputStream(new BufferedInputStream(
                new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)))) {
            // drawing is read once per record, so a stop takes effect only after the current
            // record is read; a blocked readInt keeps the loop waiting.
            while (nklLiveView.drawing) {
                // A negative length makes this allocation throw NegativeArraySizeException, which
                // neither catch below handles.
                byte[] header = new byte[inputStream.readInt()];
                inputStream.readFully(header);

                CameraLiveViewData liveViewData;
                try (ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(header))) {
                    liveViewData = (CameraLiveViewData) objectInputStream.readObject();
                } catch (ClassNotFoundException e) {
                    // An unknown class ends the loop quietly, just as the end of the stream does.
                    break;
                }

                // The result is stored on the view before the check, so the view keeps the last
                // status even when the loop stops.
                nklLiveView.updateResult = liveViewData.getResult();
                // On any non-success result the error is mapped to a message and a fatal flag,
                // handed to SwitchCallback through AppState.runTask, and reading stops without
                // consuming the image part.
                if (nklLiveView.updateResult != CameraLiveViewUpdateResult.SUCCESS) {
                    String errorCode = liveViewData.getResult().toString();
                    String message = CameraServiceHolder.getErrorMessage(errorCode);
                    boolean fatal = CameraServiceHolder.isFatalError(errorCode);
                    AppState.runTask(new SwitchCallback(message, fatal, 3));
                    break;
                }

                int dataSize = inputStream.readInt();
                byte[] data = new byte[dataSize];
                inputStream.readFully(data);
                Bitmap frame;
                try {
                    // decodeByteArray returns null for bytes it cannot decode, and running out of
                    // memory is also turned into null, so in both cases the frame is skipped.
                    frame = BitmapFactory.decodeByteArray(data, 0, dataSize);
                } catch (OutOfMemoryError out) {
                    frame = null;
                }
                CameraLiveViewDetailCommon detail = (CameraLiveViewDetailCommon) liveViewData.getDetail();
                // A frame is published only together with its detail; otherwise the loop sleeps
                // 100 ms and reads the next record.
                if (frame != null && detail != null) {
                    // The previous bitmap is kept so it can be compared and recycled after the
                    // swap.
                    Bitmap bitmap = nklLiveView.frame;
                    // Frame and detail are swapped under the view's own lock, so code that
                    // synchronizes on the view never sees a new frame with an old detail.
                    synchronized (nklLiveView) {
                        nklLiveView.frame = frame;
                        nklLiveView.detail = detail;
                    }

                    // フレームサイズが変わったらレイアウトし直す
                    if (bitmap != null && nklLiveView.cameraScreen != null && (bitmap.getHeight() != frame.getHeight() || bitmap.getWidth() != frame.getWidth())) {
                        nklLiveView.cameraScreen.screen.layoutLiveView();
                    }

                    if (bitmap != null) {
                        // Recycled only after the swap, so the view's field no longer points at
                        // it.
                        bitmap.recycle();
                    }

                    // Requests a redraw from this background thread.
                    nklLiveView.postInvalidate();
                    ScreenHolder nklLiveViewListener = nklLiveView.cameraScreen;
                    if (nklLiveViewListener != null) {
                        // state counts frames delivered while a screen is attached; the first
                        // frame sees 0 and triggers an initial layout, then state becomes 1.
                        int frameCount = nklLiveView.state;
                        ShootingScreen shootingScreen = nklLiveViewListener.screen;
                        if (frameCount == 0) shootingScreen.layoutLiveView();

                        // In movie mode, with no mode change in progress, a ShootingModeTask is
                        // posted to the UI thread for every frame.
                        if (!shootingScreen.modeChanging && shootingScreen.state.shootingMode == CameraRemoteShootingMode.MOVIE) {
                            AppState.runOnUiThread(new ShootingModeTask(nklLiveViewListener, 0));
                        }

                        nklLiveView.state++;
                    }
                    // Skips the sleep so good frames are read back to back.
                    continue;
                }

                // Reached only when decoding failed or the detail is missing.
                AppState.sleep(100);
            }
        } catch (EOFException e) {
            // ストリーム終端で終了する
        } catch (IOException e) {
            // 読み込みに失敗したら終了する
        }
    }
}
