package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Passes live view information received from the camera to the live view writer.
 */
public final class LiveViewFrameWriteTask implements Callable {
    /**
     * Live view buffer writer
     */
    public final LiveViewPipe writer;

    /**
     * Live view information
     */
    public final CameraLiveViewData liveViewData;

    /**
     * Live view image binary data
     */
    public final byte[] frameData;

    /**
     * Constructor.
     * <p>
     * Set them to an instance field.
     * </p>
     *
     * @param writer live view buffer writer
     * @param liveViewData live view information
     * @param frameData live view image binary data
     */
    public LiveViewFrameWriteTask(final LiveViewPipe writer,
                                  final CameraLiveViewData liveViewData,
                                  final byte[] frameData) {
        // The frame array is stored as given; changing it before call runs will change what gets
        // written.
        this.writer = writer;
        this.liveViewData = liveViewData;
        this.frameData = frameData;
    }

    // See the interface specification.
    @Override
    public final Object call()
            throws IOException {
        // IOException from the writer propagates to the executor; the returned value is always
        // null.
        writer.updateLiveView(liveViewData, frameData);
        return null;
    }
}
