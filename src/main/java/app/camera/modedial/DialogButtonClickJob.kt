/*
 * Creates a My shoot setting under the entered name using the view model's creator. If creation
 * succeeds, it records the new id and marks the view model finished.
 */
package app.camera.modedial

/** ダイアログボタン押下処理のコルーチンジョブ */
class DialogButtonClickJob(
    private val viewModel: MyShootSettingSelectConfirmViewModel,
    private val settingName: String
) {

    /**
     * コルーチンを実行する
     */
    suspend fun run() {
        val creator = viewModel.settingCreator
        creator.setSettingName(settingName)
        // 作成できなかった場合は何もしない
        val saveSetting = creator.create() ?: return
        viewModel.createdItem = MyShootSettingSelectConfirmViewModel.ViewModelItem(id = saveSetting.id)
        viewModel.isFinished = true
        // finishState is set last, so observers reacting to it find createdItem and isFinished
        // already updated.
        viewModel.finishState.value = MyShootSettingSelectConfirmViewModel.FinishState.MY_SHOOT_SETTING_CREATE_FINISH
    }

}
