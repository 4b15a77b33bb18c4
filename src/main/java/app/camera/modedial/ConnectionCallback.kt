/*
 * Handles a connection result for ConnectionModeUseCase, choosing its work by kind; result itself
 * is not read. Kind 0 cancels the BTC connection wait on the camera service and clears the owner's
 * connecting flag. Any other kind reads the post-connect action from the owner's saved arguments
 * and starts the matching connect call on the IO dispatcher.
 */
package app.camera.modedial

import app.camera.control.AppState
import app.camera.control.ResultCallback
import android.os.RemoteException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.belvelia.solreza.cmru.presentation.u2220.data.entities.PostConnectAction

/** 接続結果受信処理 */
class ConnectionCallback(
    private val owner: ConnectionModeUseCase,
    private val kind: Int
) : ResultCallback {

    /**
     * 処理結果を受け取る
     * @param[result] 実行結果
     */
    override fun onResult(result: Int) {
        when (kind) {
            // BTC接続待ち受けを解除する
            0 -> {
                // If no camera service is held, cancellation is skipped, but the connecting flag
                // is still cleared below.
                val connectService = AppState.serviceHolder.cameraService
                if (connectService != null) {
                    try {
                        connectService.cancelConnectByBtc()
                    } catch (e: RemoteException) {
                        // 解除に失敗しても処理を続ける
                    }
                }
                // This runs whether or not the cancellation succeeded or was attempted.
                owner.isConnecting = false
            }
            else -> {
                // A missing action throws NullPointerException from onResult itself, before any
                // coroutine starts.
                when (
                    owner.savedStateHandle.get<PostConnectAction>("postConnectAction")
                        ?: throw NullPointerException("送信データ種別が指定されていません")
                ) {
                    PostConnectAction.SEND_DATA -> {
                        val myShootSettingId = owner.savedStateHandle.get<Int>("myShootSettingId")
                            ?: throw NullPointerException("IDが指定されていません")
                        // The connect call is launched on IO, so onResult returns without waiting
                        // for it.
                        owner.viewModelScope.launch(Dispatchers.IO) {
                            owner.connectWithSetting(myShootSettingId)
                        }
                    }
                    // A reset connects without a setting, so no id is read.
                    PostConnectAction.RESET_CAMERA -> {
                        owner.viewModelScope.launch(Dispatchers.IO) {
                            owner.connectWithoutSetting()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
