/*
 * Builds the app's main camera screen: a title bar with many optional controls, a launch view, an
 * info panel, and a body container that stacks dialog views. The constructor looks up every view,
 * writes the app version into two labels and lets swipes and taps on the info panel call
 * hideInfoPanel. onClick routes bar clicks in three ways: camera actions wait on
 * requireCameraConnection, back, close and primary dismiss the topmost body view, and other clicks
 * are forwarded to that view. setBarType and setBarTitle rebuild the bar from shared AppState,
 * which is also why AppState.activity must be set before construction.
 */
package app.ui.navigation;

import com.belvelia.solreza.cmru.R;

import app.photoviewer.ClickCallback;
import app.camera.control.AppState;
import gesture.SimpleGestureListener;
import app.camera.ui.CameraTabScreen;
import touch.TouchListener;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Every public field is assigned exactly once in the constructor from the inflated layout and
 * never reassigned.
 */
@SuppressLint("ViewConstructor")
public final class CameraMainView extends BaseDialogView {
    public final ImageButton backButton;
    public final RelativeLayout bar;
    /**
     * Children are BaseDialogView instances in the order they were added: the last one is treated
     * as current by getCurrentView, while animateOut acts on the first one.
     */
    public final FrameLayout bodyContainer;
    public final View bottomDivider;
    public final ImageButton cameraButton;
    public final ImageButton closeButton;
    public final ImageButton confirmButton;
    public final TextView hintText;
    public final View hintDivider;
    public final ImageButton infoButton;
    public final RelativeLayout infoContentLayout;
    public final RelativeLayout infoPanel;
    public final RelativeLayout launchView;
    public final Button leftButton;
    public final ImageView logoImage;
    public final ImageButton modeButton;
    public final Button optionButton;
    public final Button primaryButton;
    public final Button rightButton;
    public final ImageButton secondaryButton;
    public final TextView statusText;
    public final Button subButton;
    public final TextView titleText;
    public final TextView tutorialText;
    public final View topDivider;
    public final ImageButton wifiStationModeInfoButton;

    @SuppressLint("ClickableViewAccessibility")
    public CameraMainView() {
        super(R.layout.view_camera_main);
        this.bodyContainer = findViewById(R.id.main_body_container);
        // The launch view has its own version label, filled next with disp_appversion formatted
        // with AppState.getAppVersion(). The same string is written again into
        // camera_application_version further down.
        this.launchView = findViewById(R.id.camera_launch_view);
        ((TextView) findViewById(R.id.launch_application_version))
            .setText(String.format(AppState.activity.getString(R.string.disp_appversion),
                AppState.getAppVersion()));
        this.bar = findViewById(R.id.main_title_bar);
        this.titleText = findViewById(R.id.main_bar_title_text);
        this.logoImage = findViewById(R.id.main_bar_logo_image);
        // タイトルバー
        this.backButton = findBarButtonById(R.id.main_bar_back_button);
        this.closeButton = findBarButtonById(R.id.main_bar_close_button);
        // The text Buttons (primary, left, right, sub, option) are looked up with findBarButton,
        // while the ImageButtons use findBarButtonById.
        this.primaryButton = findBarButton(R.id.main_bar_primary_button);
        this.confirmButton = findBarButtonById(R.id.main_bar_confirm_button);
        this.cameraButton = findBarButtonById(R.id.main_bar_camera_button);
        this.infoButton = findBarButtonById(R.id.main_bar_info_button);
        this.wifiStationModeInfoButton = findBarButtonById(R.id.main_bar_station_info_button);
        this.modeButton = findBarButtonById(R.id.main_bar_mode_button);
        this.secondaryButton = findBarButtonById(R.id.main_bar_secondary_button);
        this.leftButton = findBarButton(R.id.camera_menu_panel_left_button);
        this.statusText = findViewById(R.id.main_bar_status_text);
        this.rightButton = findBarButton(R.id.main_bar_details_add_button);
        this.hintText = findViewById(R.id.camera_hint_text);
        this.tutorialText = findViewById(R.id.camera_tutorial_text);
        this.hintDivider = findViewById(R.id.camera_hint_divider);
        this.subButton = findBarButton(R.id.main_bar_sub_button);
        this.optionButton = findBarButton(R.id.main_bar_option_button);
        this.infoPanel = findViewById(R.id.camera_home_info_panel);
        // Info画面のボタン
        findBarButton(R.id.info_panel_button_1);
        findBarButton(R.id.info_panel_button_2);
        findBarButton(R.id.info_panel_button_3);
        findBarButton(R.id.info_panel_button_4);
        RelativeLayout infoLayout = findViewById(R.id.info_panel_layout);
        findBarButton(R.id.info_panel_button_5);
        this.infoContentLayout = findViewById(R.id.info_panel_content);
        findBarButton(R.id.info_panel_button_0);
        this.topDivider = findViewById(R.id.main_bar_top_divider);
        this.bottomDivider = findViewById(R.id.main_bar_bottom_divider);
        ((TextView) findViewById(R.id.camera_application_version))
            .setText(String.format(AppState.activity.getString(R.string.disp_appversion),
                AppState.getAppVersion()));
        // Info画面の背景をスワイプしたときにInfo画面を閉じる
        GestureDetector gestureDetector = new GestureDetector(AppState.activity,
            new SimpleGestureListener() {
                // 左にフリックされたときにInfo画面を閉じる
                @Override
                public boolean onFling(MotionEvent motionEvent1,
                    MotionEvent motionEvent2, float velocityX, float velocityY) {
                    // A negative horizontal velocity means the fling moved leftward. Returning
                    // false for any other fling leaves the event unconsumed.
                    if (velocityX<0) {
                        CameraMainView.this.hideInfoPanel();
                        return true;
                    }
                    return false;
                }
                // 背景がタップされたときにInfo画面を閉じる
                @Override
                public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                    // Only a confirmed single tap, not the first tap of a double tap, closes the
                    // panel.
                    CameraMainView.this.hideInfoPanel();
                    return true;
                }
            });
        // The detector receives only touches that reach infoPanel through this listener.
        this.infoPanel.setOnTouchListener(new TouchListener(gestureDetector, 1));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // カメラボタン、およびカメラトップ表示中のモードボタン
        if (id == R.id.main_bar_camera_button
                || (id == R.id.main_bar_mode_button
                    && AppState.activity.getCurrentScreen() == AppState.activity.getTabScreen()
                    && AppState.activity.getTabScreen().getTab() == CameraTabScreen.Tab.CAMERA_TOP)) {
            // The click is wrapped in a ClickCallback carrying the id and view, and it waits for a
            // camera connection. The return keeps it from also reaching the current body view. The
            // mode button takes this path only while the tab screen is current and showing
            // CAMERA_TOP; otherwise it falls through to the last branch.
            AppState.activity.getTabScreen().requireCameraConnection(
                new ClickCallback(this, id, view, 1));
            return;
        }
        if (id == R.id.main_bar_back_button
                || id == R.id.main_bar_close_button
                || id == R.id.main_bar_primary_button) {
            // Back, close and primary all dismiss only the topmost body view. With an empty body
            // nothing happens.
            BaseDialogView currentView = this.getCurrentView();
            if (currentView != null) {
                currentView.dismiss();
            }
        } else if (id == R.id.camera_home_close_button) {
            // Info画面を閉じるボタン
            this.hideInfoPanel();
        } else {
            // Any other id is forwarded to the topmost body view's onClick. If the body is empty,
            // the click is dropped.
            BaseDialogView currentView = this.getCurrentView();
            if (currentView != null) {
                currentView.onClick(view);
            }
        }
    }

    /**
     * 本体に最後に追加された画面を返します。
     *
     * @return 現在のビュー、ない場合はnull
     */
    public BaseDialogView getCurrentView() {
        // The last child is the most recently added and, in a FrameLayout, drawn on top; with 3
        // children, index 2 is returned. The cast assumes every child is a BaseDialogView and
        // throws ClassCastException otherwise.
        int count = this.bodyContainer.getChildCount();
        if (count > 0) {
            return (BaseDialogView) this.bodyContainer.getChildAt(count - 1);
        }
        return null;
    }

    /**
     * ランチ画面が表示されているかを返します。
     *
     * @return ランチ画面表示の有無
     */
    public final boolean isLaunchVisible() {
        return this.launchView.getVisibility() == View.VISIBLE;
    }

    /**
     * 表示中の場合、Info画面を閉じます。
     */
    public final void hideInfoPanel() {
        // A panel that is INVISIBLE or GONE returns here. Then AppState.infoShown is left
        // unchanged and no animation starts, so repeated calls do nothing extra.
        if (this.infoPanel.getVisibility() != View.VISIBLE) {
            return;
        }

        AppState.infoShown = false;

        // With a single value, 1.0 is the end value. Each frame of the 300 ms run, timed by
        // AppState.interpolator, is handed to ValueAnimationListener with mode 0.
        ValueAnimator anim = ValueAnimator.ofFloat(1.0F);
        anim.setDuration(300L);
        anim.setInterpolator(AppState.interpolator);
        anim.addUpdateListener(new ValueAnimationListener(this, 0));
        anim.start();
    }

    /**
     * Info画面が表示されているかを返します。
     *
     * @return Info画面表示の有無
     */
    public final boolean isInfoPanelVisible() {
        // This is the same check hideInfoPanel uses as its guard.
        return this.infoPanel.getVisibility() == View.VISIBLE;
    }

    public ImageButton getBackButton() {
        return this.backButton;
    }

    public RelativeLayout getBar() {
        return this.bar;
    }

    public FrameLayout getBody() {
        return this.bodyContainer;
    }

    public ImageButton getCloseButton() {
        return this.closeButton;
    }

    public ImageButton getInfoButton() {
        return this.infoButton;
    }

    public ImageButton getWifiStationModeInfoButton() {
        return this.wifiStationModeInfoButton;
    }

    @Override
    public final void animateOut(boolean checkSpeed) {
        // This acts on child 0, the oldest body view, not the topmost one that getCurrentView
        // returns. An empty body does nothing, and checkSpeed is passed on unchanged.
        int count = this.bodyContainer.getChildCount();
        if (count > 0) {
            BaseDialogView dialog = (BaseDialogView) this.bodyContainer.getChildAt(0);
            dialog.animateOut(checkSpeed);
        }
    }

    @Override
    public void setBarTitle(String title) {
        // Both views are hidden first so exactly one ends up visible. A non-null title, even an
        // empty one, shows titleText; null shows the logo instead.
        this.logoImage.setVisibility(View.GONE);
        this.titleText.setVisibility(View.GONE);
        if (title != null) {
            this.titleText.setText(title);
            this.titleText.setVisibility(View.VISIBLE);
        } else {
            this.logoImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBarType(int type) {
        // All optional controls except primaryButton and logoImage are hidden and the title colour
        // is reset, so each case below only shows what it needs. primaryButton and logoImage keep
        // their earlier visibility unless a case sets them.
        this.backButton.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.GONE);
        this.cameraButton.setVisibility(View.GONE);
        this.infoButton.setVisibility(View.GONE);
        this.wifiStationModeInfoButton.setVisibility(View.GONE);
        this.modeButton.setVisibility(View.GONE);
        this.secondaryButton.setVisibility(View.GONE);
        this.leftButton.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.hintText.setVisibility(View.GONE);
        this.tutorialText.setVisibility(View.GONE);
        this.hintDivider.setVisibility(View.GONE);
        int titleTextColor = R.color.action_bar_title_normal;
        this.titleText.setTextColor(AppState.activity.getColor(titleTextColor));
        switch (type) {
            case 0:
                // Camera
                this.cameraButton.setVisibility(View.VISIBLE);
                break;

            case 1:
                // Camera+Mode
                this.cameraButton.setVisibility(View.VISIBLE);
                this.modeButton.setVisibility(View.VISIBLE);
                break;

            case 2:
                // Camera+Secondary、選択中はConfirm+Cancel
                if (!AppState.selectionMode) {
                    // Outside selection mode, type 2 looks the same as type 8.
                    this.cameraButton.setVisibility(View.VISIBLE);
                    this.secondaryButton.setVisibility(View.VISIBLE);
                } else {
                    // In selection mode the title turns blue, Confirm is enabled only while
                    // AppState.selectedItems is non-empty, and rightButton becomes an
                    // always-enabled Cancel.
                    this.titleText.setTextColor(AppState.activity.getColor(R.color
                        .action_bar_blue_title_normal));
                    this.confirmButton.setImageResource(R.drawable.confirm_stop_enabled);
                    this.confirmButton.setEnabled(AppState.selectedItems.size() > 0);
                    this.confirmButton.setVisibility(View.VISIBLE);
                    this.rightButton.setText(AppState.activity.getString(R.string.str_cancel));
                    this.rightButton.setVisibility(View.VISIBLE);
                    this.rightButton.setEnabled(true);
                }
                break;

            case 3:
                // Back
                this.primaryButton.setVisibility(View.GONE);
                this.backButton.setVisibility(View.VISIBLE);
                break;

            case 4:
                // Close
                this.closeButton.setVisibility(View.VISIBLE);
                break;

            case 5:
                // Close+OK+Delete、選択中はConfirm+Cancel
                if (!AppState.selectionMode) {
                    this.rightButton.setText(AppState.activity.getString(R.string.str_delete));
                    this.rightButton.setVisibility(View.VISIBLE);
                    this.closeButton.setVisibility(View.VISIBLE);
                    this.leftButton.setText(AppState.activity.getString(R.string.touch_button_ok));
                    // The size is given in dip, so it scales with screen density rather than the
                    // user's font scale.
                    this.leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                    this.leftButton.setVisibility(View.VISIBLE);
                    this.leftButton.setPressed(false);
                } else {
                    // The title turns red only when selection is limited and more than 100 items
                    // are checked: 101 checked gives red, exactly 100 gives blue.
                    if (AppState.isLimitedSelection() && AppState.checkedItems.size() > 100) {
                        titleTextColor = R.color.red_color;
                    } else {
                        titleTextColor = R.color.action_bar_blue_title_normal;
                    }
                    this.titleText.setTextColor(AppState.activity.getColor(titleTextColor));
                    this.rightButton.setText(AppState.activity.getString(R.string.str_cancel));
                    // The confirm image shows whether any item is checked, but this case leaves
                    // the button's enabled state as it was.
                    this.confirmButton.setImageResource(AppState.checkedItems.size() > 0
                        ? R.drawable.confirm_stop_enabled : R.drawable.confirm_stop_disabled);
                    this.confirmButton.setVisibility(View.VISIBLE);
                    this.rightButton.setVisibility(View.VISIBLE);
                }
                // This applies after both branches: rightButton, whether Delete or Cancel, is
                // enabled only if AppState.imageList holds at least one entry.
                boolean enabled = false;
                if (AppState.imageList.size() > 0) {
                    enabled = true;
                }
                this.rightButton.setEnabled(enabled);
                break;

            case 6:
                // Back+Info
                this.infoButton.setSelected(AppState.settings.infoSelected);
                this.backButton.setVisibility(View.VISIBLE);
                this.infoButton.setVisibility(View.VISIBLE);
                break;

            case 7:
                // Hint
                this.hintText.setVisibility(View.VISIBLE);
                this.tutorialText.setVisibility(View.VISIBLE);
                break;

            case 8:
                // Camera+Secondary
                this.cameraButton.setVisibility(View.VISIBLE);
                this.secondaryButton.setVisibility(View.VISIBLE);
                break;

            case 9:
                // Logo
                this.logoImage.setVisibility(View.VISIBLE);
                break;

            case 10:
                // Primary
                this.primaryButton.setVisibility(View.VISIBLE);
                this.primaryButton.setText(AppState.activity.getString(R.string.str_cancel));
                break;

            case 11:
                // Back+StationInfo
                this.backButton.setVisibility(View.VISIBLE);
                this.wifiStationModeInfoButton.setVisibility(View.VISIBLE);
                break;

            case 12:
                // Close+StationInfo
                this.closeButton.setVisibility(View.VISIBLE);
                this.wifiStationModeInfoButton.setVisibility(View.VISIBLE);
                break;

            // An unknown type leaves every reset control hidden, but the bar colour below is still
            // applied.
            default:
                break;
        }
        // The bar colour follows selection mode for every type. Below API 35 (VANILLA_ICE_CREAM)
        // the status bar gets the same colour. setStatusBarColor only takes effect with
        // FLAG_TRANSLUCENT_STATUS cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. On API 35 and
        // later the window is left untouched.
        if (AppState.selectionMode) {
            int backgroundColor = R.color.action_bar_blue_background;
            this.bar.setBackgroundColor(AppState.activity.getColor(backgroundColor));
            if (Build.VERSION_CODES.VANILLA_ICE_CREAM > Build.VERSION.SDK_INT) {
                Window window = AppState.activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(AppState.activity.getColor(backgroundColor));
            }
        } else {
            int backgroundColor = R.color.action_bar_background;
            this.bar.setBackgroundColor(AppState.activity.getColor(backgroundColor));
            if (Build.VERSION_CODES.VANILLA_ICE_CREAM > Build.VERSION.SDK_INT) {
                Window window = AppState.activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(AppState.activity.getColor(backgroundColor));
            }
        }
    }

    public void setInfoSelected(boolean selected) {
        this.infoButton.setSelected(selected);
    }

    /**
     * ランチ画面の表示を設定します。
     *
     * @param visible ランチ画面の表示
     */
    public void setLaunchVisible(boolean visible) {
        final int visibility = AppState.toVisibility(visible);
        this.launchView.setVisibility(visibility);
    }

    /**
     * チュートリアルテキストを設定します。
     *
     * @param tutorialText チュートリアルテキスト
     */
    public void setTutorialText(String tutorialText) {
        this.tutorialText.setText(tutorialText);
    }

}
