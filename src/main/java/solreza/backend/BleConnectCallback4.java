/*
 * Adapts BLE connect results for a BLE authentication owner: progress is ignored, success goes
 * straight to the owner's task callback, and errors are translated into pairing error codes before
 * being passed to the owner's onError.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;

/**
 * カメラ BLE認証 コールバック
 *
 */
public final class BleConnectCallback4 implements BleConnectListener {
  /** BLE認証に必要な処理を有するオブジェクトの参照 */
  public final BleAuthenticationListener owner;

  /**
   * コンストラクタ<br>
   * <br>
   * @param owner BLE認証に必要な処理を有するオブジェクトの参照
   */
  public BleConnectCallback4( final BleAuthenticationListener owner ) {
    this.owner = owner;
  }

  /**
   * ペアリング処理進捗
   */
  @Override
  public void onProgress( final BleConnectUseCase.Progress progress ) {
    // NOP
  }

  /**
   * ペアリング処理完了
   */
  @Override
  public void onSuccess() {
    // Success skips the owner itself and is reported directly to the callback of the owner's
    // current task.
    owner.task.callback.onSuccess();
  }

  /**
   * ペアリング処理エラー
   * @param errorCode エラーコード
   */
  @Override
  public void onError( final BleConnectUseCase.ErrorCode errorCode ) {
    // The connect error code is looked up in a shared map kept by DeepSleepConnector, and the
    // result is cast to a pairing error code; any mapped value of another type would throw
    // ClassCastException.
    final BlePairingUseCase.ErrorCode code = (BlePairingUseCase.ErrorCode) DeepSleepConnector.connectErrorMap.get( errorCode );
    owner.onError( code );
  }
}
