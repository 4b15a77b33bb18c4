/*
 * This fragment inflates the device panel through data binding, binds it to an activity-scoped
 * RemoteControlViewModel and attaches touch listeners to the up and left buttons. onCreate fills
 * viewModelFactory from component(), and viewModel is built lazily from that factory on first
 * read, which onCreateView triggers. The companion's showRemoteDialog shows at most one
 * confirmation dialog with an OK button over the fragment.
 */
package app.remote

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.R
import app.common.BaseFragment
import app.databinding.DevicePanelBinding
import app.camera.control.AppState
import app.touch.TouchListener
import app.viewmodel.ViewModelFactory
import dialog.ConfirmDialogFragment

class RemoteShootingFragment : BaseFragment() {

    /**
     * This is lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read; the lazy delegate needs viewModelFactory
        // initialized.
        viewModelFactory = component().viewModelFactory()
    }

    /**
     * SuppressLint silences the ClickableViewAccessibility warning raised by the
     * setOnTouchListener calls below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to
        // container, not this code.
        val binding = DataBindingUtil.inflate<DevicePanelBinding>(
            inflater,
            R.layout.device_panel,
            container,
            false
        ).apply {
            // Setting the lifecycle owner lets bound LiveData values refresh the layout while the
            // fragment is active.
            lifecycleOwner = this@RemoteShootingFragment
            viewModel = this@RemoteShootingFragment.viewModel
        }
        // The safe call skips wiring when the layout has no button with this id.
        binding.root.findViewById<ImageButton>(R.id.button_up)
            ?.setOnTouchListener(RemoteKeyTouchListener(this, binding.root, 1))
        binding.root.findViewById<ImageButton>(R.id.button_left)
            ?.setOnTouchListener(TouchListener(this, 3))
        return binding.root
    }

    /**
     * Scoped to the activity, so every fragment asking for RemoteControlViewModel under the same
     * activity shares one instance.
     */
    val viewModel: RemoteControlViewModel by lazy {
        // requireActivity throws when the fragment is not attached, so viewModel must first be
        // read while the fragment is attached.
        ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(RemoteControlViewModel::class.java)
    }

    companion object {

        fun showRemoteDialog(fragment: RemoteShootingFragment, message: String) {
            // fragmentManager is null once the fragment is detached; no dialog is shown then.
            val manager = fragment.fragmentManager ?: return
            // The tag doubles as a guard so repeated calls never stack a second dialog on top of
            // one already showing.
            if (manager.findFragmentByTag("dialogRemoteController") != null) return
            // The dialog title is null, and the OK label comes from AppState.context rather than
            // from the fragment.
            ConfirmDialogFragment.newInstance(
                null,
                message,
                AppState.context.getString(R.string.com_00_btn_ok)
            ).show(manager, "dialogRemoteController")
        }
    }
}
