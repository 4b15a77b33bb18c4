/*
 * One callback class whose behaviour is picked by the kind code fixed at construction. It serves
 * as a database predicate, a string predicate and a result callback. As a database predicate it
 * deletes the oldest queued row. As a string predicate it saves a device nickname through the
 * camera service. As a result callback it dispatches on kind and on the result code i. Kind 26
 * creates kinds 27 and 28, which set and clear the delegate's pendingClose around a screen
 * transition. The companion holds string-building helpers and HTTP method conversions.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.RemoteException
import androidx.fragment.app.Fragment
import app.callbacks.WifiSettingsFragment
import app.camera.control.AppState
import app.camera.control.AppPrefs
import app.camera.control.CameraServiceHolder
import app.camera.control.ResultCallback
import app.logging.AppLogger
import app.registry.Logger2
import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import app.storage.SqliteDbPredicate
import app.tasks.TransitionScreen
import app.ui.navigation.StringPredicate
import app.wifi.ActionRunnable
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSaveSmartDeviceNicknameResultCode
import com.belvelia.solreza.cmru.frontend.controller.regist.NklRegisterNewAuthCustomTabActivity
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpActivity

/**
 * kind is not range-checked: any value without its own case in onResult reaches the second when
 * and is handled there.
 */
class ActionCallback(@JvmField val kind: Int) : ResultCallback, StringPredicate,
    SqliteDbPredicate {
    /**
     * Deletes the single row with the lowest id from TB_AEP_DATA_ENTITY, so the table behaves as a
     * first-in-first-out queue. Returns false for a null database or an SQLiteException. Otherwise
     * it returns true because executeUpdateDelete reports a row count, and any count from 0 up
     * passes the > -1 check. An empty table therefore still yields true.
     */
    public override fun test(sQLiteDatabase: SQLiteDatabase?): Boolean {
        var result = false
        if (sQLiteDatabase != null) {
            try {
                val compileStatement =
                    sQLiteDatabase.compileStatement("DELETE FROM TB_AEP_DATA_ENTITY WHERE id in (SELECT id from TB_AEP_DATA_ENTITY order by id ASC limit 1)")
                var valueOf2: Boolean
                try {
                    val executeUpdateDelete: Int = compileStatement.executeUpdateDelete()
                    Logger2.debug(
                        "Services",
                        "SQLiteDataQueue",
                        String.format(
                            "remove n - Removed %d DataEntities",
                            *arrayOf<Any>(Integer.valueOf(executeUpdateDelete))
                        )
                    )
                    valueOf2 = executeUpdateDelete > -1
                } catch (th: Throwable) {
                    // The statement is closed on the failure path too. An error while closing is
                    // attached as suppressed, so the original error propagates; an SQLiteException
                    // is then caught below.
                    try {
                        compileStatement.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                compileStatement.close()
                result = valueOf2
            } catch (e2: SQLiteException) {
                Logger2.error(
                    "Services",
                    "SQLiteDataQueue",
                    ActionCallback.concatThree(
                        "removeRows - Error in deleting rows from table(TB_AEP_DATA_ENTITY). Returning 0. Error: (",
                        e2.message,
                        ")"
                    )
                )
            }
        }
        return result
    }

    /**
     * Returns false only when the service answers INVALID_NICKNAME. Every other failure, including
     * a missing service or a RemoteException, is shown as an error dialog but still returns true.
     */
    override fun accept(str: String): Boolean {
        var result: CameraSaveSmartDeviceNicknameResultCode
        val cameraService: ICameraService? = AppState.cameraServiceHolder.cameraService
        if (cameraService == null) {
            result = CameraSaveSmartDeviceNicknameResultCode.SYSTEM_ERROR
        } else {
            try {
                result =
                    cameraService.saveSmartDeviceNickname(str)
            } catch (unused: RemoteException) {
                AppState.interpolator
                result = CameraSaveSmartDeviceNicknameResultCode.SYSTEM_ERROR
            }
        }
        // After a successful save, the nickname sent to the camera is the one the holder reports,
        // not str. A missing service or a RemoteException at this step is ignored and does not
        // change the returned value.
        if (result == CameraSaveSmartDeviceNicknameResultCode.SUCCESS) {
            val cameraServiceHolder2: CameraServiceHolder =
                AppState.cameraServiceHolder
            val cameraService2: ICameraService? = cameraServiceHolder2.cameraService
            if (cameraService2 != null) {
                try {
                    cameraService2.saveSmartDeviceNicknameToCamera(
                        cameraServiceHolder2.smartDeviceNickname
                    )
                } catch (unused2: RemoteException) {
                    AppState.interpolator
                }
            }
        } else {
            // The result's string form keys both the error title and the error message.
            val valueOf: String = result.toString()
            val errorTitle: String = CameraServiceHolder.errorTitle(valueOf)
            AppState.showError(
                errorTitle,
                CameraServiceHolder.errorMessage(valueOf),
                null
            )
            if (result == CameraSaveSmartDeviceNicknameResultCode.INVALID_NICKNAME) {
                return false
            }
        }
        return true
    }

    /**
     * Kinds 0, 1, 18, 26, 27 and 28 are handled and returned from in the first when; every other
     * kind reaches the second when. Kinds 0, 14 and 26 act only on specific result codes.
     */
    public override fun onResult(i: Int) {
        when (this.kind) {
            0 -> {
                // Result 1 turns update notifications on, both in memory and in shared preferences
                // under key "10". It then queues ActionRunnable(7) to run later.
                if (i == 1) {
                    val appPrefs: AppPrefs = AppState.appPrefs
                    appPrefs.updateNotifyEnabled = true
                    val editor: SharedPreferences.Editor =
                        appPrefs.prefs.edit()
                    editor.putBoolean(
                        "10",
                        true
                    )
                    editor.apply()
                    AppState.queuePendingAction(
                        ActionRunnable(
                            7
                        )
                    )
                }
                return
            }
            1 -> {
                val s = NklRegisterNewAuthCustomTabActivity.TAG
                NklRegisterNewAuthCustomTabActivity.Launcher.launch(
                    AppState.appDelegate,
                    NklRegisterNewAuthCustomTabActivity.Mode.LOGIN_AFTER_NIKON_ID_AUTH,
                    null
                )
                return
            }
            18 -> {
                WifiSettingsFragment.DEFAULT_VALUE
                return
            }
            26 -> {
                // On result -1 a transition screen is animated in. Its open and close completions
                // are new callbacks of kinds 27 and 28, which set and then clear the delegate's
                // pendingClose.
                if (i == -1) {
                    val transitionScreen =
                        TransitionScreen()
                    transitionScreen.setOpenCompletion(ActionCallback(27))
                    transitionScreen.setCloseCompletion(ActionCallback(28))
                    transitionScreen.setTransition(2)
                    transitionScreen.animateIn()
                }
                return
            }
            27 -> {
                AppState.appDelegate.pendingClose = true
                return
            }
            28 -> {
                AppState.appDelegate.pendingClose = false
                return
            }
        }
        // Kinds 3 to 12 all set resumeFlag. Kind 14 acts only on result 1 and leaves pendingClose
        // unchanged otherwise. Any other kind, such as 2 or 13, clears pendingClose.
        when (this.kind) {
            3 -> {
                AppState.resumeFlag = true
            }
            4 -> {
                AppState.resumeFlag = true
            }
            5 -> {
                AppState.resumeFlag = true
            }
            6 -> {
                AppState.resumeFlag = true
            }
            7 -> {
                AppState.resumeFlag = true
            }
            8 -> {
                AppState.resumeFlag = true
            }
            9 -> {
                AppState.resumeFlag = true
            }
            10 -> {
                AppState.resumeFlag = true
            }
            11 -> {
                AppState.resumeFlag = true
            }
            12 -> {
                AppState.resumeFlag = true
            }
            14 -> {
                if (i == 1) {
                    AppLogger.d(
                        "ScreenName:%s Area:%s Action:%s",
                        ScreenName.CAMERA_TOP,
                        AnalyticsArea.FW_NOTIFICATION,
                        ActionType.TAP
                    )
                    val z = FirmUpActivity.localeChanged
                    val appDelegate: Activity = AppState.appDelegate
                    // localeChanged is reset before the firmware-update activity starts, and that
                    // activity's result returns with request code 4000.
                    FirmUpActivity.localeChanged = false
                    appDelegate.startActivityForResult(
                        Intent(
                            appDelegate,
                            FirmUpActivity::class.java
                        ), 4000
                    )
                    appDelegate.overridePendingTransition(R.anim.fade_in, R.anim.scale_out)
                }
            }
            else -> {
                AppState.appDelegate.pendingClose = false
            }
        }
    }

    /**
     * These concatenation helpers use StringBuilder.append, so a null argument is appended as the
     * text "null".
     */
    companion object {
        @JvmStatic
        fun appendClassName(c: Class<*>, builder: StringBuilder, str: String?): String {
            builder.append(c.name)
            builder.append(str)
            return builder.toString()
        }

        @JvmStatic
        fun concatLong(str: String, number: Long): String {
            return StringBuilder(str).append(number).toString()
        }

        @JvmStatic
        fun concatFragment(str: String, fragment: Fragment?, str3: String?): String {
            return StringBuilder(str).append(fragment).append(str3).toString()
        }

        @JvmStatic
        fun concatThree(str: String, str2: String?, str3: String?): String {
            return StringBuilder(str).append(str2).append(str3).toString()
        }

        @JvmStatic
        fun concatIntBuilder(str: String, number: Int, str3: String?): StringBuilder {
            return StringBuilder(str).append(number).append(str3)
        }

        @JvmStatic
        fun concatStrings(str: String, str2: String?, str3: String?): StringBuilder {
            return StringBuilder(str).append(str2).append(str3)
        }

        @JvmStatic
        fun httpMethodName(i: Int): String {
            if (i != 1) {
                when (i) {
                    2 -> return "POST"
                }
                throw NullPointerException()
            }
            return "GET"
        }

        @JvmStatic
        fun httpMethodValue(str: String?): Int {
            if (str == null) {
                throw NullPointerException("Name is null")
            } else if (str.equals("GET")) {
                return 1
            } else {
                if (str.equals("POST")) {
                    return 2
                }
                throw IllegalArgumentException(
                    "No enum constant com.adobe.marketing.mobile.services.HttpConnectionHandler.Command.".plus(
                        str
                    )
                )
            }
        }
    }
}
