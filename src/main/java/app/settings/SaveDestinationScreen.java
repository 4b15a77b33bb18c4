/*
 * Shows a two-row list of save destinations, marks the current one from the camera service, and
 * handles taps on the rows. The constructor creates the rows through setItems and only then calls
 * setSelect, which walks those rows. onClick either clears the stored destination and closes at
 * once, or launches the folder picker and closes only when the activity's result callback reports
 * 1.
 */
package app.settings;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.CameraController2;
import app.camera.control.PermissionCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import java.util.ArrayList;
import java.util.List;

/**
 * Save-destination selector: the default folder or a custom folder chosen
 * with the document tree picker. The selected row shows the check icon.
 * Row 0 clears the destination; row 1 opens the picker.
 */
public final class SaveDestinationScreen extends TransitionPanel {
    /**
     * Parent view for the rows; it is looked up before setItems adds each row to it.
     */
    public final LinearLayout rowContainer;
    /**
     * Parallel to items: rows.get(i) is the view for items.get(i), and its button carries i as its
     * tag.
     */
    public final ArrayList<RelativeLayout> rows;
    public List<String> items;

    public SaveDestinationScreen() {
        super(2131427569);
        this.setBarTitle(AppState.activity.getString(2131820911));
        this.setBarType(3);
        this.items = new ArrayList<>();
        this.rows = new ArrayList<>();
        this.rowContainer = (LinearLayout) this.findViewById(2131232065);

        ArrayList<String> defaults = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append(AppState.activity.getString(2131820912));
        sb.append("(");
        CameraController2 cc = AppState.cameraController;
        // dirName stays null when the service is absent or the call fails, and
        // StringBuilder.append then writes the text "null" inside the brackets.
        String dirName = null;
        try {
            // Like the other lookups, this one checks the service for null.
            ICameraService cs = cc.cameraService;
            if (cs != null) {
                dirName = cs.getCameraImageTransferDefaultDestinationDirName();
            }
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
        }
        sb.append(dirName);
        sb.append(")");
        // The first label is the default-folder text followed by the directory name in
        // parentheses; a name X gives "label(X)".
        String defaultItem = sb.toString();
        defaults.add(defaultItem);

        String customItem = AppState.activity.getString(2131820913);
        defaults.add(customItem);

        this.setItems(defaults);

        Uri dest = null;
        ICameraService cs2 = AppState.cameraController.cameraService;
        if (cs2 != null) {
            try {
                dest = cs2.getCameraImageTransferDestination();
            } catch (RemoteException e) {
                AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
            }
        }
        // Any stored destination counts as the custom folder, so only a null destination selects
        // row 0.
        int sel = dest != null ? 1 : 0;
        this.setSelect(sel);
    }

    private void setItems(List<String> list) {
        this.items = list;
        // setItems is private and called only from the constructor, so the container holds no
        // earlier rows when it runs.
        this.rows.clear();
        for (int i = 0; i < this.items.size(); i++) {
            String text = this.items.get(i);
            RelativeLayout row = (RelativeLayout) AppState.inflate(2131427572);
            // The last row gets its own background resource. With two items, row 1 takes the first
            // resource and row 0 takes the second.
            int last = this.items.size() - 1;
            if (i == last) {
                row.setBackgroundResource(2131165629);
            } else {
                row.setBackgroundResource(2131165630);
            }
            float density = AppState.density;
            // 45 density-independent pixels are converted to pixels, truncated by the int cast; at
            // density 2.0 the row is 90 px tall.
            int h = (int) (density * 45.0f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    -1, h);
            row.setLayoutParams(lp);
            TextView tv = row.findViewById(2131231481);
            tv.setText(text);
            Button btn = (Button) row.findViewById(2131230923);
            // The index tag is how onClick tells which row was tapped.
            btn.setTag(i);
            btn.setOnClickListener(this);
            this.rowContainer.addView(row);
            this.rows.add(row);
        }
    }

    /**
     * The check icon is shown only on the row whose index equals position. A position past the
     * last row hides every icon.
     */
    private void setSelect(int position) {
        int idx = 0;
        for (RelativeLayout row : this.rows) {
            ImageView icon = row.findViewById(2131231333);
            icon.setVisibility(AppState.toVisibility(position == idx));
            idx++;
        }
    }

    @Override
    public final void onAttached() {
        AnalyticsTracker.sendScreen(13);
    }

    @Override
    public final void onClick(View v) {
        // Every button given this listener in setItems carries an Integer tag, so the unboxing
        // cast holds.
        int index = (Integer) v.getTag();
        if (index == 0) {
            ICameraService cs = AppState.cameraController.cameraService;
            if (cs != null) {
                try {
                    // Saving null clears the custom destination. The constructor and
                    // SettingsMenuScreen both read a null destination back as the default folder.
                    cs.saveCameraImageTransferDestination(null);
                } catch (RemoteException e) {
                    AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                }
            }
            // The check icon is updated before the panel animates away, even if the service call
            // failed.
            this.setSelect(0);
            this.animateOut(true);
        } else {
            int i2 = index;
            if (i2 == 1) {
                // The callback is stored on the activity before the picker launches, so it is in
                // place when the result comes back. The row is selected and the panel closed only
                // for result 1; any other result leaves the screen as it was.
                AppState.activity.resultCallback =
                        new PermissionCallback() {
                    @Override
                    public final void onResult(int result) {
                        if (result == 1) {
                            SaveDestinationScreen.this.setSelect(1);
                            SaveDestinationScreen.this.animateOut(true);
                        }
                    }
                };
                Intent intent = new Intent(
                        "android.intent.action.OPEN_DOCUMENT_TREE");
                AppState.activity.folderPicker.launch(intent);
            }
        }
    }
}
