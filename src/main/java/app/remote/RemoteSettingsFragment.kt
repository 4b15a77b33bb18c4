/*
 * Shows the settings layout bound to a RemoteSettingsViewModel held by the host activity, and
 * wires its close button to an ActionClickListener. The factory must come from component() in
 * onCreate before onCreateView first reads the lazy viewModel.
 */
package app.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.R
import app.common.BaseFragment
import app.databinding.BaseBinding
import app.tasks.ActionClickListener
import app.viewmodel.ViewModelFactory

class RemoteSettingsFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = component().viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<BaseBinding>(
            inflater,
            R.layout.settings,
            container,
            false
        ).apply {
            // Setting lifecycleOwner lets LiveData bound in the layout update the views while this
            // fragment's view is alive.
            lifecycleOwner = this@RemoteSettingsFragment
            viewModel = this@RemoteSettingsFragment.viewModel
        }
        // The ?. skips wiring when the layout has no view with id close. Otherwise a click goes to
        // ActionClickListener with this fragment and code 5.
        binding.root.findViewById<ImageButton>(R.id.close)?.setOnClickListener(ActionClickListener(this, 5))
        return binding.root
    }

    /**
     * Uses RemoteSettingsViewModel, whose init registers the remote control listener, so first
     * access here triggers that registration.
     */
    private val viewModel: RemoteSettingsViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(RemoteSettingsViewModel::class.java)
    }
}
