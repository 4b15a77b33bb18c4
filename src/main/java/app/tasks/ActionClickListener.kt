/*
 * Dispatches clicks by the integer action: each branch casts target to the type it expects and
 * acts on it, so a target of the wrong type throws ClassCastException. Action 1 toggles a gallery
 * thumbnail's entry in the shared AppState.selectedIds set. Action 2 zooms a thumbnail from its
 * grid cell to a screen-fitted placeholder and opens a PhotoActionPanel. Action 3 sends the chosen
 * residence index to the camera service, then updates stored preferences. Other actions close
 * activities, hand off to view models, show dialogs or start a camera connection, and any
 * unmatched action goes back through a BaseSettingFragment.
 */
package app.tasks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.os.RemoteException
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import app.camera.control.AnalyticsTracker
import app.camera.control.AppDelegate
import app.camera.control.AppState
import app.camera.control.CameraConnectionState2
import app.camera.control.ResultDispatcher
import app.country.ResidenceRequest
import app.country.ResidenceSelectorView
import dialog.ConfirmDialogFragment
import app.logging.AppLogger
import app.photoviewer.GalleryPage
import app.photoviewer.PhotoActionListener
import app.photoviewer.PhotoActionPanel
import app.remote.RemoteSettingsViewModel
import app.remote.RemoteSettingsFragment
import app.remote.ShootingFailureListener
import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import app.scope.AppScopes
import app.camera.modedial.ConnectResultListener
import app.camera.modedial.ConnectionCallback
import app.camera.modedial.MyShootSettingSelectPresenter
import app.camera.modedial.ShootSettingResetViewModel
import app.navigation.BaseSettingFragment
import app.task.ConnectTask
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingEvent
import com.belvelia.solreza.cmru.backend.data.entities.common.ResidenceSetting
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBleConnectionState
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.presentation.bleremotecontroller.SpecialShootingModeSelectActivity
import com.belvelia.solreza.cmru.presentation.filter.FilterActivity
import com.belvelia.solreza.cmru.presentation.filter.FolderSelectActivity
import com.belvelia.solreza.cmru.presentation.filter.ItemSelectActivity
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpActivity
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpFragment
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel
import com.belvelia.solreza.cmru.presentation.u2220.fragment.ModeDialInstructionFragment
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingSelectConfirmFragment
import com.belvelia.solreza.cmru.presentation.u2220.fragment.ShootSettingResetFragment
import kotlinx.coroutines.launch

/**
 * target is held as Object and cast only inside onClick, so one listener type serves every screen;
 * the action code chooses both the cast and the behaviour.
 */
class ActionClickListener(val target:Object, val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
    when(action) {
     // Action 0 shows a dialog whose result goes to a ResultDispatcher built from the target,
     // taken as a NetworkCameraItem, with code 16.
     0-> AppState.showDialog("",AppState.app.getString(R.string.NSBT0000_021), AppState.app.getString(R.string.NSBZ0000_012),AppState.app.getString(R.string.NSBZ0000_037), ResultDispatcher(target as RegisteredCameraPresenter.NetworkCameraItem, 16))
     1-> {
         val gview = target as GalleryPage
         val ib = v as ImageButton
         // The state before the click decides the set update: the button flips, and the id is
         // added back only if it was unselected, so a second click removes it again.
         val selected = ib.isSelected
         ib.isSelected = !selected
         val thumb = AppState.findSummary(ib.tag as Int)
         // Locking the shared set makes the remove-then-add pair atomic against other users of
         // selectedIds, and removing first means an id is never stored twice.
         synchronized(AppState.selectedIds) {
             AppState.selectedIds.remove("" + thumb.id)
             if (!selected) {
                 AppState.selectedIds.add("" + thumb.id)
             }
         }
         // The toolbar is refreshed only after the set has changed, so it sees the new selection.
         gview.updateToolbarButtons()
     }
     2-> {
         val adapter = target as GalleryPage.GridAdapter
         val gview = adapter.gallery
         val ib = v as ImageButton
         // A non-null mPlaceholderView means a zoom has already started, so clicks during it are
         // ignored.
         if (gview.mPlaceholderView == null) {
             val bitmap = AppState.toBitmap(ib.drawable)
             val animationSet = AnimatorSet()
             // Without a bitmap the animator set stays empty and the panel below still opens, just
             // without the zoom.
             if (bitmap != null) {
                 val ibLocation = IntArray(2)
                 ib.getLocationOnScreen(ibLocation)
                 val viewLocation = IntArray(2)
                 val parent = gview.navigationView
                 parent!!.getLocationOnScreen(viewLocation)
                 val sx = ibLocation[0].toFloat()
                 // The source y is made relative to the navigation view's top, while x stays a
                 // screen coordinate.
                 val sy = (ibLocation[1] - viewLocation[1]).toFloat()
                 val bw = bitmap.width.toFloat()
                 val bh = bitmap.height.toFloat()
                 var sxc = 0f
                 var syc = 0f
                 // The source rect takes the bitmap's aspect ratio and extends past the square
                 // cell equally on both sides of the longer axis. With columnWidth 100 and a
                 // 400x200 bitmap, sxc = -(100*2 - 100)/2 = -50, giving a rect 200 wide and 100
                 // tall centred on the cell.
                 if (bw > bh) {
                     sxc = -(gview.columnWidth * bw / bh - gview.columnWidth) / 2
                 } else {
                     syc = -(gview.columnWidth * bh / bw - gview.columnWidth) / 2
                 }
                 val sourceRect = RectF(sx + sxc, sy + syc, sx + sxc + gview.columnWidth - 2 * sxc, sy + syc + gview.columnWidth - 2 * syc)
                 val statusHeight = AppState.getStatusBarHeight().toFloat()
                 val ss = AppState.screenSize
                 val x = ss.x.toFloat()
                 val y = ss.y.toFloat()
                 val placeholderRect: RectF
                 var pw: Float
                 // The bitmap is fitted to the screen: if it is relatively wider than the screen,
                 // it takes the full width and is centred vertically; otherwise it takes the full
                 // height and is centred horizontally. For a 1080x1920 screen and a 400x200
                 // bitmap, 0.37 > 0.10, so pw = 1080, ph = 540 and py = 690.
                 if (bw / x > bh / y) {
                     pw = x
                     val ph = bh * pw / bw
                     val py = (AppState.screenSize.y - ph) / 2
                     // The top is moved up by the status bar height while the bottom stays at py +
                     // ph, so this rect is ph plus the status bar height tall.
                     placeholderRect = RectF(0f, py - statusHeight, AppState.screenSize.x.toFloat(), py + ph)
                 } else {
                     val ph = y
                     pw = bw * ph / bh
                     val px = (AppState.screenSize.x - pw) / 2
                     placeholderRect = RectF(px, 0 - statusHeight, px + pw, AppState.screenSize.y.toFloat())
                 }
                 val plcholder = ImageView(AppState.app)
                 // Storing the placeholder before the animation starts is what makes later clicks
                 // fail the null check above.
                 gview.mPlaceholderView = plcholder;
                 // Pivoting at the centre makes scaling act about the middle, which matches the
                 // centre-to-centre translation below.
                 plcholder.pivotX = (placeholderRect.width() / 2)
                 plcholder.pivotY = (placeholderRect.height() / 2)
                 val params = RelativeLayout.LayoutParams(placeholderRect.width().toInt(), placeholderRect.height().toInt())
                 // Margins place the placeholder at its final rect; the animators then start it
                 // offset and scaled over the thumbnail and end at zero translation and scale 1.
                 params.setMargins(placeholderRect.left.toInt(), placeholderRect.top.toInt(), 0, 0)

                 plcholder.layoutParams = params
                 plcholder.setImageBitmap(bitmap)
                 val rl = gview.navigationView!!.getChildAt(0) as RelativeLayout
                 rl.addView(plcholder)
                 // Each offset is the difference between the source and placeholder centres, so a
                 // translation of 0 leaves the placeholder at its laid-out position.
                 val tx = sourceRect.width()/2+sourceRect.left - (placeholderRect.width()/2+placeholderRect.left)
                 val tlx = ObjectAnimator.ofFloat(plcholder, "translationX",tx,0F)
                 val ty = sourceRect.height()/2+sourceRect.top - (placeholderRect.height()/2+placeholderRect.top)
                 val tly = ObjectAnimator.ofFloat(plcholder, "translationY",ty,0F)
                 // The start scale makes the placeholder's width equal to the source rect's width.
                 val scx = ObjectAnimator.ofFloat(plcholder,"scaleX",sourceRect.width()/placeholderRect.width(),1F)
                 val scy = ObjectAnimator.ofFloat(plcholder,"scaleY",sourceRect.width()/placeholderRect.width(),1F)
                 animationSet.playTogether(tlx,tly,scx,scy)
                 animationSet.duration = 200L
                 animationSet.interpolator = AppState.zoomInterpolator
                 animationSet.start()
             }
             val tag = ib.tag as Int
             // The panel gets the animator set and the tapped position from the button's tag;
             // delete actions come back to the gallery through code 1, and its general listener
             // uses code 2.
             val photoActionPanel = PhotoActionPanel(gview, animationSet)
             photoActionPanel.setDeletePhotosListener(PhotoActionListener(gview,1))
             photoActionPanel.setPos(tag);
             photoActionPanel.setListener(PhotoActionListener(gview,2))
             photoActionPanel.setTransition(1);
             photoActionPanel.animateIn();
         }
     }3->{
            val consumer=(target as ResidenceSelectorView)
            AppLogger.log("setResidence : %s", consumer.selectedIndex);
            try {
                // A remote failure here ends the click before any preference is written.
                AppState.cameraServiceHolder.cameraService.setCountryId(consumer.selectedIndex);
            } catch (ex: RemoteException) {
                AppLogger.log("setResidence failed : %s", ex);
                return
            }
            val editor=AppState.appPreferences.prefs.edit()
            // CountryId is stored only after the service has accepted the index.
            AppState.appPreferences.prefs.edit().putInt("CountryId", consumer.selectedIndex).apply();
            editor.apply();
            val e = AppState.appPreferences.prefs;
            // ResidenceSetting is fetched from the service only while it is not yet stored; a
            // RemoteException is wrapped and then caught, so the click still carries on.
            if (!e.contains("ResidenceSetting")) {
                try {
                    val setting = try {
                        AppState.cameraServiceHolder.cameraService.getResidenceSetting()
                    } catch (ex: RemoteException) {
                        throw RuntimeException(ex)
                    }
                    val ed = e.edit();
                    e.edit().putInt("ResidenceSetting", setting.ordinal).apply();
                    ed.apply()
                } catch (ex: RuntimeException) {
                    // the stored residence setting stays unset
                }
            }

            // A missing entry falls back to UNSELECTED's ordinal, which matches neither reset
            // condition.
            val rsetting = ResidenceSetting.CREATOR.lookup(e.getInt("ResidenceSetting", ResidenceSetting.UNSELECTED.ordinal));
            // The module is reset when the stored setting and the new index disagree: CN_DOMESTIC
            // with any index other than 108, or CN_ABROAD with 108.
            if (rsetting === ResidenceSetting.CN_DOMESTIC && consumer.selectedIndex != 108 || rsetting === ResidenceSetting.CN_ABROAD && consumer.selectedIndex == 108) {
                AppDelegate.appModule.reset();
            }

            // Choosing 108 sets the stored AppEULAVersion to 0; any other index launches a
            // ResidenceRequest on the application scope instead.
            if (consumer.selectedIndex == 108) {
                val ed=AppState.appPreferences.prefs.edit()
                ed.putInt("AppEULAVersion",0);
                ed.apply();
            }

            if (consumer.selectedIndex != 108) {
                AppScopes.applicationScope.launch(block = ResidenceRequest(2, null));
            }
            // Confirmation and completion run only when setCountryId succeeded, because the
            // failure path returned earlier.
            consumer.updateConfirm(true);
            consumer.completeListener.complete()
        }4->{
        val button=SpecialShootingModeSelectActivity.DEFAULT_CODE
        val owner=target as SpecialShootingModeSelectActivity
        owner.finish()
     }
        5->run {
        val holder=target as RemoteSettingsFragment
        val vm=holder.viewModel.value as RemoteSettingsViewModel
        // The checked radio button selects the shooting event; with no content view or an
        // unrecognised button, the event is null and the screen is closed instead.
        val id=holder.contentView?.findViewById<RadioGroup>(R.id.activity_remote_photo_shooting_menu_list)?.checkedRadioButtonId
        val event = when(id){
            R.id.bt_remote_photo_shooting_menu_auto_shooting -> RemoteControlShootingEvent.INTERVAL_TIMER
            R.id.bt_remote_photo_shooting_menu_time_lapse_movie -> RemoteControlShootingEvent.TIME_LAPSE
            R.id.bt_remote_photo_shooting_menu_focus_shift -> RemoteControlShootingEvent.FOCUS_SHIFT
            else -> null
        }
        val listener=ShootingFailureListener(vm)
        if(event==null){
            vm.router.closeScreen()
        }else{
            // Failures from the use case are reported to a ShootingFailureListener that wraps the
            // same view model.
            vm.useCase.execute(event,listener)
        }
     }6->{
        // The positive callback runs before the dialog is dismissed; when it is null, the dialog
        // is only dismissed.
        val value=(target as ConfirmDialogFragment).positiveCallback
        if(value!=null){
            (value as ConfirmDialogFragment.CompletionCallback).onPositive()
        }
        (target as ConfirmDialogFragment).dialog?.dismiss()
     }7->{
        val button=FilterActivity.DEFAULT_CODE
        val view=target as FilterActivity
        AppLogger.logAction("ScreenName:%s Area:%s Action:%s", ScreenName.GALLERY_FILTER_SORT, AnalyticsArea.CANCEL, ActionType.TAP)
        (AppState.app.application as SolreZaApplication).resetFilters()
        view.finish()
     }8-> {
        val solreZaApplication= FolderSelectActivity.DEFAULT_CODE
        val placeholderActivity = target as FolderSelectActivity
        placeholderActivity.finish()
     }9->{
        val icon=ItemSelectActivity.DEFAULT_CODE
        val tag=target as ItemSelectActivity
        tag.finish()
     }10-> {
        val bitmap= FirmUpActivity.localeChanged
        val toolbar = target as FirmUpActivity
        AppLogger.logAction("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP, AnalyticsArea.CLOSE, ActionType.TAP)
        // The close tap is logged, then the state dialog is shown instead of finishing the
        // activity directly.
        toolbar.showStateDialog()
     }11-> {
        val owner= target as FirmUpFragment
        // Disabling both the view and nextEnabled blocks a repeat tap while the navigator
        // proceeds.
        v?.isEnabled = false
        val holder =(owner.viewModel.value) as FirmUpViewModel
        AppLogger.logAction("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP_CONFIRM, AnalyticsArea.NEXT, ActionType.TAP)
        holder.nextEnabled.value = false
        val firmupMap = holder.fileInfo.load()
        // A null map or any non-empty fwmessage makes errorVisible true; proceed() runs in every
        // case.
        if ("" != firmupMap?.fwmessage) {
            holder.errorVisible.value = true
        }
        holder.navigator.proceed()
     }12 ->{
        val fragment= target as ModeDialInstructionFragment
            val javaClass = fragment.getViewModel()
            // The connecting flag blocks a second attempt, and each path that starts a connection
            // sets it first.
            if (!javaClass.connecting) {
                val accelerator2 = AppState.accelerateInterpolator
                val bleState = CameraConnectionState2.bleState
                val ptpState =  CameraConnectionState2.ptpState
                val notConnected = CameraPtpConnectionState.NOT_CONNECTED
                // With PTP down, the first message appears when BLE is NOT_FOUND, or NOT_CONNECTED
                // while Wi-Fi is also off; if that does not apply, a blocked app gets the second
                // message.
                if (ptpState == notConnected && (bleState == CameraBleConnectionState.NOT_FOUND || (bleState == CameraBleConnectionState.NOT_CONNECTED && !AppState.isWifiConnected()))) {
                    AppState.showMessage(AppState.app.getString(R.string.NSBZ1050_002), true, null)
                } else if (AppState.isBlocked()) {
                    AppState.showMessage(AppState.app.getString(R.string.NSBZ1050_005), true, null)
                } else if (CameraConnectionState2.ptpState != notConnected) {
                    javaClass.connecting = true
                    javaClass.connect()
                } else {
                    javaClass.connecting = true
                    val connectTask = ConnectTask(javaClass, 3)
                    val string = AppState.app.getString(R.string.NSBZ4520_006)
                    val string2 = AppState.app.getString(R.string.NSBZ4520_004)
                    val string3 = AppState.app.getString(R.string.NSBZ0000_012)
                    AppState.showChoiceDialog(R.drawable.p503_wifiapconnectalert_img, ConnectionCallback(javaClass, 0), string, string2, string3)
                    val cameraServiceHolder = AppState.cameraServiceHolder
                    val connectResultListener = ConnectResultListener(connectTask, javaClass)
                    val iCameraService = cameraServiceHolder.cameraService
                    // Without a bound service the dialog stays open and no connection request is
                    // made.
                    if (iCameraService != null) {
                        try {
                            iCameraService.connectByBtc(connectResultListener)
                        } catch (remoteException: RemoteException) {
                            val accelerator4 = AppState.accelerateInterpolator
                        }
                    }
                }
            }
            // The analytics event is logged on every click, even when connecting was already set.
            AnalyticsTracker.logEvent(78, 23, AnalyticsTracker.TrackedButton.SEND_SETTINGS_BTN, 29)
    }13 -> {
        val myShootSettingSelectConfirmFragment = target as MyShootSettingSelectConfirmFragment
        val viewModel = myShootSettingSelectConfirmFragment.getViewModel()
        // saving blocks repeat taps: only the first one switches the dialog state to INPUT_DIALOG,
        // though every tap is logged.
        if (!viewModel.saving) {
            viewModel.saving = true
            viewModel.dialogState.value = MyShootSettingSelectPresenter.DialogType.INPUT_DIALOG
        }
        AnalyticsTracker.logEvent(
            76,
            10,
            AnalyticsTracker.TrackedButton.GIVENAME_SAVE_BTN,
            29
        )
     }14 -> {
        val shootSettingResetFragment = target as ShootSettingResetFragment
        val viewModel = shootSettingResetFragment.viewModel.value as ShootSettingResetViewModel
        // dialogShown makes the MODE_DIAL_INSTRUCTION event fire only once for each view model.
        if (!viewModel.dialogShown) {
            viewModel.dialogShown = true
            viewModel.events.value = ShootSettingResetViewModel.Event.MODE_DIAL_INSTRUCTION
        }
     }else->{
        // Any other action code treats target as a BaseSettingFragment and goes back only when a
        // backHandler is set.
        val navView=target as BaseSettingFragment
        if(navView.backHandler!=null){
            navView.back()
        }
        }
    }

    }

}
