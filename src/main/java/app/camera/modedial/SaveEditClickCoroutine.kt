/*
 * Saves the edited shoot setting and, only when saving returns a result, shows that result's data
 * on a visible detail screen.
 */
package app.camera.modedial

suspend fun MyShootSettingEditConfirmViewModel.saveEditClickCoroutine() {
    val myShootSetting = myShootSettingProvider.saveEdit() ?: return
    detailState = MyShootSettingEditConfirmViewModel.DetailState(myShootSetting.data)
    screenState.updateState(null, MyShootSettingEditConfirmViewModel.Screen.MY_SHOOT_SETTING_DETAIL)
    detailVisible = true
}
