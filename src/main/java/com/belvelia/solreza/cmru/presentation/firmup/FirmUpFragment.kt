/*
 * Shows the first confirmation screen of the update flow, bound to FirmUpViewModel through the
 * inflated binding. Creating its view sets buttonAction to CLOSE and screen to FIRM_UP, so the
 * host's back handling and title follow this step. The next button is wired to an
 * ActionClickListener.
 */
package com.belvelia.solreza.cmru.presentation.firmup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.L_2
import app.logging.AppLogger
import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import app.tasks.ActionClickListener
import app.ui.BaseFragment
import app.viewmodel.ViewModelFactory
import com.belvelia.solreza.cmru.R
import app.databinding.FirmupTextsBinding

class FirmUpFragment : BaseFragment() {
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: FirmUpViewModel by lazy {
        L_2.a(T(), viewModelFactory).a(FirmUpViewModel::class.java)
    }
    lateinit var nextButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory must be set here, before onCreateView first reads the lazy viewModel.
        viewModelFactory = fragmentComponent().host.viewModelFactory()
        AppLogger.logFormat(
            "ScreenName:%s Area:%s Action:%s",
            ScreenName.FIRMUP_CONFIRM,
            AnalyticsArea.SCREEN,
            ActionType.SHOW
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FirmupTextsBinding.inflate(inflater, container, false)
        view.lifecycleOwner = this
        view.setViewModel(viewModel)
        // With CLOSE, the host's back press may offer the pause dialog or fire closeEvent instead
        // of going back.
        viewModel.buttonAction.k(FirmUpViewModel.ButtonAction.CLOSE)
        viewModel.screen.k(FirmUpViewModel.FirmUpScreen.FIRM_UP)
        val root = view.root
        nextButton = root.findViewById(R.id.button_next)
        nextButton.setOnClickListener(ActionClickListener(this, 11))
        return root
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled on every resume, whatever state the button was left in when the fragment left
        // the foreground.
        nextButton.isEnabled = true
    }
}
