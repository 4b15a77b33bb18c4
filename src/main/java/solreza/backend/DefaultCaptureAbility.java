/*
 * Overrides three CameraCapabilities checks with fixed answers: isVisibleAfArea and
 * isEnabledCameraCaptureMode return false, and isUnFocusingCapture returns true.
 */
package solreza.backend;

/**
 * Default値を定義
 */
public final class DefaultCaptureAbility extends camera.liveview.CameraCapabilities
{
    @Override
    public boolean isVisibleAfArea()
    {
        return false;
    }

    @Override
    public boolean isUnFocusingCapture()
    {
        return true;
    }

    @Override
    public boolean isEnabledCameraCaptureMode()
    {
        return false;
    }
}
