/*
 * Inflates the device_info layout and binds it to a RemoteControlViewModel held by the host
 * activity, so fragments of that activity that ask with the same factory share one instance.
 */
package app.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.R
import app.common.BaseFragment
import app.databinding.DeviceInfoBinding
import app.viewmodel.ViewModelFactory

class RemoteInfoFragment: BaseFragment() {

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
        val binding = DataBindingUtil.inflate<DeviceInfoBinding>(
            inflater,
            R.layout.device_info,
            container,
            false
        ).apply {
            lifecycleOwner = this@RemoteInfoFragment
            viewModel = this@RemoteInfoFragment.viewModel
        }
        return binding.root
    }

    /**
     * This is lazy because viewModelFactory is a lateinit set in onCreate, and the first read
     * happens in onCreateView, after that assignment.
     */
    private val viewModel: RemoteControlViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(RemoteControlViewModel::class.java)
    }
}
