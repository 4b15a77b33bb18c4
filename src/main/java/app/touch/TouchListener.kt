/*
 * Routes touch events to one of four handlers chosen by kind, casting target to the type that
 * handler drives: a tab view, a gesture detector, a UI task, or a remote shooting fragment. Every
 * handler returns true, so the view consumes each event.
 */
package app.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.camera.control.AppState
import app.remote.KeyEventErrorListener
import app.remote.RemoteShootingFragment
import app.wifi.UiTask
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent

class TouchListener (private val target: Any, private val kind: Int) : View.OnTouchListener {

    /**
     * Advances the page by one each time the finger lifts; presses and moves change nothing.
     */
    private fun onTouch0(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            (target as CameraTabView).setPage(target.getPage() + 1)
        }
        return true
    }

    private fun onTouch1(view: View, event: MotionEvent): Boolean {
        (target as GestureDetector).onTouchEvent(event)
        return true
    }

    private fun onTouch2(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            (target as UiTask).run()
            // Calling performClick after the task keeps the view's click listener and
            // accessibility click handling in step with the touch.
            view.performClick()
        }
        return true
    }

    /**
     * When no status info is loaded, the touch is consumed with no effect. When recording is
     * limited, a dialog is shown instead of sending a key event.
     */
    private fun onTouch3(view: View, event: MotionEvent): Boolean {
        (target as RemoteShootingFragment).viewModel.statusInfo.value?.let { cameraStatusInfo ->
            // 録画ボタンタッチ
            if (cameraStatusInfo.recOperationLimit) {
                RemoteShootingFragment.showRemoteDialog(
                    target, AppState.appDelegate.getString(2131820635))
            } else {
                with(target) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> view.isPressed = true
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.isPressed = false
                    }
                    this.viewModel.apply {
                        // A press sends MOVIE_REC ON, and a lift or cancel sends OFF, so an
                        // interrupted gesture still releases the key. Moves send nothing.
                        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP
                            || event.action == MotionEvent.ACTION_CANCEL) {
                            this@apply.useCase.sendKeyEvent(
                                RemoteControlKeyEvent.KeyCode.MOVIE_REC,
                                (if (event.action == MotionEvent.ACTION_DOWN)
                                    RemoteControlKeyEvent.KeyOperation.ON
                                else
                                    RemoteControlKeyEvent.KeyOperation.OFF),
                                KeyEventErrorListener(this@apply)
                            )
                        }
                    }
                }
            }
        }
        return true
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> onTouch0(view, event)
            1 -> onTouch1(view, event)
            2 -> onTouch2(view, event)
            else -> onTouch3(view, event)
        }
    }
}
