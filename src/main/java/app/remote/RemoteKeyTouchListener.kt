/*
 * Handles touches for both remote-control screens and picks its behaviour by kind. Kind 0 sends
 * key ON on down only when no pad button is already pressed, and sends OFF on every up or cancel.
 * Any other kind drives the shutter button: it mirrors the press on the capture view and on
 * shutterPressed, and sends half-press and full-release events through the view model's use case.
 * Every touch is consumed by returning true, so the buttons' own touch handling never runs.
 */
package app.remote

import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import app.camera.control.AppState
import app.ui.base.BaseFragment
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo

/**
 * Unified [View.OnTouchListener] for both remote-control fragments.
 *
 * [kind] distinguishes D-pad/zoom keys ([RemoteControlPadFragment], value 0)
 * from the shutter release button ([RemoteShootingFragment], any other
 * value). [extra] carries the fragment-specific extra data:
 *   - kind == 0: [extra] is the [RemoteControlKeyEvent.KeyCode]
 *   - otherwise: [extra] is the root [View] to read child views from
 */
class RemoteKeyTouchListener(
        private val owner: BaseFragment,
        private val extra: Any?,
        private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> {
            // These casts throw if owner or extra do not match kind 0, so bindKeyButton must pass
            // the pad fragment and a KeyCode.
            val padFragment = owner as RemoteControlPadFragment
            val keyCode = extra as RemoteControlKeyEvent.KeyCode
            // The view is added before the check below and is not yet pressed, so it never blocks
            // its own down.
            padFragment.pressedViews.add(Pair(view, keyCode))
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val anyPressed = padFragment.pressedViews.firstOrNull {
                        it.first.isPressed
                    } != null
                    // Only one key is held at a time: touching a second button while another is
                    // down sends nothing for it.
                    if (!anyPressed) {
                        view.isPressed = true
                        padFragment.viewModel.sendKeyEvent(
                                keyCode, RemoteControlKeyEvent.KeyOperation.ON)
                    }
                }
                // OFF is sent on every up or cancel, even for a key whose down was ignored.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    padFragment.viewModel.sendKeyEvent(
                            keyCode, RemoteControlKeyEvent.KeyOperation.OFF)
                }
            }
            true
        }
        else -> {
            // The shutter kind needs a RemoteShootingFragment owner and the root view that holds
            // R.id.capture, or these casts throw.
            val captureFragment = owner as RemoteShootingFragment
            val rootView = extra as View
            val vm = captureFragment.getViewModel()
            val status = vm.statusInfo.d()
            // When status is null the touch is consumed and nothing is sent.
            if (status != null) {
                // While release is limited, each touch event, whatever its action, shows the
                // guidance dialog and sends no key.
                if (status.releaseOperationLimit) {
                    RemoteShootingFragment.showRemoteDialog(captureFragment,
                            AppState.appDelegate.getString(R.string.text_Action_availability_guidance))
                } else {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // shutterPressed tells chk the button is held, which stops a
                            // BULB_PHOTO report from releasing the half press.
                            vm.shutterPressed = true
                            rootView.findViewById<ImageButton>(R.id.capture).isPressed = true
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            vm.shutterPressed = false
                            rootView.findViewById<ImageButton>(R.id.capture).isPressed = false
                        }
                    }
                    with(vm) {
                        val half = halfPressed
                        val cam = bleRemoteControllerUseCase
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Down sends half-press ON unless half.d() is true, then full
                                // release ON, so any half press goes out before the release.
                                if (half.d() != true) {
                                    cam.sendKeyEvent(
                                            RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE_HALF,
                                            RemoteControlKeyEvent.KeyOperation.ON,
                                            KeyEventErrorListener(vm))
                                }
                                cam.sendKeyEvent(
                                        RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE,
                                        RemoteControlKeyEvent.KeyOperation.ON,
                                        KeyEventErrorListener(vm))
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                cam.sendKeyEvent(
                                        RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE,
                                        RemoteControlKeyEvent.KeyOperation.OFF,
                                        KeyEventErrorListener(vm))
                                // After release OFF, setShutter(false) also releases the half
                                // press in bulb mode or when half.d() was not true. For example, a
                                // tap with no earlier half press sends release ON, then release
                                // OFF and half-press OFF.
                                val bulb = vm.statusInfo.d()?.stillCaptureStatus ==
                                        RemoteControlStatusInfo.StillCaptureStatus.BULB_PHOTO
                                if (bulb || half.d() != true) {
                                    setShutter(false)
                                }
                            }
                        }
                    }
                }
            }
            true
        }
    }
}
