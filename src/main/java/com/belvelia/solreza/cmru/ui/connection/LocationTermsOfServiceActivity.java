package com.belvelia.solreza.cmru.ui.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

/**
 * Shows the location terms of service. The close menu item is the way forward: it clears the
 * first-time location-sync flag and opens the location sync settings. It also finishes this
 * screen, so going back from the settings does not return to the terms.
 */
public class LocationTermsOfServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_terms_of_service);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.menu_nkl_connection_loc_terms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        switch (item.getItemId()) {
            case R.id.item_close:
                saveBooleanPref("key_is_first_time_location_sync", false);
                startActivity(new Intent(this, LocationSyncSettingsActivity.class));
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }
}
