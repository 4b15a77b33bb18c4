/*
 * Inflates the second reset-settings screen's layout; its toolbar navigation icon and up handling
 * come from BaseSettingFragment.onViewCreated.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvelia.solreza.cmru.R

/**
 *  Second fragment of reset settings flow.
 */
class ResetSettingsSecondFragment : BaseSettingFragment() {
    /**
     * Passing false leaves attaching the inflated view to the fragment manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_reset_settings2, container, false)
}
