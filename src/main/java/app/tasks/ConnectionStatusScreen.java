/*
 * Panel that shows up to three blank-line-separated paragraphs of status text and handles its OK
 * button. Pressing OK sets AppState.pendingReturn, so the next attach opens a
 * WiFiDirectConnectScreen instead of recording screen view 50. While the camera is in PAIRING
 * mode, OK also enables the progress view and asks the camera service to switch to CHANGING_MODE.
 * In any other mode it navigates back.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;
import app.camera.control.ResultDispatcher;
import app.ui.navigation.TransitionPanel;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

@SuppressLint("ViewConstructor")
public final class ConnectionStatusScreen extends TransitionPanel {

    /**
     * The container and text fields are public and are not assigned in this class, so they must be
     * set before setText is called.
     */
    public View line1Container;
    public View line2Container;
    public View line3Container;
    public TextView line1Text;
    public TextView line2Text;
    public TextView line3Text;
    public View progressView;

    public ConnectionStatusScreen(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void onAttached() {
        if (AppState.pendingReturn) {
            // The flag is cleared before the next screen opens, so a later attach records the
            // screen view instead of opening it a second time.
            AppState.pendingReturn = false;
            WiFiDirectConnectScreen screen = new WiFiDirectConnectScreen();
            screen.animateIn();
        } else {
            AnalyticsTracker.sendScreen(50);
        }
    }

    @Override
    public final void onDetached() {
        onAttached();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ms_settings_ok) {
            AppState.pendingReturn = true;
            // Only PAIRING needs a mode change; the result of that change goes to a
            // ResultDispatcher with code 13.
            if (CameraConnectionState2.mode == CameraConnectionMode.PAIRING) {
                AppState.busy = false;
                AppState.setViewEnabled(this.progressView, true);
                AppState.cameraService.changeMode(CameraConnectionMode.CHANGING_MODE, new ResultDispatcher(this, 13));
                return;
            }
            AppState.navigateBack();
        }
    }

    public void setCameraConnectionMode(CameraConnectionMode mode) {
        // Other modes leave the bar title, bar type and transition unchanged.
        if (mode == CameraConnectionMode.WIFI_DIRECT) {
            setBarTitle(AppState.appContext.getString(R.string.nkapp_common_popup_title_1));
            setBarType(3);
            setTransition(0);
        }
    }

    public void setText(String text) {
        if (text != null) {
            String[] parts = text.split("\\n\\n");
            if (parts.length >= 1) {
                this.line1Text.setText(parts[0]);
                this.line1Container.setVisibility(0);
            }
            if (parts.length >= 2) {
                this.line2Text.setText(parts[1]);
                this.line2Container.setVisibility(0);
            }
            if (parts.length >= 3) {
                this.line3Text.setText(parts[2]);
                this.line3Container.setVisibility(0);
            }
        }
    }
}
