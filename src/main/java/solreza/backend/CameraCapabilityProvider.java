/*
 * Overrides camera capability checks with fixed answers: capture mode, PICUP transfer and the
 * internal-model flag are enabled, the WMA setting is disabled, and the two GetSpecificSizeObject
 * parameters come from a constant or a small packageKind mapping.
 */
package solreza.backend;

/**
 * CameraCapabilityProvider<br>
 *
 */
public final class CameraCapabilityProvider extends CameraCapabilityOverrides {
  /**
   * 遠隔操作モード有効フラグを取得<br>
   * <br>
   * @return 遠隔操作モード有効フラグ<br>
   */
  @Override
  public boolean isEnabledCameraCaptureMode() {
    return true;
  }

  /**
   * PICUPアプリからの転送をサポートするかどうかの判定<br>
   * <br>
   * @return サポートする場合true<br>
   */
  @Override
  public boolean isSupportedPicupTransfer() {
    return true;
  }

  @Override
  public boolean isEnabledWMASetting() {
    return false;
  }

  @Override
  public int getGetSpecificSizeObjectParam2(int packageKind) {
    // packageKind 2 gives 0, 1 gives 1, and any other value, such as 0 or 5, falls through to 2.
    if (packageKind == 2) {
      return 0x0000_0000;
    } else if (packageKind == 1) {
      return 0x0000_0001;
    }
    return 0x0000_0002;
  }

  @Override
  public int getGetSpecificSizeObjectParam3(int packageKind) {
    // The same value is returned whatever packageKind is.
    return 0xFFFF_0101; // 固定値
  }

  @Override
  public boolean isWMAInternalModel() {
    return true;
  }
}
