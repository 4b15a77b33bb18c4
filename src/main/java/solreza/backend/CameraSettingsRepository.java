/*
 * Reads camera settings from a CameraPreferences store built from the context. The constructor
 * writes defaults for live view (on) and the shutter button long-press function only when those
 * keys are absent, so values already saved are kept. The getters then read the stored ints and
 * booleans back.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterButtonLongPressFunction;

/**
 * CameraSettingsRepository<br>
 *
 */
public final class CameraSettingsRepository implements EventMarker2 {
  /**デフォルトのシャッターボタン長押し時の機能について*/
  public static final CameraShutterButtonLongPressFunction defaultShutterButtonLongPressFunction = AppConstants.defaultShutterButtonLongPressFunction;

  /**ローカルストレージ*/
  public final CameraPreferences store;

  /**
   * コンストラクタ
   * @param context Application context
   */
  public CameraSettingsRepository(Context context) {
    store = new CameraPreferences(context);
    // 未設定の場合はライブビューONに設定する
    if (!store.preferences.contains("LiveViewDisplayed")) {
      store.setLiveViewDisplayed(true);
    }
    // 未設定の場合はシャッターボタン長押し時の機能をデフォルト値に設定する
    if (!store.preferences.contains("ShutterButtonLongPressFunction")) {
      store.setShutterButtonLongPressFunction(defaultShutterButtonLongPressFunction);
    }
  }

  /**
   * リモート撮影モードの取得<br>
   * <br>
   * @return リモート撮影モード<br>
   */
  public CameraRemoteShootingMode getRemoteShootingMode() {
    // A missing key reads as 0, so a fresh store reports STILL mode.
    int id = store.preferences.getInt("RemoteShootingMode", 0);
    CameraRemoteShootingMode mode;
    if (id == 0) {
      mode = CameraRemoteShootingMode.STILL;
    } else if (id == 1) {
      mode = CameraRemoteShootingMode.MOVIE;
    } else {
      // An id other than 0 or 1, for example 2, is logged with its value and rejected with
      // IllegalArgumentException instead of being given a mode.
      String errorMessage = "this parameter is an illegal argument.";
      CameraPreferences.logger.e(errorMessage + " : %d", id);
      throw new IllegalArgumentException(errorMessage);
    }
    return mode;
  }

  /**
   * ライブビュー表示状態を取得します<br>
   * <br>
   * @return 表示状態(true:表示中/false:非表示)<br>
   */
  public boolean isLiveViewDisplayed() {
    // The fallback true matches the default the constructor seeds, so the answer is the same
    // before and after seeding.
    return store.preferences.getBoolean("LiveViewDisplayed", true);
  }
}
