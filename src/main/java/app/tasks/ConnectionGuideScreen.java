/*
 * Shows a connection guide panel for one camera category in either pairing or Wi-Fi Direct mode.
 * Callers set the mode with setCameraConnectionMode before calling setCategory, because
 * setCategory reads connectionMode to choose the text and whether to load the pairing animation.
 * Setting pairing mode also starts the Bluetooth scan at once. In pairing mode, onAttached plays
 * the animation and checks Bluetooth, onPrepareTransition stops the animation, and dismiss stops
 * the scan before hiding.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.dialog.CameraDialogAction;
import app.ui.navigation.TransitionPanel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCameraCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

@SuppressLint("ViewConstructor")
public final class ConnectionGuideScreen extends TransitionPanel {
    public final LottieAnimationView animationView;
    public final View firstLineBox;
    public final TextView firstLineText;
    public final View infoPanel;
    /**
     * Defaults to PAIRING, so a screen whose mode was never set behaves as the pairing guide in
     * onAttached, dismiss and setCategory.
     */
    public CameraConnectionMode connectionMode = CameraConnectionMode.PAIRING;
    public MasterCameraCategory category;
    public final View secondLineBox;
    public final TextView secondLineText;
    public final View processOverlay;
    public final View pairingButtons;
    public final View wifiDirectButtons;
    public final View thirdLineBox;
    public final TextView thirdLineText;

    /**
     * Looks up every child view once from the inflated layout. findButton is called with the same
     * id that onClick tests.
     */
    public ConnectionGuideScreen() {
        super(2131427374);
        this.infoPanel = findViewById(2131231308);
        this.animationView = (LottieAnimationView) findViewById(2131230844);
        this.processOverlay = findViewById(2131232144);
        this.firstLineBox = findViewById(2131231516);
        this.secondLineBox = findViewById(2131231517);
        this.thirdLineBox = findViewById(2131231518);
        this.firstLineText = (TextView) findViewById(2131231457);
        this.secondLineText = (TextView) findViewById(2131231458);
        this.thirdLineText = (TextView) findViewById(2131231459);
        this.pairingButtons = findViewById(2131232094);
        this.wifiDirectButtons = findViewById(2131232095);
        findButton(2131230998);
    }

    /**
     * Returns early when the overlay already has the wanted visibility, so repeated calls don't
     * restart the fade-in. Otherwise the running animation is cleared and visibility set to 0
     * (VISIBLE) or 4 (INVISIBLE), and an animation starts only when showing.
     */
    private void setProcessVisible(boolean z) {
        int i;
        int visibility = AppState.toVisibility(z);
        View view = this.processOverlay;
        if (visibility == view.getVisibility()) {
            return;
        }
        view.clearAnimation();
        if (z) {
            i = 0;
        } else {
            i = 4;
        }
        view.setVisibility(i);
        if (z) {
            view.startAnimation(AnimationUtils.loadAnimation(AppState.activity, 2130772011));
        }
    }

    @Override // app.ui.navigation.TransitionPanel
    public final void onAttached() {
        if (this.connectionMode == CameraConnectionMode.PAIRING) {
            // From API 29 on, the animation file is looked up again by category id, using 5 when
            // category is null.
            if (Build.VERSION.SDK_INT >= 29) {
                MasterCameraCategory masterCameraCategory = this.category;
                long id = masterCameraCategory != null ? masterCameraCategory.getId() : 5L;
                String path = AppState.cameraClient.getAnimationPath(id);
                // A missing file for the category falls back to the file for id 1. If that is
                // missing too, the loaded animation is kept, and a FileNotFoundException is only
                // printed.
                if (path == null) {
                    path = AppState.cameraClient.getAnimationPath(1L);
                }
                if (path != null) {
                    try {
                        this.animationView.f(new FileInputStream(new File(path)));
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            this.animationView.e();
            setProcessVisible(true);
            // Below API 31 the Bluetooth check's answer is handled by ConnectCallback kind 0 on
            // this screen. From 31 on it goes to CameraDialogAction(12).
            if (Build.VERSION.SDK_INT < 31) {
                AppState.checkBluetooth(new ConnectCallback(this, 0));
            } else {
                AppState.checkBluetooth(new CameraDialogAction(12));
            }
            AnalyticsTracker.sendScreen(42);
            return;
        }
        AnalyticsTracker.sendScreen(49);
    }

    @Override // app.ui.navigation.TransitionPanel
    public final void dismiss() {
        // Only pairing mode started a scan in setCameraConnectionMode, so only pairing mode stops
        // it.
        if (this.connectionMode == CameraConnectionMode.PAIRING) {
            AppState.cameraClient.stopScan();
        }
        hide();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each view field of the new status screen is filled from its own layout before
        // setCameraConnectionMode and setText run on it, and the screen is then animated in.
        if (view.getId() == 2131230998) {
            ConnectionStatusScreen connectionStatusScreen = new ConnectionStatusScreen(2131427375);
            connectionStatusScreen.firstLineContainer = connectionStatusScreen.findViewById(2131231516);
            connectionStatusScreen.secondLineContainer = connectionStatusScreen.findViewById(2131231517);
            connectionStatusScreen.thirdLineContainer = connectionStatusScreen.findViewById(2131231518);
            connectionStatusScreen.firstLineText = (TextView) connectionStatusScreen.findViewById(2131231482);
            connectionStatusScreen.secondLineText = (TextView) connectionStatusScreen.findViewById(2131231483);
            connectionStatusScreen.thirdLineText = (TextView) connectionStatusScreen.findViewById(2131231484);
            connectionStatusScreen.progressView = connectionStatusScreen.findViewById(2131232143);
            connectionStatusScreen.findButton(2131230998);
            connectionStatusScreen.setCameraConnectionMode(CameraConnectionMode.WIFI_DIRECT);
            connectionStatusScreen.setText(AppState.activity.getString(2131820739));
            connectionStatusScreen.animateIn();
        }
    }

    @Override // app.ui.navigation.TransitionPanel
    public final void onPrepareTransition() {
        if (this.connectionMode == CameraConnectionMode.PAIRING) {
            // Stop the pairing animation before leaving.
            LottieAnimationView animation = this.animationView;
            animation.k = false;
            com.airbnb.lottie.LottieDrawable drawable = animation.g;
            drawable.g.clear();
            drawable.c.cancel();
            animation.d();
            // Hiding the overlay here means the next setProcessVisible(true) sees a change and
            // plays the fade-in again.
            setProcessVisible(false);
        }
    }

    /**
     * Sets the bar title, bar type, transition and which button group is visible. Pairing also
     * starts a scan right away. Any mode other than PAIRING or WIFI_DIRECT updates only
     * connectionMode.
     */
    public void setCameraConnectionMode(CameraConnectionMode cameraConnectionMode) {
        this.connectionMode = cameraConnectionMode;
        boolean equals = cameraConnectionMode == CameraConnectionMode.PAIRING;
        View view = this.wifiDirectButtons;
        View view2 = this.pairingButtons;
        if (equals) {
            setBarTitle(AppState.activity.getString(2131820900));
            setBarType(3);
            setTransition(0);
            view2.setVisibility(0);
            view.setVisibility(8);
            AppState.cameraClient.startScan(null);
        } else if (cameraConnectionMode == CameraConnectionMode.WIFI_DIRECT) {
            setBarTitle(AppState.activity.getString(2131820740));
            setBarType(4);
            setTransition(2);
            view2.setVisibility(8);
            view.setVisibility(0);
        }
    }

    /**
     * A null category counts as id 5. The id picks one guide string. For example, id 5 in pairing
     * mode and id 6 share one string. Ids 7 and 10 use a pairing-only string only in pairing mode,
     * and ids 8 and 9 share the Wi-Fi Direct string of id 5. Ids outside 1 to 10 leave str null,
     * so the text boxes keep their earlier state.
     */
    public void setCategory(MasterCameraCategory masterCameraCategory) {
        long id;
        this.category = masterCameraCategory;
        String str = null;
        if (masterCameraCategory != null) {
            id = masterCameraCategory.getId();
        } else {
            id = 5;
        }
        if (id == 1) {
            str = AppState.activity.getString(2131820705);
        } else if (id != 2 && id != 3) {
            if (id == 4) {
                str = AppState.activity.getString(2131820706);
            } else if (id == 5) {
                if (this.connectionMode == CameraConnectionMode.PAIRING) {
                    str = AppState.activity.getString(2131820707);
                } else {
                    str = AppState.activity.getString(2131820704);
                }
            } else if (id == 6) {
                str = AppState.activity.getString(2131820707);
            } else if (id != 7 && id != 10) {
                if (id == 8) {
                    str = AppState.activity.getString(2131820704);
                } else if (id == 9) {
                    str = AppState.activity.getString(2131820704);
                }
            } else if (this.connectionMode == CameraConnectionMode.PAIRING) {
                str = AppState.activity.getString(2131820708);
            } else {
                str = AppState.activity.getString(2131820704);
            }
        } else {
            str = AppState.activity.getString(2131820703);
        }
        if (str != null) {
            // The regex matches two newline characters, so paragraphs separated by a blank line
            // fill up to three boxes. For example, "A\n\nB" sets and shows the first two boxes and
            // leaves the third as it was. Paragraphs past the third are dropped.
            String[] split = str.split("\\n\\n");
            if (split.length >= 1) {
                this.firstLineText.setText(split[0]);
                this.firstLineBox.setVisibility(0);
            }
            if (split.length >= 2) {
                this.secondLineText.setText(split[1]);
                this.secondLineBox.setVisibility(0);
            }
            if (split.length >= 3) {
                this.thirdLineText.setText(split[2]);
                this.thirdLineBox.setVisibility(0);
            }
        }
        // In pairing mode the animation replaces the info panel and loads with the same
        // category-then-id-1 fallback as onAttached. Wi-Fi Direct shows the info panel instead.
        if (this.connectionMode == CameraConnectionMode.PAIRING) {
            this.animationView.setVisibility(0);
            this.infoPanel.setVisibility(8);
            String path = AppState.cameraClient.getAnimationPath(id);
            if (path == null) {
                path = AppState.cameraClient.getAnimationPath(1L);
            }
            if (path != null) {
                try {
                    this.animationView.f(new FileInputStream(new File(path)));
                    return;
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            return;
        }
        if (this.connectionMode == CameraConnectionMode.WIFI_DIRECT) {
            this.animationView.setVisibility(8);
            this.infoPanel.setVisibility(0);
        }
    }
}
