/*
 * Reads the credit switch, the applied type and the time range from settings on every resume, so
 * changes made on the screens it opens show up on return. The settings object comes from the
 * intent extra when one is present; otherwise it is built from resources. The same object is
 * passed on to the type screen under the same key, while the time range screen gets nothing.
 * Because of the listener handling in onResume and onPause, modules_dorvolio_add_credit is written
 * only by user changes.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.widgets.SwitchBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Credit screen reached from the tab bar's credit entry and after a credit setting is applied:
 * turns the credit on imported images on and off, and leads to the credit type and the time range.
 */
public class NkLCreditAddActivity extends BaseActivity implements SwitchBar.OnSwitchChangeListener {
    private SwitchBar switchBar;
    private NkLCreditSettings settings = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_credit_add);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Serializable extra = getIntent().getSerializableExtra("credit_setting_on_intent");
        // A missing extra gives a fresh settings object; an extra under this key must be an
        // NkLCreditSettings for the cast to succeed.
        settings = (extra == null) ? new NkLCreditSettings(getResources()) : (NkLCreditSettings) extra;

        setTitle(R.string.IDS_UI_CREDIT_ADD);
        switchBar = (SwitchBar) findViewById(R.id.switchBar_addCredit);

        View typeRow = findViewById(R.id.layout_creditType);
        ((TextView) typeRow.findViewById(R.id.textView_title)).setText(R.string.IDS_UI_CREDIT_TYPE);
        typeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NkLCreditTypeActivity.class);
                // The object is serialized into the intent, so the type screen works on its own
                // copy, and its edits do not change this field.
                intent.putExtra("credit_setting_on_intent", settings);
                startActivity(intent);
            }
        });

        View timeRow = findViewById(R.id.layout_creditTimeRange);
        ((TextView) timeRow.findViewById(R.id.textView_title)).setText(R.string.IDS_UI_CREDIT_TIME_RANGE);
        timeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), NkLCreditTimeRangeActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The switch state is set before the listener is attached, so restoring it writes nothing.
        switchBar.setChecked(NkLCreditCommon.intToBoolean(getIntSetting("modules_dorvolio_add_credit")));
        switchBar.addOnSwitchChangeListener(this);
        switchBar.show();

        // The stamp composer's mode is the applied type; without one the composer's default applies.
        int mode = getIntSetting("modules_dorvolio_type");
        // The loop has no break, so if several types matched, the last one would win. For example,
        // a stored mode equal to NKL_CREDIT_MODE_CUSTOM2 leaves applied as TYPE_CUSTOM2 and shows
        // its label.
        CREDIT_TYPE applied = CREDIT_TYPE.TYPE_INFO;
        for (CREDIT_TYPE type : CREDIT_TYPE.values()) {
            if (type.getStampParam() == mode) {
                applied = type;
            }
        }
        ((TextView) findViewById(R.id.layout_creditType).findViewById(R.id.textView_state)).setText(applied.getStringId());

        TextView timeState = (TextView) findViewById(R.id.layout_creditTimeRange).findViewById(R.id.textView_state);
        String start = getStringSetting("modules_dorvolio_start_time");
        String end = getStringSetting("modules_dorvolio_ending_time");
        // The range is shown only when timed is nonzero and both ends are stored. Each end is
        // parsed as milliseconds since the epoch and shown as year, month, day, hours and minutes
        // in local time. Otherwise the always text is shown, even when timed is on but one end is
        // missing.
        if (NkLCreditCommon.intToBoolean(getIntSetting("modules_dorvolio_timed")) && start != null && end != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            timeState.setText(format.format(new Date(Long.parseLong(start))) + " - " + format.format(new Date(Long.parseLong(end))));
        } else {
            timeState.setText(R.string.IDS_UI_CREDIT_ALWAYS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switchBar.removeOnSwitchChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Writes 1 or 0 at once; this is the only value the screen saves.
        saveIntPref("modules_dorvolio_add_credit", NkLCreditCommon.booleanToInt(isChecked));
    }
}
