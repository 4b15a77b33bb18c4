/*
 * Keeps a bokeh tuning settings screen in step with ModeDialViewModel. While the view is at least
 * STARTED, one collector turns modeState actions into navigation to the tuning or blur-width
 * screens, and another mirrors motifState's direction into the two radio buttons and the preview
 * image. Clicks on the button and radios go to BokehTuningClickListener with codes 0, 1 and 2.
 * Once the view exists, the status line shows the current shoot setting label.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import app.camera.control.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvelia.solreza.cmru.R
import kotlinx.coroutines.launch
import modedial.ModeDialViewModel
import app.navigation.BaseSettingFragment
import app.navigation.BokehTuningClickListener

class BokehTuningFragment : BaseSettingFragment() {

    init {
        this.iconResId = R.drawable.setting_bokeh_mode
    }

    val modeDialViewModel: ModeDialViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Collection is tied to the view's lifecycle, and repeatOnLifecycle cancels both
        // collectors below STARTED and restarts them each time the view is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    modeDialViewModel.modeState.collect {
                        when (it) {
                            ModeDialViewModel.Action.NONE -> {
                                // do nothing.
                            }
                            ModeDialViewModel.Action.BOKEH_TUNE -> {
                                // pendingAction is reset to NONE before navigating, and the Bundle
                                // passed along stays empty.
                                modeDialViewModel.pendingAction.value = ModeDialViewModel.Action.NONE
                                val bundle = Bundle()
                                findNavController().navigate(R.id.action_d1_bokehtuningFileulFrgment_to_bokehtuningSettingFragment, bundle)
                            }
                            ModeDialViewModel.Action.BOKEH_H_V_SELECT -> {
                                modeDialViewModel.pendingAction.value = ModeDialViewModel.Action.NONE
                                val bundle = Bundle()
                                findNavController().navigate(R.id.action_d1_bokehtuningFileulFrgment_to_bokehtuningBlurwidthFragment, bundle)
                            }
                            else -> {
                                // なにもしない
                            }
                        }
                    }
                }
                launch {
                    modeDialViewModel.motifState.collect { motif ->
                        view?.let {
                            // 1 = horizontal, 2 = vertical
                            it.findViewById<RadioButton>(R.id.horizontal_radio).isChecked = motif.direction == 1
                            it.findViewById<RadioButton>(R.id.vertical_radio).isChecked = motif.direction == 2
                            // Any direction other than 2 shows the horizontal image; for example,
                            // direction 0 unchecks both radios but still shows the horizontal
                            // picture.
                            val resourceId = if (motif.direction == 2) R.drawable.s_01_quick_s_vertical else R.drawable.s_01_quick_s_horizontal
                            it.findViewById<ImageView>(R.id.blurimage).setImageResource(resourceId)
                        }
                    }
                }
            }
        }

        return inflater.inflate(R.layout.fragment_bokeh_tuning, container, false).apply {
            // The integer passed to each listener tells the controls apart; the radio codes 1 and
            // 2 are the same numbers used for motif direction.
            findViewById<Button>(R.id.shoot_setting_btn).setOnClickListener(BokehTuningClickListener(this@BokehTuningFragment, 0))
            findViewById<RadioButton>(R.id.horizontal_radio).setOnClickListener(BokehTuningClickListener(this@BokehTuningFragment, 1))
            findViewById<RadioButton>(R.id.vertical_radio).setOnClickListener(BokehTuningClickListener(this@BokehTuningFragment, 2))
        }
    }

    override fun onResume() {
        super.onResume()
        // isActive is cleared on every resume, before the screen is reported to AnalyticsTracker.
        modeDialViewModel.isActive = false
        AnalyticsTracker.sendScreen(74)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menu = this.resources.getString(R.string.mode_m)
        // Falls back to mode_none when there is no current session or shoot setting; the two
        // strings are joined with no separator.
        val modeStatus = modeDialViewModel.settingRepository.currentSession?.shootSetting?.labelId ?: R.string.mode_none

        (menu + resources.getString(modeStatus)).let {
            view.findViewById<TextView>(R.id.cmd_status).text = it
        }
    }

}
