/*
 * Shows one button for resetting shooting settings, backed by ShootSettingResetViewModel. The
 * binding is inflated in onCreateView and wired in onViewCreated, where the button gets an
 * ActionClickListener and a DeferredBooleanUpdate block runs in the view lifecycle scope. Each
 * resume clears resetPending and reports the screen.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.camera.control.AnalyticsTracker
import app.camera.modedial.ShootSettingResetViewModel
import app.databinding.ButtonBaseBinding
import app.navigation.BaseSettingFragment
import app.navigation.DeferredBooleanUpdate
import app.tasks.ActionClickListener
import kotlinx.coroutines.launch

class ShootSettingResetFragment: BaseSettingFragment() {

    private val viewModel by viewModels<ShootSettingResetViewModel>()
    /**
     * Assigned in onCreateView and first read in onViewCreated; reading it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ButtonBaseBinding

    init {
        // Set at construction, before any lifecycle callback runs.
        titleId = 2131165538
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ButtonBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so a pending flag from an earlier visit does not carry over.
        viewModel.resetPending = false
        AnalyticsTracker.sendScreen(80)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            button.setOnClickListener(ActionClickListener(this@ShootSettingResetFragment, 14))
        }
        // DeferredBooleanUpdate is passed as the suspend block itself. The job is cancelled when
        // the view is destroyed, and a recreated view launches a new one.
        viewLifecycleOwner.lifecycleScope.launch(
            block = DeferredBooleanUpdate(this@ShootSettingResetFragment)
        )
    }
}
