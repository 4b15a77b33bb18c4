/*
 * Sets up the screen shown after camera parameters are sent. On creation it reads the post-connect
 * action from the arguments passed by the previous screen. For a data send, it looks up the chosen
 * My shoot setting by id and keeps that setting's motif tips. For a camera reset, it sets the
 * reset flag in the exposed UI state.
 */
package app.camera.modedial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvelia.solreza.cmru.presentation.u2220.data.entities.PostConnectAction
import com.belvelia.solreza.cmru.presentation.u2220.data.entities.TipsEntities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * カメラパラメータ送信終了画面の [ViewModel]
 * @param[savedStateHandle] 前画面からの遷移時に渡された引数
 */
class CameraParameterSendFinishViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** Tips読み込み状態 */
    sealed interface TipsState {
        /** 空 */
        object Empty : TipsState
        /** 読み込み中 */
        object Loading : TipsState
        /**
         * 読み込み完了
         * @param[tipsItem] 読み込んだTips
         */
        class Loaded(val tipsItem: TipsEntities.TipsItem) : TipsState
    }

    /**
     * 画面の状態
     * @param[isReset] 初期状態に戻すかどうか
     */
    data class UiState(val isReset: Boolean)

    /** My撮影設定のリポジトリ */
    private val repository = MyShootSettingRepository

    /** 読み込み状態 */
    private val _tipsState = MutableStateFlow<TipsState>(TipsState.Loading)
    /** 読み込み状態 */
    val tipsState = _tipsState.asStateFlow()

    /** 画面状態 */
    private val _resetState = MutableStateFlow(UiState(isReset = false))
    /** 画面状態 */
    val resetState = _resetState.asStateFlow()

    /** 読み込み済みのTips */
    private var tipsItem: TipsEntities.TipsItem? = null
    /** 読み込み済みかどうかのフラグ */
    private var wasLoaded = false

    /**
     * 画面の準備
     */
    init {
        // The work runs inside a viewModelScope coroutine, so a missing argument or setting throws
        // inside that coroutine rather than from the constructor.
        viewModelScope.launch {
            when (
                savedStateHandle.get<PostConnectAction>("postConnectAction")
                    ?: throw NullPointerException("撮影設定送信種別が指定されていません")
            ) {
                PostConnectAction.SEND_DATA -> {
                    // The id is read only for SEND_DATA; if it is absent, a NullPointerException
                    // is thrown.
                    val settingId = savedStateHandle.get<Int>("myShootSettingId")
                        ?: throw NullPointerException("IDが指定されていません")
                    // An unknown id throws IllegalArgumentException, while a setting with no motif
                    // simply leaves tipsItem null.
                    tipsItem = (repository.getSettingById(settingId) ?: run {
                        throw IllegalArgumentException("My撮影設定を取得できません")
                    }).motif?.tips
                    // isReset is set to false explicitly, which matches the initial UiState.
                    _resetState.update { it.copy(isReset = false) }
                }
                // RESET_CAMERA skips the repository lookup, so tipsItem stays null.
                PostConnectAction.RESET_CAMERA -> _resetState.update { it.copy(isReset = true) }
                else -> {}
            }
        }
    }
}
