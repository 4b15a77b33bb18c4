/*
 * Maps the listener's action code to a SortOrder and hands it to the view model's sort. Codes 0
 * through 4 pick SORT_NEW, SORT_OLD, SORT_USE_MANY, SORT_USE_LATELY and SORT_NAME_UP, in that
 * order. Every other code, such as 5 or -1, picks SORT_NAME_DOWN.
 */
package app.navigation

import android.view.View
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingSortFragment
import model.SortOrder

class MyShootSettingSortClickListener(
    val fragment: MyShootSettingSortFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.viewModel.sort(SortOrder.SORT_NEW)
            1 -> fragment.viewModel.sort(SortOrder.SORT_OLD)
            2 -> fragment.viewModel.sort(SortOrder.SORT_USE_MANY)
            3 -> fragment.viewModel.sort(SortOrder.SORT_USE_LATELY)
            4 -> fragment.viewModel.sort(SortOrder.SORT_NAME_UP)
            else -> fragment.viewModel.sort(SortOrder.SORT_NAME_DOWN)
        }
    }
}
