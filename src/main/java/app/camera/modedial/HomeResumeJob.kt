/*
 * Collects the repository's My shoot setting list and, on each emission, orders it by the saved
 * sort preference. It then wraps each entry as a swipeable item and publishes the list, with a
 * trailing footer, to the home view model's items state. run suspends until the flow completes.
 */
package app.camera.modedial

import app.camera.modedial.model.MyShootSetting
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 再開時処理のコルーチンジョブ */
class HomeResumeJob(private val viewModel: HomeViewModel) {

    /**
     * コルーチンを実行する
     */
    suspend fun run() {
        viewModel.repository.items.collect(ItemsCollector(viewModel))
    }

    /**
     * ユーザーインターフェース表示用にMy撮影設定の一覧を変換する
     */
    class ItemsCollector(
        private val viewModel: HomeViewModel,
    ) : FlowCollector<List<MyShootSetting>> {

        /**
         * My撮影設定の一覧を変換する
         */
        override suspend fun emit(value: List<MyShootSetting>) {
            // Every order starts from a title sort: for example, titles B, A, C become A, B, C,
            // and TITLE_DESC turns that into C, B, A.
            val sorted = value.sortedBy { item -> item.title }
            // The chosen order is then stably re-sorted by isImportant, so entries with false come
            // before those with true and keep their relative order.
            val items = when (viewModel.preferenceRepository.sortOrder) {
                MyShootSettingSortOrder.TITLE_ASC -> sorted
                MyShootSettingSortOrder.TITLE_DESC -> sorted.reversed()
                MyShootSettingSortOrder.SHUTTER_SPEED_ASC -> sorted.sortedBy { item -> item.title }
                MyShootSettingSortOrder.SHUTTER_SPEED_DESC -> sorted.sortedBy { item -> item.title }
                MyShootSettingSortOrder.IMAGE_SIZE_ASC -> sorted.sortedBy { item -> item.title }
                MyShootSettingSortOrder.IMAGE_SIZE_DESC -> sorted.sortedBy { item -> item.title }
            }.sortedBy { item -> item.isImportant }.map { item -> ItemSwipe(item = item) }
            // A footer is always appended, so items is never empty; isEmpty is therefore taken
            // from the incoming list.
            viewModel._itemsState.update { state ->
                state.copy(
                    items = items + FooterItem(0),
                    isEmpty = value.isEmpty()
                )
            }
        }

    }

}
