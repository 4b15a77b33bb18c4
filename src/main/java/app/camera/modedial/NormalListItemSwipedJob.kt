/*
 * Deletes the swiped My shoot setting through the home view model's repository; run suspends until
 * the deletion returns.
 */
package app.camera.modedial

import app.camera.modedial.model.MyShootSetting

/** 通常一覧の項目スワイプ時処理のコルーチンジョブ */
class NormalListItemSwipedJob(
    private val viewModel: HomeViewModel,
    private val item: MyShootSetting
) {

    /**
     * コルーチンを実行する
     */
    suspend fun run() {
        viewModel.repository.deleteSetting(item)
    }

}
