/*
 * Builds the settings main menu and routes its taps. The constructor shows or hides rows by
 * connection mode and region, looks up the buttons and fills in the version line. onAttached
 * refreshes the nickname, save destination, connection and hashtag texts each time the panel
 * appears; a missing service or failed call is treated as empty or off. onClick opens the
 * sub-screen or support page that matches each button id.
 */
package app.settings;

import app.camera.control.AdvertiseListener;
import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;

import app.dorvolio.DorvoLioSettingsScreen;

import app.country.CountryPickerView;

import app.resources.SupportLinks;

import app.ui.ActionCallback;
import app.ui.ClmSignInScreen;
import app.ui.navigation.InputField;
import app.ui.navigation.TransitionPanel;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.frontend.controller.regist.AuthMenuView;

import java.util.Arrays;

/**
 * Settings main menu.
 */
@SuppressLint("ViewConstructor")
public final class SettingsMenuScreen extends TransitionPanel {
    /**
     * These fields are set in the constructor and their text is rewritten in onAttached, so each
     * reflects current state whenever the menu appears.
     */
    public final TextView nicknameText;
    public final TextView destinationText;
    public final TextView connectionStatusText;
    public final TextView hashtagStatusText;

    @SuppressLint("SetTextI18n")
    public SettingsMenuScreen() {
        super(2131427568);
        Arrays.asList(
                AppState.activity.getString(2131821241),
                AppState.activity.getString(2131821243),
                AppState.activity.getString(2131821245));
        Arrays.asList(
                AppState.activity.getString(2131821242),
                AppState.activity.getString(2131821244),
                AppState.activity.getString(2131821246));
        this.setBarTitle(AppState.activity.getString(2131821099));
        this.setBarType(4);

        // Toggle rows based on connection mode.
        View pairHeader = this.findViewById(2131232107);
        // The pairing header shows only while AdvertiseListener reports pairing mode.
        boolean shouldShowPair = AdvertiseListener.connectionMode
                == CameraConnectionMode.PAIRING;
        pairHeader.setVisibility(AppState.toVisibility(shouldShowPair));

        View region = this.findViewById(2131232112);
        // The region and GPS rows exclude each other: a region-restricted controller shows only
        // the GPS row, and any other controller shows only the region row.
        region.setVisibility(AppState.toVisibility(!AppState.cameraController.isRegionRestricted()));
        View gps = this.findViewById(2131232113);
        gps.setVisibility(AppState.toVisibility(AppState.cameraController.isRegionRestricted()));

        // Each of these nine ids has its own branch in onClick.
        this.findButton(2131230981);
        this.findButton(2131230982);
        this.findButton(2131230984);
        this.findButton(2131230985);
        this.findButton(2131230986);
        this.findButton(2131230987);
        this.findButton(2131230988);
        this.findButton(2131230989);
        this.findButton(2131231013);

        this.nicknameText = (TextView) this.findViewById(2131231482);
        this.destinationText = (TextView) this.findViewById(2131231483);
        this.connectionStatusText = (TextView) this.findViewById(2131231485);
        this.hashtagStatusText = (TextView) this.findViewById(2131231486);

        TextView beian = (TextView) this.findViewById(2131232024);
        TextView privacy = (TextView) this.findViewById(2131231488);

        // The beian text is replaced only in the China region; otherwise the layout's own text
        // stays.
        if (AppState.cameraController.isChinaRegion(false)) {
            beian.setText(2131820567);
        }

        TextView version = (TextView) this.findViewById(2131231501);
        // The version line is the formatted app version, then Build.VERSION.RELEASE, then
        // Build.MODEL, separated by commas.
        String versionLabel = AppState.activity.getString(2131820922, AppState.getVersionName())
                + ", " + Build.VERSION.RELEASE
                + ", " + Build.MODEL;
        version.setText(versionLabel);
    }

    @Override
    public final void onAttached() {
        ICameraService nickCs = AppState.cameraController.cameraService;
        // The nickname starts as an empty string, so the text view is cleared when the service is
        // absent or the call fails.
        String nickname = "";
        if (nickCs != null) {
            try {
                nickname = nickCs.getSmartDeviceNickname();
            } catch (RemoteException e) {
                AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            }
        }
        this.nicknameText.setText(nickname);

        ICameraService destCs = AppState.cameraController.cameraService;
        Uri transferDest = null;
        if (destCs != null) {
            try {
                transferDest = destCs.getCameraImageTransferDestination();
            } catch (RemoteException e) {
                AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            }
        }
        String destLabel;
        // The rule matches SaveDestinationScreen: a null destination shows the default-folder
        // label and any other destination the custom-folder label, with the same string resources.
        if (transferDest == null) {
            destLabel = AppState.activity.getString(2131820912);
        } else {
            destLabel = AppState.activity.getString(2131820913);
        }
        this.destinationText.setText(destLabel);

        // Connection status is read from the controller's connection setting rather than the
        // service. Enabled shows the same "on" text as the hashtag line, and disabled the "off"
        // text.
        boolean isConnected = AppState.cameraController.getConnectionSetting().isEnabled();
        TextView status = this.connectionStatusText;
        if (isConnected) {
            status.setText(AppState
                    .activity
                    .getString(2131820896));
        } else {
            status.setText(AppState
                    .activity
                    .getString(2131820894));
        }

        ICameraService hashCs = AppState.cameraController.cameraService;
        // The hashtag status is off unless the service answers true, the same default
        // HashtagSettingsScreen uses.
        boolean hashEnabled = false;
        if (hashCs != null) {
            try {
                hashEnabled = hashCs.isHashTagEnabled();
            } catch (RemoteException e) {
                AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            }
        }
        String hashText;
        if (hashEnabled) {
            hashText = AppState
                    .activity
                    .getString(2131820896);
        } else {
            hashText = AppState
                    .activity
                    .getString(2131820894);
        }
        this.hashtagStatusText.setText(hashText);
        AnalyticsTracker.sendScreen(14);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // Opens an input panel prefilled with the current nickname. Editing is enabled only when
        // the service reports that the nickname can be saved to the camera.
        if (id == 2131230981) {
            InputField inputField = new InputField();
            inputField.setInputType(2);
            inputField.setBarTitle(AppState.activity.getString(2131820877));
            inputField.setTitle(AppState.activity.getString(2131821207));
            ICameraService csHolder = AppState.cameraController.cameraService;
            String nickCurrent = "";
            if (csHolder != null) {
                try {
                    nickCurrent = csHolder.getSmartDeviceNickname();
                } catch (RemoteException e) {
                    AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                }
            }
            String nickHint = AppState.activity.getString(2131820877);
            // currentText and the edit field get the same value, so the panel opens with the
            // current nickname already shown.
            inputField.currentText = nickCurrent;
            inputField.editText.setText(nickCurrent);
            inputField.editText.setHint(nickHint);

            boolean canSync = false;
            ICameraService canSyncCs = AppState.cameraController.cameraService;
            if (canSyncCs != null) {
                try {
                    canSync = canSyncCs.canSaveSmartDeviceNicknameToCamera();
                } catch (RemoteException e) {
                    AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                }
            }
            // canSync is also false when the service is missing or the call fails, which leaves
            // the text disabled.
            inputField.setTextEnabled(canSync);
            String infoMsg = AppState.activity.getString(2131821206);
            String errorMsg = AppState.activity.getString(2131821208);
            if (infoMsg != null) {
                TextView infoView = inputField.infoTextView;
                infoView.setText(infoMsg);
                // A visibility of 0 is View.VISIBLE.
                infoView.setVisibility(0);
            }
            inputField.errorTextView.setText(errorMsg);
            inputField.setListener(new ActionCallback(13));
            inputField.animateIn();
            AnalyticsTracker.sendScreen(12);
        } else if (id == 2131230982) {
            // The save-folder tap is logged before the destination screen opens. The 13 matches
            // the screen number SaveDestinationScreen sends on attach.
            AnalyticsTracker.logEvent1(13, 10,
                    AnalyticsTracker.TrackedButton.SAVEFOLDER_BTN, 29);
            SaveDestinationScreen saveDest = new SaveDestinationScreen();
            saveDest.animateIn();
        } else if (id == 2131230984) {
            DorvoLioSettingsScreen dorvoLio =
                    new DorvoLioSettingsScreen();
            dorvoLio.animateIn();
        } else if (id == 2131230985) {
            // The screen's switches and rows are looked up here and assigned before animateIn,
            // because its onAttached and updateVisibility read them.
            HashtagSettingsScreen settingsScreen =
                    new HashtagSettingsScreen(2131427567);
            settingsScreen.setBarTitle(AppState.activity.getString(2131820602));
            settingsScreen.setBarType(3);
            // These are the ids its onCheckedChanged compares against, so each switch is routed to
            // its own branch.
            settingsScreen.hashtagSwitch =
                    settingsScreen.findSwitch(2131231846);
            settingsScreen.nikonSwitch =
                    settingsScreen.findSwitch(2131231847);
            settingsScreen.solrezaSwitch =
                    settingsScreen.findSwitch(2131231848);
            settingsScreen.nikonRow =
                    settingsScreen.findViewById(2131232108);
            settingsScreen.solrezaRow =
                    settingsScreen.findViewById(2131232109);
            settingsScreen.animateIn();
        } else {
            if (id == 2131230986) {
                // A cloud-registered user is sent to a web page: the privacy policy in the China
                // region and the registered cloud home page elsewhere. An unregistered user gets
                // AuthMenuView in China and ClmSignInScreen elsewhere.
                if (AppState.cameraController.isCloudRegistered()) {
                    if (AppState.cameraController.isChinaRegion(false)) {
                        AppState.openUrl(SupportLinks.getSupportUrl(
                                SupportLinks.SupportPage
                                        .PrivacyPolicyPage.INSTANCE));
                    } else {
                        AppState.openUrl(SupportLinks.getSupportUrl(
                                SupportLinks.SupportPage
                                        .RegCldHomePage.INSTANCE));
                    }
                } else if (AppState.cameraController.isChinaRegion(false)) {
                    TransitionPanel authMenu =
                            new AuthMenuView();
                    authMenu.setTransition(2);
                    authMenu.animateIn();
                } else {
                    TransitionPanel signIn = new ClmSignInScreen();
                    signIn.setTransition(2);
                    signIn.animateIn();
                }
            } else if (id == 2131230987) {
                TransitionPanel countryPicker = new CountryPickerView();
                countryPicker.setTransition(2);
                countryPicker.animateIn();
            } else if (id == 2131231013) {
                AppState.openUrl(SupportLinks.getSupportUrl(
                        SupportLinks.SupportPage
                                .ContactSupportPage.INSTANCE));
            } else if (id == 2131230988) {
                AppState.openUrl(SupportLinks.getSupportUrl(
                        SupportLinks.SupportPage
                                .HelpPage.INSTANCE));
            } else if (id == 2131230989) {
                AppState.openUrl(SupportLinks.getSupportUrl(
                        SupportLinks.SupportPage
                                .BeianPage.INSTANCE));
            }
        }
    }
}
