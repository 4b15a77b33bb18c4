package app.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belvelia.solreza.cmru.R

/**
 *  Base fragment for setting screens to inherit from.
 *  Handles generic UI tasks such as navigation, which sub-classes can override where necessary.
 */
abstract class BaseSettingFragment : Fragment() {
    /**
     * A null value falls back to a fixed icon in onViewCreated, so it must be set before the view
     * is created.
     */
    var navigationIconRes: Int? = R.drawable.fade_in_anim

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Layouts without a toolbar skip this setup.
        view.findViewById<Toolbar>(R.id.toolbar)?.apply {
            setNavigationIcon(navigationIconRes ?: R.drawable.coachmark_shape_bar_processed)
            setNavigationOnClickListener { navigateUp() }
        }
    }

    /**
     * This is open so subclasses can replace the toolbar's back action.
     */
    open fun navigateUp() {
        NavHostFragment.findNavController(this).navigateUp()
    }
}
