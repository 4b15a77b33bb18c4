package com.belvelia.solreza.cmru.ui.connection;

import android.app.ActionBar;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.widgets.SwitchBar;

/**
 * Toggles whether the phone's position is synced to the camera, stored as 1 or 0 under
 * key_sync_position_to_camera. On resume the switch is set from the saved value before the
 * listener is attached, so restoring the state does not save it again. The listener is detached on
 * pause. Turning the switch on requires the GPS or network location provider. If neither is
 * enabled, a location-disabled alert is shown and the switch is set back off without saving. The
 * options menu has no items, and the home button only closes the screen.
 */
public class LocationSyncSettingsActivity extends BaseActivity implements
        SwitchBar.OnSwitchChangeListener {
    private SwitchBar switchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_sync_settings);

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        switchBar = (SwitchBar) findViewById(R.id.switchBar_locationSync);
        final TextView igDescriptionTextView =
                (TextView) findViewById(R.id.textView_locationSyncDescription);

        // The feature description and the camera notice are joined on two lines.
        igDescriptionTextView.setText(getString(R.string.IDS_UI_T23_EMBED_POSITION)
                + "\n" + getString(R.string.IDS_COMMON_NOTICE_FOR_CAMERA));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detached here and re-added in onResume, so the listener is registered only while the
        // screen is in the foreground.
        switchBar.removeOnSwitchChangeListener((SwitchBar.OnSwitchChangeListener) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean currentOptionflag =
                getIntSetting("key_sync_position_to_camera") > 0;
        // Set before the listener is attached, so loading the saved value does not call
        // onSwitchChanged.
        switchBar.setChecked(currentOptionflag);
        switchBar.addOnSwitchChangeListener((SwitchBar.OnSwitchChangeListener) this);
        switchBar.show();
    }

    @Override
    public void onSwitchChanged(final CompoundButton switchView, final boolean isChecked) {
        final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being disabled.
        final boolean isGPSEnabled = (lm != null) &&
                ((lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) ||
                        (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));

        // Turning the switch off is always saved; turning it on is refused when no location
        // provider is enabled.
        if (isChecked && (!isGPSEnabled)) {
            // OFFに戻す
            showAlertDialog(LSApplicationConst.NKL_DIALOG_LOCATION_DISABLE);
            switchBar.setChecked(false);
        } else {
            // 設定を保存
            saveIntPref("key_sync_position_to_camera", (isChecked ? 1 : 0));
        }
    }

}
