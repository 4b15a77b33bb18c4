/*
 * Binds one switch to key_sync_time_to_camera. onResume sets the switch from the setting before
 * adding the listener, so restoring the stored value does not write it back. onPause removes the
 * listener, so it is attached only while the screen is in front. Each change the user makes then
 * writes 1 or 0 at once.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.widgets.SwitchBar;

/**
 * Time sync switch screen, stored as key_sync_time_to_camera (1 on, 0 off).
 */
public class TimeSyncSettingsActivity extends BaseActivity implements
        SwitchBar.OnSwitchChangeListener {
    private SwitchBar switchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sync_settings);

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        switchBar = (SwitchBar) findViewById(R.id.switchBar_timeSync);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, but returning true still lets the options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow, enabled in onCreate, just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        switchBar.removeOnSwitchChangeListener((SwitchBar.OnSwitchChangeListener) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any positive stored value counts as on.
        switchBar.setChecked(getIntSetting("key_sync_time_to_camera") > 0);
        switchBar.addOnSwitchChangeListener((SwitchBar.OnSwitchChangeListener) this);
        switchBar.show();
    }

    @Override
    public void onSwitchChanged(final CompoundButton switchView, final boolean isChecked) {
        saveIntPref("key_sync_time_to_camera", (isChecked ? 1 : 0));
    }
}
