/*
 * Shown when the active camera's canFwUpdate() is not true, under the "use_pc" tag the activity
 * gives it. It binds its layout to FirmUpViewModel, and when its view is created it sets the
 * routing type to CLOSE and the title type to FIRM_UP_NOTICE.
 */
package com.belvelia.solreza.cmru.presentation.firmup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.L_2
import app.ui.BaseFragment
import app.viewmodel.ViewModelFactory
import app.databinding.FirmupInfoBinding

class FirmUpNoticeFragment : BaseFragment() {
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: FirmUpViewModel by lazy {
        L_2.a(T(), viewModelFactory).a(FirmUpViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set here, before onCreateView first reads the lazy viewModel.
        viewModelFactory = fragmentComponent().host.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FirmupInfoBinding.inflate(inflater, container, false)
        view.lifecycleOwner = this
        view.setViewModel(viewModel)
        viewModel.setRoutingType(FirmUpViewModel.RoutingType.CLOSE)

        viewModel.setTitleType(FirmUpViewModel.TitleType.FIRM_UP_NOTICE)
        return view.root
    }
}
