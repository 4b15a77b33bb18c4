/*
 * Runs a two-step bulb-shooting confirmation. Action 0 builds a message dialog, or queues it when
 * dialogs can't be shown yet, with a new listener for action 1 as its completion. That second
 * listener then reacts to the button the user picked.
 */
package app.camera.shooting

import app.camera.control.AppGlobals
import app.camera.control.PendingAction
import app.camera.control.ResultCallback
import app.camera.dialog.CameraDialogAction
import app.ui.navigation.MessageDialogView

class BulbTimeDialogListener(val session: BulbSession, val action: Int): ResultCallback
{
	override fun onResult(resultCode: Int)
	{
		when (action)
		{
			0 ->
			{
				val text = if (session.controller.shootingState.settings.bulbMode.isTime) AppGlobals.activity.getString(R.string.dlg_msg_shoot_bulb_time) else AppGlobals.activity.getString(R.string.dlg_msg_shoot_bulb_mnl)
				val button0 = AppGlobals.activity.getString(R.string.dlg_btn_1st_cancel)
				val button1 = AppGlobals.activity.getString(R.string.dlg_btn_explorer_default)
				val bulbTimeDialogListener = BulbTimeDialogListener(session, 1)
				// The pending flag stays set while the dialog is queued, and is cleared only once
				// a dialog is actually shown.
				AppGlobals.dialogPending = true
				if(!AppGlobals.canShowDialog())
					AppGlobals.enqueuePending(PendingAction(null, text, button0, button1, bulbTimeDialogListener, 1))
				else
				{
					val messageDialogView = MessageDialogView()
					AppGlobals.currentDialog = messageDialogView
					CameraDialogAction.setDialogContent(messageDialogView, 1, null, text, button0)
					messageDialogView.setYesText(button1)
					messageDialogView.setCompletion(bulbTimeDialogListener)
					AppGlobals.dialogPending = false
					AppGlobals.activity.showDialog(messageDialogView)
				}
			}
			else ->
			{
				// Any action other than 0 lands here. Result -1 starts power-zoom and battery
				// setup, and any other result just clears the busy state.
				if (resultCode == -1)
				{
					session.controller.initPowerZoomAndBattery()
				} else
				{
					AppGlobals.activity.setBusy(false)
				}
			}
		}
	}
}
