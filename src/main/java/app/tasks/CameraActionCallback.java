/*
 * Carries a numeric action code and implements three callbacks: onResult runs the step chosen by
 * that code with a dialog result or a chosen list index, onHit logs the outcome of an opt-out
 * request, and accept stores free comment text. Codes 6 to 9 write a chosen position or font
 * style, size or color into the DorvoLio settings kept by the shared CameraServiceHolder, save
 * them, clear the pending notice and send an analytics label. Other codes cancel image transfer,
 * update preferences, open support pages, start registration or open further dialogs. The default
 * branch covers every code without a case. The static helpers are small arithmetic and string
 * utilities.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.AppPreferences;
import app.camera.control.AnalyticsTracker;
import app.camera.control.CameraServiceHolder;
import app.camera.control.ResultCallback;
import app.camera.dialog.CameraDialogAction;
import app.dorvolio.DorvoLioEditScreen;
import app.dorvolio.DorvoLioSettingsScreen;
import app.registry.HitCallback;
import app.registry.HitResponse;
import app.registry.Logger2;
import app.resources.SupportLinks;
import app.ui.navigation.StringPredicate;
import app.ui.navigation.TransitionPanel;
import app.wifi.ActionRunnable;
import app.wifi.ConnectionHolder;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationActiveCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailExif;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailFreeComment;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontColor;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontSize;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontStyle;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioPosition;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.frontend.controller.regist.AuthMenuView;

import java.util.List;

public final class CameraActionCallback implements ResultCallback, HitCallback, StringPredicate {

    /**
     * Selects the branch taken in onResult and is fixed at construction.
     */
    public final int action;

    public CameraActionCallback(int action) {
        this.action = action;
    }

    /**
     * Only the action code is kept from these arguments.
     */
    public CameraActionCallback(TransitionPanel transitionPanel, int i) {
        this.action = i;
    }

    /**
     * Maps a value from one scale to another. Example: value 5, origin 1, scale 2, offset 3 gives
     * (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the returned
     * string is built.
     */
    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringsAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * i is the dialog result for button-driven codes, compared with -1 or 1 below, and the chosen
     * list position for codes 6 to 9.
     */
    @Override
    public void onResult(int i) {
        String str;
        switch (this.action) {
            case 0:
                // Only result -1 sets the target; any other result leaves the connection holder
                // unchanged.
                if (i == -1) {
                    ConnectionHolder connectionHolder = ConnectionHolder.instance;
                    WiFiStationActiveCameraInfo wiFiStationActiveCameraInfo = AppState.activeCamera;
                    // Falls back to an empty GUID when no camera is active.
                    connectionHolder.setTargetGuid(wiFiStationActiveCameraInfo != null ? wiFiStationActiveCameraInfo.getGuid() : "");
                    return;
                }
                return;
            case 6:
                // A negative index means nothing was chosen, so nothing is saved or logged.
                if (i < 0) {
                    return;
                }
                CameraServiceHolder cameraServiceHolder3 = AppState.cameraServiceHolder;
                List<DorvoLioPosition> list3 = DorvoLioSettingsScreen.positions;
                // An index past the end saves the first position instead. Example: with four
                // positions, i = 5 saves entry 0, but the label chain below yields null because
                // labels are chosen by the raw index.
                DorvoLioPosition dorvoLioPosition = (i < 0 || i >= list3.size()) ? list3.get(0) : list3.get(i);
                // The common setting is read, changed and written back as a whole.
                DorvoLioCommonSetting commonSetting = cameraServiceHolder3.getCommonSetting();
                commonSetting.setPosition(dorvoLioPosition);
                // The changed setting is only saved remotely when the holder has a service; the
                // notice clearing and analytics below run either way.
                ICameraService iCameraService = cameraServiceHolder3.service;
                if (iCameraService != null) {
                    // A RemoteException is caught here, so the notice clearing and analytics below
                    // still run after a remote failure.
                    try {
                        iCameraService.saveDorvoLioCommonSetting(commonSetting);
                    } catch (RemoteException e) {
                        AccelerateInterpolator interpolator = AppState.errorLog;
                    }
                }
                AppState.appPreferences.clearPendingNotice(null);
                AnalyticsTracker.TrackedButton trackedButton3 = AnalyticsTracker.TrackedButton.CREDIT_POSITION_BTN;
                // Analytics labels follow list index order, so reordering positions in
                // DorvoLioSettingsScreen changes what is logged.
                if (i == 3) {
                    str = "lowerleft";
                } else if (i == 2) {
                    str = "lowerright";
                } else if (i == 1) {
                    str = "upperleft";
                } else if (i == 0) {
                    str = "upperright";
                } else {
                    str = null;
                }
                AnalyticsTracker.logEvent2(7, 10, trackedButton3, str);
                return;
            case 7:
                if (i < 0) {
                    return;
                }
                CameraServiceHolder cameraServiceHolder6 = AppState.cameraServiceHolder;
                List<DorvoLioFontStyle> list6 = DorvoLioEditScreen.styleChoices;
                DorvoLioFontStyle dorvoLioFontStyle2 = (i < 0 || i >= list6.size()) ? list6.get(0) : list6.get(i);
                // The font is edited on the detail setting of the currently selected type:
                // FREE_COMMENT uses the free-comment detail, and every other type is handled as
                // Exif detail.
                DorvoLioType type5 = cameraServiceHolder6.getCommonSetting().getType();
                if (type5 == DorvoLioType.FREE_COMMENT) {
                    DorvoLioDetailSetting detailSetting9 = cameraServiceHolder6.getDetailSetting(type5);
                    ((DorvoLioDetailFreeComment) detailSetting9.getDetail()).getFont().setStyle(dorvoLioFontStyle2);
                    // The changed detail is written back through the holder with the same type it
                    // was read for.
                    cameraServiceHolder6.saveDetailSetting(type5, detailSetting9);
                } else {
                    DorvoLioDetailSetting detailSetting10 = cameraServiceHolder6.getDetailSetting(type5);
                    ((DorvoLioDetailExif) detailSetting10.getDetail()).getFont().setStyle(dorvoLioFontStyle2);
                    cameraServiceHolder6.saveDetailSetting(type5, detailSetting10);
                }
                AppState.appPreferences.clearPendingNotice(null);
                AnalyticsTracker.TrackedButton trackedButton6 = AnalyticsTracker.TrackedButton.CREDIT_FONTSTYLE_BTN;
                if (i == 2) {
                    str = "italic";
                } else if (i == 1) {
                    str = "weight";
                } else if (i == 0) {
                    str = "nomal";
                } else {
                    str = null;
                }
                AnalyticsTracker.logEvent2(5, 10, trackedButton6, str);
                return;
            case 8:
                if (i < 0) {
                    return;
                }
                CameraServiceHolder cameraServiceHolder5 = AppState.cameraServiceHolder;
                List<DorvoLioFontSize> list5 = DorvoLioEditScreen.sizeChoices;
                // Same fallback to the first entry as for position and style: an out-of-range
                // index saves the first size and logs a null label.
                DorvoLioFontSize dorvoLioFontSize2 = (i < 0 || i >= list5.size()) ? list5.get(0) : list5.get(i);
                DorvoLioType type4 = cameraServiceHolder5.getCommonSetting().getType();
                if (type4 == DorvoLioType.FREE_COMMENT) {
                    DorvoLioDetailSetting detailSetting7 = cameraServiceHolder5.getDetailSetting(type4);
                    ((DorvoLioDetailFreeComment) detailSetting7.getDetail()).getFont().setSize(dorvoLioFontSize2);
                    cameraServiceHolder5.saveDetailSetting(type4, detailSetting7);
                } else {
                    DorvoLioDetailSetting detailSetting8 = cameraServiceHolder5.getDetailSetting(type4);
                    ((DorvoLioDetailExif) detailSetting8.getDetail()).getFont().setSize(dorvoLioFontSize2);
                    cameraServiceHolder5.saveDetailSetting(type4, detailSetting8);
                }
                AppState.appPreferences.clearPendingNotice(null);
                AnalyticsTracker.TrackedButton trackedButton5 = AnalyticsTracker.TrackedButton.CREDIT_SIZE_BTN;
                // In this label mapping index 0 is the largest size and 2 the smallest.
                if (i == 2) {
                    str = "small";
                } else if (i == 1) {
                    str = "middle";
                } else if (i == 0) {
                    str = "big";
                } else {
                    str = null;
                }
                AnalyticsTracker.logEvent2(4, 10, trackedButton5, str);
                return;
            case 9:
                if (i < 0) {
                    return;
                }
                CameraServiceHolder cameraServiceHolder4 = AppState.cameraServiceHolder;
                List<DorvoLioFontColor> list4 = DorvoLioEditScreen.colorChoices;
                // Five colors have labels, indexes 0 to 4, with the same fallback to the first
                // entry for larger indexes.
                DorvoLioFontColor dorvoLioFontColor = (i < 0 || i >= list4.size()) ? list4.get(0) : list4.get(i);
                DorvoLioType type3 = cameraServiceHolder4.getCommonSetting().getType();
                if (type3 == DorvoLioType.FREE_COMMENT) {
                    DorvoLioDetailSetting detailSetting5 = cameraServiceHolder4.getDetailSetting(type3);
                    ((DorvoLioDetailFreeComment) detailSetting5.getDetail()).getFont().setColor(dorvoLioFontColor);
                    cameraServiceHolder4.saveDetailSetting(type3, detailSetting5);
                } else {
                    DorvoLioDetailSetting detailSetting6 = cameraServiceHolder4.getDetailSetting(type3);
                    ((DorvoLioDetailExif) detailSetting6.getDetail()).getFont().setColor(dorvoLioFontColor);
                    cameraServiceHolder4.saveDetailSetting(type3, detailSetting6);
                }
                AppState.appPreferences.clearPendingNotice(null);
                AnalyticsTracker.TrackedButton trackedButton4 = AnalyticsTracker.TrackedButton.CREDIT_COLOR_BTN;
                if (i == 4) {
                    str = "brown";
                } else if (i == 3) {
                    str = "blue";
                } else if (i == 2) {
                    str = "darkgrey";
                } else if (i == 1) {
                    str = "black";
                } else if (i == 0) {
                    str = "white";
                } else {
                    str = null;
                }
                AnalyticsTracker.logEvent2(3, 10, trackedButton4, str);
                return;
            // Codes 11, 12 and 13 behave the same: stop any image receive in progress, then cancel
            // the camera task, which is cancelled even when the holder has no service.
            case 11:
                ICameraService iCameraService3 = AppState.cameraServiceHolder.service;
                if (iCameraService3 != null) {
                    try {
                        iCameraService3.cancelReceiveCameraImageImmediately();
                    } catch (RemoteException e3) {
                        AccelerateInterpolator interpolator = AppState.errorLog;
                    }
                }
                AppState.cancelCameraTask(null);
                return;
            case 12:
                ICameraService iCameraService4 = AppState.cameraServiceHolder.service;
                if (iCameraService4 != null) {
                    try {
                        iCameraService4.cancelReceiveCameraImageImmediately();
                    } catch (RemoteException e4) {
                        AccelerateInterpolator interpolator = AppState.errorLog;
                    }
                }
                AppState.cancelCameraTask(null);
                return;
            case 13:
                ICameraService iCameraService5 = AppState.cameraServiceHolder.service;
                if (iCameraService5 != null) {
                    try {
                        iCameraService5.cancelReceiveCameraImageImmediately();
                    } catch (RemoteException e5) {
                        AccelerateInterpolator interpolator = AppState.errorLog;
                    }
                }
                AppState.cancelCameraTask(null);
                return;
            case 14:
                // Result -1 resets the intro flag in memory and writes false under key "22", so
                // the stored preference agrees with it.
                if (i == -1) {
                    AppPreferences appPreferences = AppState.appPreferences;
                    appPreferences.introShown = false;
                    CameraDialogAction.putBooleanPref(appPreferences.prefs, "22", false);
                    return;
                }
                return;
            case 15:
                // Codes 15 and 17 set the flag whatever the result.
                AppState.pendingFlag = true;
                return;
            case 16:
                // Codes 16 and 19 show the message dialog only for result 1.
                if (i != 1) {
                    return;
                }
                AppState.showMessageDialog(null, AppState.activity.getString(2131821420), null);
                return;
            case 17:
                AppState.pendingFlag = true;
                return;
            case 18:
                if (i == -1) {
                    AppState.activity.finishFlow();
                    return;
                }
                return;
            case 19:
                if (i != 1) {
                    return;
                }
                AppState.showMessageDialog(null, AppState.activity.getString(2131821420), null);
                return;
            case 21:
                // Shows a further callback with code 24, so this result leads into the next step.
                AppState.activity.showCallback(new CameraActionCallback(24));
                return;
            case 22:
                if (i == -1) {
                    AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.AccountsPage.INSTANCE));
                    return;
                }
                return;
            case 23:
                if (i == -1) {
                    // The route is set before the registration panel animates in; code 26 does the
                    // same on result -1.
                    AppState.currentRoute = "regist";
                    TransitionPanel registrationPanel = new RegistrationPanel();
                    registrationPanel.setTransition(2);
                    registrationPanel.animateIn();
                    return;
                }
                return;
            case 24:
                int defaultState = AuthMenuView.DEFAULT_STATE;
                return;
            case 25:
                if (i == -1) {
                    AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.RegCldPortalPage.INSTANCE));
                    return;
                }
                return;
            case 26:
                if (i == -1) {
                    AppState.currentRoute = "regist";
                    TransitionPanel registrationPanel2 = new RegistrationPanel();
                    registrationPanel2.setTransition(2);
                    registrationPanel2.animateIn();
                    return;
                }
                return;
            case 27:
                if (i == 1) {
                    AppPreferences appPreferences2 = AppState.appPreferences;
                    // Result 1 turns update notifications on in memory and stores key "10" as
                    // true; apply writes asynchronously, and ActionRunnable 6 is then posted.
                    appPreferences2.updateNotifyEnabled = true;
                    SharedPreferences.Editor edit = appPreferences2.prefs.edit();
                    edit.putBoolean("10", true);
                    edit.apply();
                    AppState.postTask(new ActionRunnable(6));
                    return;
                }
                return;
            case 28:
                // The choice dialog reports to code 29, which has no case of its own, so any of
                // its results reaches the default branch and opens the portal page.
                AppState.showChoiceDialog(AppState.activity.getString(2131820882), AppState.activity.getString(2131821185), AppState.activity.getString(2131820898), new CameraActionCallback(29));
                return;
            default:
                // Reached by every code without a case, including 29 from code 28.
                AppState.openUrl("https://www.photo-portal.example/");
                return;
        }
    }

    @Override
    public void onHit(HitResponse hitResponse) {
        // A null response is ignored; otherwise only status 200 counts as success, and the
        // response is released on both paths.
        if (hitResponse != null) {
            if (hitResponse.statusCode() == 200) {
                Logger2.log("Identity", "IdentityExtension", "sendOptOutHit - Successfully sent the opt-out hit.");
            } else {
                Logger2.log("Identity", "IdentityExtension", "sendOptOutHit - Failed to send the opt-out hit with connection status (%s).", hitResponse.statusCode());
            }
            hitResponse.release();
        }
    }

    @Override
    public boolean accept(String str) {
        // Null text changes nothing. The comment is stored only when the current type is
        // FREE_COMMENT, but the pending notice is cleared for any non-null text.
        if (str != null) {
            CameraServiceHolder cameraServiceHolder = AppState.cameraServiceHolder;
            DorvoLioType type = cameraServiceHolder.getCommonSetting().getType();
            if (type == DorvoLioType.FREE_COMMENT) {
                DorvoLioDetailSetting detailSetting = cameraServiceHolder.getDetailSetting(type);
                ((DorvoLioDetailFreeComment) detailSetting.getDetail()).setComment(str);
                cameraServiceHolder.saveDetailSetting(type, detailSetting);
            }
            AppState.appPreferences.clearPendingNotice(null);
        }
        // Always returns true, whether or not anything was saved.
        return true;
    }
}
