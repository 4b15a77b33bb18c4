/*
 * Builds a settings and info screen of eight rows, each described by the same index across
 * parallel arrays: the row layout, its title view, its value view and its title string.
 * loadInfoValues fills the static values array at those same indices. bindRow writes each row's
 * title and value, then attaches a click handler that picks a destination from the row's id.
 * onCreate hides the last three rows when "key_auto_link" is 0, then loads and binds. onResume
 * repeats loading and binding so changes made in the screens opened from here show on return.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.connection.AutoImportActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionSettingsActivity;
import com.belvelia.solreza.cmru.ui.connection.LocationSyncSettingsActivity;
import com.belvelia.solreza.cmru.ui.connection.LocationTermsOfServiceActivity;
import com.belvelia.solreza.cmru.ui.connection.TimeSyncSettingsActivity;
import com.belvelia.solreza.cmru.ui.init.NkLLicenceActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

public class NkLInfoSettingsActivity extends BaseActivity {
    /**
     * The position in this array is the index used by every parallel array and by values. Index 0
     * gets no click handler, and indices 5 to 7 may be hidden in onCreate, so a new row needs an
     * entry at the same position in each array.
     */
    private static final int[] layoutIds = {
            R.id.layout_itemAppVersion,
            R.id.layout_itemAppAbout,
            R.id.layout_itemAppManual,
            R.id.layout_itemAppSupport,
            R.id.layout_itemConnectedCamera,
            R.id.layout_itemAutoImport,
            R.id.layout_itemLocationSync,
            R.id.layout_itemTimeSync
    };
    private static final int[] textIds = {
            R.id.textView_title, R.id.text1,
            R.id.text1, R.id.text1,
            R.id.textView_title, R.id.textView_title, R.id.textView_title, R.id.textView_title
    };
    /**
     * A 0 here goes with a null value at the same index, so bindRow never looks up view id 0.
     */
    private static final int[] valueIds = {
            R.id.textView_state, 0,
            0, 0,
            R.id.textView_state, R.id.textView_state, R.id.textView_state, R.id.textView_state
    };
    private static final int[] titleIds = {
            R.string.IDS_UI_S23_VERSION,
            R.string.IDS_UI_S23_ABOUT_APP,
            R.string.IDS_UI_S23_HOW_TO_USE,
            R.string.IDS_UI_S23_WEB_SUPPORT,
            R.string.IDS_UI_S23_CONNECT_CAMERA,
            R.string.IDS_UI_T1_AUTO_TRANSPORT,
            R.string.IDS_UI_T1_SYNC_POSITION,
            R.string.IDS_UI_T1_SYNC_TIME
    };
    /**
     * Static, so it is shared by every instance of this activity; loadInfoValues rewrites all
     * eight entries before each bind pass.
     */
    private static final String[] values = new String[layoutIds.length];

    /**
     * Does nothing if the row's view is missing. The title is always set, but the value only when
     * it is non-null. Each bind gives every row except the version row a new listener, replacing
     * the earlier one. The handler switches on the clicked view's id, which is the row's layout
     * id.
     */
    private void bindRow(int i) {
        int layoutId = layoutIds[i];
        ViewGroup w = (ViewGroup) this.findViewById(layoutId);
        if (w != null) {
            {
                TextView t = (TextView) w.findViewById(textIds[i]);
                if (t != null) {
                    t.setText(this.getString(titleIds[i]));
                }
            }

            String value = values[i];
            if (value != null) {
                TextView t = (TextView) w.findViewById(valueIds[i]);
                if (t != null) {
                    t.setText(value);
                }
            }

            if (layoutId != R.id.layout_itemAppVersion) {
                w.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;

                        switch (v.getId()) {
                            case R.id.layout_itemAppAbout:
                                intent = new Intent(NkLInfoSettingsActivity.this, NkLLicenceActivity.class);
                                // The licence screen gets this flag so it opens for viewing only.
                                intent.putExtra("LicenceViewOnly", true);
                                break;

                            case R.id.layout_itemAppManual:
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.IDS_ONLINEHELP_URL)));
                                break;

                            case R.id.layout_itemAppSupport:
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://imaging.example/support/"));
                                break;

                            case R.id.layout_itemConnectedCamera:
                                intent = new Intent(NkLInfoSettingsActivity.this, ConnectionSettingsActivity.class);
                                break;

                            case R.id.layout_itemAutoImport:
                                intent = new Intent(NkLInfoSettingsActivity.this, AutoImportActivity.class);
                                break;

                            case R.id.layout_itemLocationSync:
                                // While the first-time flag is true, the terms screen is shown
                                // instead of the location sync settings.
                                if (NkLInfoSettingsActivity.this.getBooleanSetting("key_is_first_time_location_sync")) {
                                    intent = new Intent(NkLInfoSettingsActivity.this, LocationTermsOfServiceActivity.class);
                                } else {
                                    intent = new Intent(NkLInfoSettingsActivity.this, LocationSyncSettingsActivity.class);
                                }
                                break;

                            case R.id.layout_itemTimeSync:
                                intent = new Intent(NkLInfoSettingsActivity.this, TimeSyncSettingsActivity.class);
                                break;

                            default:
                                break;
                        }

                        // The default case leaves intent null, so nothing is started.
                        if (intent != null) {
                            NkLInfoSettingsActivity.this.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the installed package's version name, or an empty string after logging if the
     * package lookup fails.
     */
    private String getAppVersionName() {
        PackageManager pm = this.getPackageManager();
        String name = "";

        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            name = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            NkLExceptionUtil.log("InfoSettingsActivity", e);
        }

        return name;
    }

    /**
     * Fills values by row index: 0 is the version, 1 to 3 hold no value, 4 is the device name, and
     * 5 to 7 are status texts.
     */
    private void loadInfoValues() {
        values[0] = this.getAppVersionName();
        values[1] = null;
        values[2] = null;
        values[3] = null;
        {
            String name = super.getBleDeviceInfo(2);
            // A null name becomes "" so bindRow still overwrites the row text instead of skipping
            // it and leaving old text in place.
            if (name == null) {
                name = "";
            }
            values[4] = name;
        }

        final String on = this.getString(R.string.IDS_COMMON_ON);
        final String off = this.getString(R.string.IDS_COMMON_OFF);

        {
            String value;
            int importEnable = super.getIntSetting("key_auto_import_picture");
            // Only exactly 0 counts as off. If import is on, a size of 1 shows the 2MP label and
            // any other size shows the original-size label.
            if (importEnable == 0) {
                value = off;
            } else {
                int importSize = super.getIntSetting("key_auto_import_picture_size");
                if (importSize == 1) {
                    value = this.getString(R.string.IDS_UI_T22_SIZE_2MP);
                } else {
                    value = this.getString(R.string.IDS_UI_T22_SIZE_ORIGINAL);
                }
            }
            values[5] = value;
        }

        {
            int enableSyncPos = super.getIntSetting("key_sync_position_to_camera");
            // Any positive value shows on; zero or a negative value shows off, unlike the
            // auto-import check, which only treats 0 as off.
            boolean bSyncPos = (enableSyncPos > 0);
            values[6] = (bSyncPos) ? on : off;
        }

        {
            int enableSyncTime = super.getIntSetting("key_sync_time_to_camera");
            boolean bSyncTime = (enableSyncTime > 0);
            values[7] = (bSyncTime) ? on : off;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_settings);

        // The three hidden rows are still loaded and bound; they just take up no space.
        if(super.getIntSetting("key_auto_link") == 0) {
            findViewById(layoutIds[5]).setVisibility(View.GONE);
            findViewById(layoutIds[6]).setVisibility(View.GONE);
            findViewById(layoutIds[7]).setVisibility(View.GONE);
        }

        this.loadInfoValues();

        for (int i = 0; i < layoutIds.length; ++i) {
            this.bindRow(i);
        }

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.loadInfoValues();

        for (int i = 0; i < layoutIds.length; ++i) {
            this.bindRow(i);
        }
    }
}
