/*
 * Shows the directional and zoom key pad and forwards each button to the shared view model as key
 * ON and OFF events. Every button gets a RemoteKeyTouchListener of kind 0, which records the view
 * and its key code in pressedViews and sets the view's pressed state. On pause, onPause looks
 * through that list and sends OFF for a button that is still held, so the camera is not left with
 * a key down when the screen goes away.
 */
package app.remote

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.L_2
import app.databinding.GroupBinding
import app.tasks.ClickListener
import app.ui.base.BaseFragment
import app.viewmodel.ViewModelFactory
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent

class RemoteControlPadFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelFactory
    val viewModel: RemoteControlViewModel by lazy {
        L_2.a(requireActivity(), viewModelFactory)
                .a(RemoteControlViewModel::class.java)
    }

    /**
     * The listener adds to this list on every touch event, so the same button can appear many
     * times. Only entries whose view is currently pressed matter, both here and in the listener.
     */
    val pressedViews = ArrayList<Pair<View, RemoteControlKeyEvent.KeyCode>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = appComponent().outer.factory()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val binding = ViewDataBinding.O(inflater, R.layout.group, container, false, null) as GroupBinding
        binding.W(this)
        binding.viewModel = viewModel
        val root = binding.h
        root.findViewById<View>(R.id.h_btn_back).setOnClickListener(ClickListener(1))
        bindKeyButton(root, this, R.id.img_select, RemoteControlKeyEvent.KeyCode.SELECTOR_OK)
        bindKeyButton(root, this, R.id.img_up, RemoteControlKeyEvent.KeyCode.SELECTOR_UP)
        bindKeyButton(root, this, R.id.img_right, RemoteControlKeyEvent.KeyCode.SELECTOR_RIGHT)
        bindKeyButton(root, this, R.id.img_down, RemoteControlKeyEvent.KeyCode.SELECTOR_DOWN)
        bindKeyButton(root, this, R.id.img_left, RemoteControlKeyEvent.KeyCode.SELECTOR_LEFT)
        bindKeyButton(root, this, R.id.img_zoomOut, RemoteControlKeyEvent.KeyCode.PLAYBACK_ZOOM_OUT)
        bindKeyButton(root, this, R.id.img_zoomIn, RemoteControlKeyEvent.KeyCode.PLAYBACK_ZOOM_IN)
        return root
    }

    override fun onPause() {
        // Release a key that is still held down
        val pressed = pressedViews.firstOrNull { it.first.isPressed }
        // Only the first pressed entry gets OFF. The listener only presses a view when no listed
        // view is already pressed, so one held key is the expected case.
        if (pressed != null) {
            viewModel.sendKeyEvent(pressed.second, RemoteControlKeyEvent.KeyOperation.OFF)
        }
        super.onPause()
    }

    companion object {
        fun bindKeyButton(
                root: View, padFragment: RemoteControlPadFragment,
                id: Int, code: RemoteControlKeyEvent.KeyCode) {
            // The nullable findViewById means a layout without that id leaves the key unbound
            // instead of throwing.
            root.findViewById<ImageButton?>(id)?.setOnTouchListener(
                    RemoteKeyTouchListener(padFragment, code, 0))
        }
    }
}
