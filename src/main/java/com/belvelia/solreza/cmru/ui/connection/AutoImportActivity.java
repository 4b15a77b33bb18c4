/*
 * Settings screen for automatic image import. It reads and writes integer settings for auto import
 * on or off, picture size (1 for 2MP, 0 for original) and upload over Wi-Fi only, and it shows the
 * auto-upload state. onCreate wires the two size rows as a radio pair and makes the auto-upload
 * row open a login or confirmation screen. onResume reloads every value into the views and
 * attaches the switch listeners. Turning auto import on also asks the background service to force
 * automatic connection, and linearLayout_autoImport is shown only while it is on.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

public class AutoImportActivity extends BaseActivity {

    /**
     * Both buttons have the id radio1 and are told apart only by the row searched in onCreate.
     * onResume dereferences both.
     */
    RadioButton radio2mp;
    RadioButton radioOriginal;

    private void setAutoImportVisible(final boolean enable) {

        // GONE hides the section and also frees its space in the layout.
        final int visible = (enable) ? View.VISIBLE : View.GONE;
        ((LinearLayout)findViewById(R.id.linearLayout_autoImport)).setVisibility(visible);
    }

    /**
     * Backgroundに対して自動接続設定通知
     *
     * @param enable 未使用（常に自動接続を設定）
     * @return true:成功 / false:失敗
     */
    protected final boolean enableBleForceAutoConnect(final boolean enable) {

        // Stays false when backgroundService is null or when the remote call throws
        // RemoteException, which is logged and not rethrown.
        boolean ret = false;

        if (backgroundService != null) {
            try {
                backgroundService.setBleForceAutoConnect(true);
                ret = true;
            } catch (final RemoteException e) {
                NkLExceptionUtil.log("AutoImportActivity", e, "setBleForceAutoConnect:");
            }
        }

        return ret;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auto_import);
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ViewGroup vg = (ViewGroup)findViewById(R.id.relativeLayout_2mp);
        if (vg != null) {
            radio2mp = (RadioButton)vg.findViewById(R.id.radio1);
            // Direct taps on the radio are ignored. The row takes the click and sets both buttons,
            // so exactly one stays checked.
            radio2mp.setClickable(false);
            vg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    radio2mp.setChecked(true);
                    radioOriginal.setChecked(false);
                    // onResume checks radio2mp only when this key reads back as 1.
                    saveIntPref("key_auto_import_picture_size", 1);
                }
            });
        }

        vg = (ViewGroup)findViewById(R.id.relativeLayout_original);
        if (vg != null) {
            radioOriginal = (RadioButton)vg.findViewById(R.id.radio1);
            radioOriginal.setClickable(false);
            vg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    radioOriginal.setChecked(true);
                    radio2mp.setChecked(false);
                    saveIntPref("key_auto_import_picture_size", 0);
                }
            });
        }

        vg = (ViewGroup)findViewById(R.id.layout_autoUpload);

        vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final int selected = getIntSetting("key_auto_upload_picture");
                Intent i;
                if (selected == 0) {
                    // 0:ログイン画面 それ以外:確認画面
                    i = new Intent(AutoImportActivity.this, NisLoginActivity.class);
                } else {
                    i = new Intent(AutoImportActivity.this, NisConfirmationActivity.class);
                }
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean ret = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        final int isAutoConnect = getIntSetting("key_auto_import_picture");
        // Any positive stored value counts as on, so a stored 2 also shows the switch checked.
        final boolean isChecked = (isAutoConnect > 0) ? true : false;
        ViewGroup vg = (ViewGroup)findViewById(R.id.switchBar_autoImport);
        TextView tv = (TextView)vg.findViewById(R.id.text1);
        tv.setText(getString(R.string.IDS_UI_T1_AUTO_TRANSPORT));
        final CompoundButton button = (CompoundButton)vg.findViewById(R.id.switch1);
        button.setChecked(isChecked);
        // Attached after the initial setChecked, so this resume's listener does not fire for the
        // loaded value.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                setAutoImportVisible(isChecked);
                saveIntPref("key_auto_import_picture", ((isChecked) ? 1 : 0));
                if (isChecked) {
                    enableBleForceAutoConnect(true);
                }
            }
        });

        vg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                final boolean isChecked = !button.isChecked();
                // When the state changes, setChecked also fires the listener above, which can
                // request forced auto connect.
                button.setChecked(isChecked);
                setAutoImportVisible(isChecked);
                saveIntPref("key_auto_import_picture", ((isChecked) ? 1 : 0));
            }
        });
        setAutoImportVisible(isChecked);

        final int cameraState = getCameraConnectState();

        vg = (ViewGroup)findViewById(R.id.relativeLayout_2mp);
        if (vg != null) {
            tv = (TextView)vg.findViewById(R.id.text1);
            tv.setText(getString(R.string.IDS_UI_T22_SIZE_2MP));
        }

        vg = (ViewGroup)findViewById(R.id.relativeLayout_original);
        if (vg != null) {
            tv = (TextView)vg.findViewById(R.id.text1);
            tv.setText(getString(R.string.IDS_UI_T22_SIZE_ORIGINAL));

            // The original-size row stays usable when cameraState is 0 or when original size is
            // available. For example, cameraState 1 with key_wifi_available at 0 disables the row,
            // its radio and its label.
            final boolean originalEnabled = !(cameraState != 0 && !isOriginalSizeAvailable());
            RadioButton radio = (RadioButton)vg.findViewById(R.id.radio1);
            radio.setEnabled(originalEnabled);
            tv.setEnabled(originalEnabled);
            vg.setEnabled(originalEnabled);
        }
        final int size2mp = getIntSetting("key_auto_import_picture_size");
        // Only 1 selects 2MP. 0 or any other value checks the original-size radio, even if that
        // row is disabled.
        final boolean isSelected2mp = (size2mp == 1) ? true : false;
        radio2mp.setChecked(isSelected2mp);
        radioOriginal.setChecked(!isSelected2mp);

        // 0: Off 1: On
        String onOff = (getIntSetting("key_auto_upload_picture") == 1)
            ? getString(R.string.IDS_COMMON_ON)
            : getString(R.string.IDS_COMMON_OFF);

        vg = (ViewGroup)findViewById(R.id.layout_autoUpload);
        if (vg != null) {
            // These two views are looked up in the whole activity, not inside vg.
            tv = (TextView)findViewById(R.id.textView_title);
            tv.setText(getString(R.string.IDS_UI_T22_AUTO_UPLOAD));
            tv = (TextView)findViewById(R.id.textView_state);
            tv.setText(onOff);
        }

        // Read through getIntPref with a default of 0, unlike the other keys, which go through
        // getIntSetting.
        final int isOnlyWifi = getIntPref("key_auto_upload_only_wifi", 0);

        vg = (ViewGroup)findViewById(R.id.switchBar_onlyWifiImport);
        tv = (TextView)vg.findViewById(R.id.text1);
        tv.setText(getString(R.string.IDS_UI_T22_TRAFFIC_SETTING));
        final CompoundButton button1 = (CompoundButton)vg.findViewById(R.id.switch1);
        button1.setChecked((isOnlyWifi == 1) ? true : false);
        button1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                saveIntPref("key_auto_upload_only_wifi", ((isChecked) ? 1 : 0));
            }
        });

        vg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                final boolean isChecked = !button1.isChecked();
                // As with the auto import switch, setChecked also fires the listener above when
                // the state changes.
                button1.setChecked(isChecked);
                saveIntPref("key_auto_upload_only_wifi", ((isChecked) ? 1 : 0));
            }
        });
    }

    /**
     * Original-size images come over Wi-Fi, so they are available only with the Wi-Fi setting on.
     */
    private boolean isOriginalSizeAvailable() {
        return getIntPref("key_wifi_available", 0) == 1;
    }
}
