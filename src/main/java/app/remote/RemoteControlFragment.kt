/*
 * Shows the control-buttons screen, bound to the RemoteControlViewModel built from
 * viewModelFactory, and answers the confirm dialog that showStillAlert drives. Declining passes
 * false to showStillAlert. Confirming asks the view model to leave, which only happens when the
 * camera is idle.
 */
package app.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.L_2
import app.callbacks.DispatchingCallback
import app.databinding.ControlButtonsBinding
import app.tasks.ClickListener
import app.ui.base.BaseFragment
import app.viewmodel.ViewModelFactory
import dialog.ConfirmDialogFragment

class RemoteControlFragment : BaseFragment(), ConfirmDialogFragment.ConfirmDialogCallback {

    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lazy delegate must not be read before onCreate has assigned viewModelFactory, or the
     * lateinit read throws.
     */
    val viewModel: RemoteControlViewModel by lazy {
        L_2.a(requireActivity(), viewModelFactory)
                .a(RemoteControlViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = appComponent().outer.factory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val binding = ViewDataBinding.O(inflater, R.layout.control_buttons,
                container, false, null) as ControlButtonsBinding
        binding.W(this)
        binding.viewModel = viewModel
        viewModel.showStillAlert.e(viewLifecycleOwner, DispatchingCallback<Boolean>(this, 10))
        binding.h.findViewById<View>(R.id.h_btn_back).setOnClickListener(ClickListener(1))
        return binding.h
    }

    override fun onNegative() {
        viewModel.showStillAlert.k(false)
    }

    override fun onPositive() {
        // Does nothing while still capture is available or a movie is shooting, because
        // disconnectIfIdle returns early in those cases.
        viewModel.disconnectIfIdle()
    }
}
