/*
 * Fixed capability profile with constant answers: capture mode, internal model and pickup transfer
 * are on, and the WMA setting is off.
 */
package solreza.backend;

public final class CameraFeatureSupport
  extends camera.liveview.CameraCapabilities
{
  @Override
  public final boolean isEnabledCameraCaptureMode()
  {
    return true;
  }
  
  @Override
  public final boolean isEnabledWMASetting()
  {
    return false;
  }
  
  /**
   * 2 maps to 0, 1 maps to 1, and every other value, including 0 and negatives, maps to 2.
   */
  @Override
  public final int getGetSpecificSizeObjectParam2(int i)
  {
    if (i == 2) {
      return 0;
    }
    if (i == 1) {
      return 1;
    }
    return 2;
  }
  
  @Override
  public final int getGetSpecificSizeObjectParam3(int i)
  {
    // Returns the same constant whatever the argument is.
    return -65279;
  }
  
  @Override
  public final boolean isWMAInternalModel()
  {
    return true;
  }
  
  @Override
  public final boolean isSupportedPicupTransfer()
  {
    return true;
  }
}
