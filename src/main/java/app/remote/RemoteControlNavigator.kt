/*
 * Turns each remote-control callback into an action on the held activity. Connect, disconnect and
 * stop set result codes 1000, 0 and 1001 and finish, so the caller can tell these endings apart. A
 * release opens the special-mode picker for a result. A status update chooses a fragment from the
 * main status and, for PHOTO, the shooting sub-status. It then clears open dialogs and swaps that
 * fragment into R.id.container.
 */
package app.remote

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.presentation.bleremotecontroller.SpecialShootingModeSelectActivity
import dialog.ConfirmDialogFragment

class RemoteControlNavigator(val activity: AppCompatActivity) : RemoteControlCallback {
    override fun onConnected() {
        activity.setResult(1000)
        activity.finish()
    }

    override fun onDisconnected() {
        activity.setResult(0)
        activity.finish()
    }

    override fun onStarted() {
        // No result is set here, so the activity closes with whatever result it already holds.
        activity.finish()
    }

    override fun onStatusInfoReceived(info: RemoteControlStatusInfo) {
        // Any status or sub-status not listed returns early, leaving dialogs and the shown
        // fragment untouched.
        val targetFragment = when (info.controlMainStatus) {
            RemoteControlStatusInfo.ControlMainStatus.PLAY -> RemoteControlPadFragment()
            RemoteControlStatusInfo.ControlMainStatus.PHOTO -> when (info.shootingSubStatus) {
                RemoteControlStatusInfo.ShootingSubStatus.INTERVAL,
                RemoteControlStatusInfo.ShootingSubStatus.FOCUS_SHIFT,
                RemoteControlStatusInfo.ShootingSubStatus.TIME_LAPSE -> RemoteInfoFragment()
                RemoteControlStatusInfo.ShootingSubStatus.NORMAL,
                RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING -> RemoteShootingFragment()
                else -> return
            }
            else -> return
        }
        // The exit alert survives only when the interval, focus-shift or time-lapse info screen is
        // chosen.
        if (targetFragment !is RemoteInfoFragment) {
            val f = activity.supportFragmentManager.findFragmentByTag("dialogExitAlert")
            // The cast requires that any fragment under this tag be a ConfirmDialogFragment, or it
            // throws ClassCastException.
            if (f != null) (f as ConfirmDialogFragment).dismiss()
        }
        val f = activity.supportFragmentManager.findFragmentByTag("dialogRemoteController")
        if (f != null) (f as ConfirmDialogFragment).dismiss()
        val fm = activity.supportFragmentManager
        val bg = fm.beginTransaction()
        // replace removes whatever fragments sit in the container before adding the new one.
        bg.replace(R.id.container, targetFragment, null)
        bg.commit()
    }

    override fun onStopped() {
        activity.setResult(1001)
        activity.finish()
    }

    override fun onReleased() {
        val intent = Intent(activity, SpecialShootingModeSelectActivity::class.java)
        // Request code 3000 lets the activity recognise this launch when the result comes back.
        activity.startActivityForResult(intent, 3000)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.dialog_exit_to_bottom)
    }
}
