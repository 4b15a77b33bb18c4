/*
 * Panel for live-view settings: when attached, it fills in the transfer image size, the camera
 * connection text and the live-view switch from the camera service, and on layout it resizes the
 * size label for both orientations. Toggling the draw switch turns live-view display on or off in
 * the service. Two buttons open the still or movie settings panels, each wired to its layout views
 * before it animates in. Closing clears AppState.liveViewReady, shows liveViewContainer and asks
 * the service to restart live view; the restart tasks later hide the container and close this
 * panel.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.ui.navigation.TransitionPanel;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class LiveViewFragment extends TransitionPanel {
    /**
     * Shown while a live-view restart is pending and hidden again by the restart tasks.
     */
    public View liveViewContainer;
    public Switch liveViewSwitch;
    public TextView remainingText;
    public TextView sizeText;

    public LiveViewFragment(int xmlResId) {
        super(xmlResId);
    }

    /**
     * Reads the service state again on each attach, so the texts and the switch reflect the camera
     * at that moment.
     */
    @Override
    public void onAttached() {
        CameraImageAutoTransferImageSize size = AppState.cameraServiceHolder.getImageAutoTransferSize();
        // Maps the transfer size to a label: null gives the unknown text, and IMAGE_8MP uses the
        // large label only when large size is enabled, otherwise the same label as IMAGE_2MP; any
        // other value leaves the label empty.
        String sizeText = size == null ? AppState.context.getString(R.string.rm_msg_unknown_remain) :
                size == CameraImageAutoTransferImageSize.IMAGE_2MP ? AppState.context.getString(R.string.end_checking_camera_remain_size_2mq) :
                size == CameraImageAutoTransferImageSize.IMAGE_8MP ?
                (AppState.cameraServiceHolder.isLargeSizeEnabled() ?
                        AppState.context.getString(R.string.end_checking_camera_remain_size_8mq_large) :
                        AppState.context.getString(R.string.end_checking_camera_remain_size_2mq)) :
                size == CameraImageAutoTransferImageSize.IMAGE_ORIGINAL ?
                AppState.context.getString(R.string.end_checking_camera_remain_size_origin) : "";
        float f = AppState.context.getResources().getDimension(R.dimen.live_view_component_width);
        this.sizeText.setText(sizeText);
        // In landscape (width greater than height) the label is capped at 192 dp instead of the
        // dimension resource; at density 3.0, for example, that is 576 px.
        if (AppState.screenSize.x > AppState.screenSize.y) {
            f = 192.0F * AppState.density;
        }
        this.sizeText.setMaxWidth((int) f);

        String remainText = AppState.context.getString(R.string.end_checking_reading_camera_remain_size);
        // When connected, the reading message is replaced by the camera name followed by a
        // resource string.
        if (AppState.connection.connected) {
            remainText = AppState.connection.cameraName + AppState.context.getString(R.string.id_check_camera_on);
        }
        remainingText.setText(remainText);

        ICameraService service = AppState.cameraServiceHolder.service;
        // Stays false when there is no service or the query throws RemoteException, so in those
        // cases the switch shows off.
        boolean displayed = false;
        if (service != null) {
            try {
                displayed = service.isLiveViewDisplayed();
            } catch (RemoteException e) {
                AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            }
        }
        setSwitchCheckedSilently(liveViewSwitch, displayed);
    }

    @Override
    public void onCloseRequested() {
        // Cleared before the restart, so other code sees live view as not ready until
        // RestartCompletedTask or RestartErrorTask sets it back.
        AppState.liveViewReady = false;
        AppState.setViewVisible(liveViewContainer, true);
        // RestartListener posts its outcome through AppState, so the hide-and-close steps run in
        // those posted tasks rather than here.
        AppState.cameraServiceHolder.restartLiveView(new RestartListener(this));
    }

    /**
     * Recomputes portrait mode and the label width whenever layout changes, repeating the width
     * rule from onAttached so that a rotation updates it.
     */
    @Override
    public void onGlobalLayout() {
        AppState.setPortrait(AppState.screenSize.x < AppState.screenSize.y);
        float f = AppState.context.getResources().getDimension(R.dimen.live_view_component_width);
        if (AppState.screenSize.x > AppState.screenSize.y) {
            f = 192.0F * AppState.density;
        }
        this.sizeText.setMaxWidth((int) f);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        // Only the live-view draw switch is handled; with no service, the change is sent nowhere.
        if (id == R.id.live_view_draw_switch) {
            try {
                ICameraService service = AppState.cameraServiceHolder.service;
                if (isChecked) {
                    if (service != null) {
                        service.enableLiveViewDisplayed();
                    }
                } else if (service != null) {
                    service.disableLiveViewDisplayed();
                }
            } catch (RemoteException e) {
                AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.live_view_preference) {
            StillSettingsView still = new StillSettingsView(R.layout.shooting_settings_still_screen);
            still.setBarTitle(AppState.context.getString(R.string.end_checking_setting_still));
            still.setBarType(3);
            still.toggleSwitch = still.findSwitch(R.id.nkl_switch);
            still.icon1 = (ImageView) still.findViewById(R.id.id_settings_still_photo_manual_1);
            still.icon2 = (ImageView) still.findViewById(R.id.id_settings_still_photo_manual_2);
            still.icon3 = (ImageView) still.findViewById(R.id.id_settings_still_photo_manual_3);
            still.findButton(R.id.drive_mode_button);
            still.findButton(R.id.active_d_lighting_buttom);
            still.actionButton = still.findButton(R.id.vignette_control_control);
            still.row1 = (TextView) still.findViewById(R.id.menu_name_txt);
            still.row2 = still.findViewById(R.id.menu_item_mimage_size);
            still.row3 = still.findViewById(R.id.menu_item_mactive_d_ligthing);
            still.row4 = still.findViewById(R.id.menu_item_mvignetter_correction);
            TextView key1 = (TextView) still.findViewById(R.id.image_size_key);
            TextView key2 = (TextView) still.findViewById(R.id.active_d_lighting_key);
            still.titleText = (TextView) still.findViewById(R.id.vignette_control_key);
            still.hintText = (TextView) still.findViewById(R.id.movie_shutter_select_1);
            still.animateIn();
        } else if (id == R.id.drive_mode_button) {
            MovieSettingsView movie = new MovieSettingsView(R.layout.shooting_settings_movie_screen);
            movie.setBarTitle(AppState.context.getString(R.string.end_checking_setting_movie));
            movie.setBarType(3);
            movie.toggleSwitch = movie.findSwitch(R.id.nkl_switch);
            movie.option1Icon = (ImageView) movie.findViewById(R.id.id_settings_still_photo_manual_1);
            movie.option2Icon = (ImageView) movie.findViewById(R.id.id_settings_still_photo_manual_2);
            movie.option3Icon = (ImageView) movie.findViewById(R.id.id_settings_still_photo_manual_3);
            movie.findButton(R.id.continuous_low_buttom);
            movie.findButton(R.id.continuous_middle_buttom);
            movie.findButton(R.id.continuous_high_buttom);
            movie.label = (TextView) movie.findViewById(R.id.menu_name_txt);
            movie.row1 = movie.findViewById(R.id.menu_item_mimage_size);
            movie.row2 = movie.findViewById(R.id.menu_item_mactive_d_ligthing);
            movie.row3 = movie.findViewById(R.id.menu_item_mvignetter_correction);
            TextView infoLow = (TextView) movie.findViewById(R.id.id_continuous_audio_enabled_info_key);
            TextView infoMed = (TextView) movie.findViewById(R.id.id_continuous_eleven_shots_info_key);
            TextView infoHigh = (TextView) movie.findViewById(R.id.id_continuous_camera_auto_control_mmf_info_key);
            // Each of the three info labels is a fixed count, 3, 5 or 10, followed by the same
            // resource string.
            String seconds = AppState.context.getString(R.string.id_check_camera_on);
            infoLow.setText("3" + seconds);
            infoMed.setText("5" + seconds);
            infoHigh.setText("10" + seconds);
            movie.animateIn();
        }
    }
}
