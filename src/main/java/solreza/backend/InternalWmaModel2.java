/*
 * Camera capabilities variant that reports a WMA internal model while keeping the WMA setting
 * disabled.
 */
package solreza.backend;

public final class InternalWmaModel2 extends camera.liveview.CameraCapabilities {
    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }

    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }
}
