/*
 * Lets the user turn a timed mode on or off and pick a start and an end date-time, storing each
 * time as a string preference holding epoch milliseconds. onResume builds both calendars from the
 * current minute. On the first run it saves start as now and end as two hours later; on later runs
 * it reads the stored values back. It then renders both rows and wires each to a picker dialog
 * tagged "datetime_start" or "datetime_end". The dialog reports back through
 * onDialogPositiveClick, which uses that tag to keep start no later than end, then redraws and
 * saves. The switch state is read from and written to the int setting "modules_dorvolio_timed".
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.widgets.SwitchBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NkLCreditTimeRangeActivity extends BaseActivity implements SwitchBar.OnSwitchChangeListener, NkLCreditDateTimePickerDialogFragment.NoticeDialogListener {
    /**
     * Both calendars are recreated in every onResume and handed to the picker dialog through
     * setParam; onDialogPositiveClick reads these fields, not any value from the dialog, so
     * whatever they hold at that moment is what gets shown and saved.
     */
    Calendar startTime;
    Calendar endTime;
    /**
     * Looked up in onResume, which adds this activity as its listener; onPause removes it again.
     */
    private SwitchBar switchBar;

    /**
     * Loads the stored milliseconds for the tag into the matching calendar. A missing preference
     * (null) falls back to the current time, with seconds and milliseconds not zeroed; non-numeric
     * text makes Long.parseLong throw NumberFormatException. Any other tag changes nothing.
     */
    private void requestCommonSettingChange(String tag) {
        Long lVal;

        if (tag.equals("datetime_start")) {
            String tmp = getStringSetting("modules_dorvolio_start_time");
            lVal = Calendar.getInstance().getTimeInMillis();

            if (tmp != null) {
                lVal = Long.parseLong(tmp);
            }
            startTime.setTimeInMillis(lVal);
        } else if (tag.equals("datetime_end")) {
            String tmp = getStringSetting("modules_dorvolio_ending_time");
            lVal = Calendar.getInstance().getTimeInMillis();

            if (tmp != null) {
                lVal = Long.parseLong(tmp);
            }
            endTime.setTimeInMillis(lVal);
        }
    }
    
    /**
     * Stores the tagged calendar's epoch milliseconds as a decimal string, the form that
     * requestCommonSettingChange parses back with Long.parseLong; any other tag saves nothing.
     */
    private void formatAddressWithColons(String tag) {
        if (tag.equals("datetime_start")) {
            super.saveStringPref("modules_dorvolio_start_time", String.format("%d", startTime.getTimeInMillis()));
        } else if (tag.equals("datetime_end")) {
            super.saveStringPref("modules_dorvolio_ending_time", String.format("%d", endTime.getTimeInMillis()));
        }
    }

    private void updateTimeText(String tag) {
        Calendar cal;
        int layoutId;

        // An unknown tag returns before any view is touched.
        switch (tag) {
            case "datetime_start":
                cal = startTime;
                layoutId = R.id.layout_startTime;
                break;
            case "datetime_end":
                cal = endTime;
                layoutId = R.id.layout_endTime;
                break;
            default:
                return;
        }
        // The pattern puts a slash after the day, before the space, and formats in the default
        // time zone.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy/MM/dd/ HH:mm");
        String strTime = simpleDateformat.format(cal.getTime());
        View ls = findViewById(layoutId);
        TextView textState = (TextView) ls.findViewById(R.id.textView_state);
        textState.setText(strTime);
    }
        
	/**
	 * Only the layout and action bar are set here; values, texts and listeners are set in onResume
	 * so they are reloaded each time the screen comes back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_credit_time_range);
        
        // Show the Up button in the action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        
	}

    public void onDialogNegativeClick(DialogFragment dialog) {
        // do nothing
    }
    
    /**
     * The dialog's tag says which calendar was edited. If the edit crosses the other bound, the
     * other calendar is copied down to the minute, redrawn and saved first. Example: with start
     * 10:00, setting end to 09:30 moves start to 09:30. The edited calendar is then redrawn and
     * saved in every case.
     */
    public void onDialogPositiveClick(DialogFragment dialog) {
        String tag = dialog.getTag();

        if (tag.equals("datetime_start") || tag.equals("datetime_end")) {
            if (tag.equals("datetime_start")) {
                if(startTime.after(endTime)) {
                    // The five-argument set leaves seconds and milliseconds as they were, so only
                    // year through minute are copied.
                    endTime.set(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH),
                        startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE));
                    updateTimeText("datetime_end");
                    formatAddressWithColons("datetime_end");
                }
            } else if (tag.equals("datetime_end")) {
                if(endTime.before(startTime)) {
                    startTime.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH), endTime.get(Calendar.DAY_OF_MONTH),
                        endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE));
                    updateTimeText("datetime_start");
                    formatAddressWithColons("datetime_start");
                }
            }
            updateTimeText(tag);
            formatAddressWithColons(tag);
        }
    }

	/**
	 * The settings item is consumed with no action, and home closes the screen; any other item
	 * goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean ret = true;
		if (id == R.id.action_settings) {
		} else if (id == android.R.id.home) {
			finish();
		} else {
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

    @Override
    protected void onPause() {
        super.onPause();
        
        // Pairs with addOnSwitchChangeListener in onResume, so the listener is registered once per
        // foreground period.
        switchBar.removeOnSwitchChangeListener(this);
    }

	@Override
	protected void onResume() {
		super.onResume();

		// Initialize SwitchBar
		switchBar = (SwitchBar) findViewById(R.id.switchBar_creditEnable);
		
		int isOn = getIntSetting("modules_dorvolio_timed");
		boolean bOn = NkLCreditCommon.intToBoolean(isOn);

		// The state is restored before the listener is added, so restoring it does not reach
		// onSwitchChanged and save again.
		switchBar.setChecked(bOn);
		switchBar.addOnSwitchChangeListener(this);
		switchBar.show();

		// init time values
		int isTimeInitialized = getIntSetting("key_credit_has_load_timerange");
        boolean hasInitialized = NkLCreditCommon.intToBoolean(isTimeInitialized);
		
        // The current time is copied field by field into both calendars with seconds and
        // milliseconds zeroed, so both start at the same whole minute.
        Calendar calendarTmp = Calendar.getInstance();
        int iYear = calendarTmp.get(Calendar.YEAR);
        int iMonth = calendarTmp.get(Calendar.MONTH);
        int iDay = calendarTmp.get(Calendar.DAY_OF_MONTH);
        int iHour = calendarTmp.get(Calendar.HOUR_OF_DAY);
        int iMinute = calendarTmp.get(Calendar.MINUTE);
        
        startTime = Calendar.getInstance();
        startTime.set(Calendar.YEAR, iYear);
        startTime.set(Calendar.MONTH, iMonth);
        startTime.set(Calendar.DAY_OF_MONTH, iDay);
        startTime.set(Calendar.HOUR_OF_DAY, iHour);
        startTime.set(Calendar.MINUTE, iMinute);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        endTime = Calendar.getInstance();
        endTime.set(Calendar.YEAR, iYear);
        endTime.set(Calendar.MONTH, iMonth);
        endTime.set(Calendar.DAY_OF_MONTH, iDay);
        endTime.set(Calendar.HOUR_OF_DAY, iHour);
        endTime.set(Calendar.MINUTE, iMinute);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);
        
        // On the first run, start is saved as now and end as now plus two hours (14:05 gives
        // 16:05; Calendar.add carries past midnight). The flag is then set to 1 so later resumes
        // load the stored values.
        if (!hasInitialized) {
            formatAddressWithColons("datetime_start");
            endTime.add(Calendar.HOUR_OF_DAY, 2);
            formatAddressWithColons("datetime_end");

            super.saveIntPref("key_credit_has_load_timerange", 1);
        } else {
            requestCommonSettingChange("datetime_start");
            requestCommonSettingChange("datetime_end");
        }
        
        updateTimeText("datetime_start");
        updateTimeText("datetime_end");
       
        View ls = findViewById(R.id.layout_startTime);
        TextView textTitle = (TextView) ls.findViewById(R.id.textView_title);
        textTitle.setText(R.string.IDS_UI_CP22_TIME_START);
        // Each row opens a new picker for the shared calendar; the tag passed to show is what
        // onDialogPositiveClick reads back.
        ls.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            NkLCreditDateTimePickerDialogFragment dialog = new NkLCreditDateTimePickerDialogFragment();
	            dialog.setParam(startTime, R.string.IDS_UI_CP22_TIME_START);
	            dialog.show(getSupportFragmentManager(), "datetime_start");
	        }
	    });

        ls = findViewById(R.id.layout_endTime);
        textTitle = (TextView) ls.findViewById(R.id.textView_title);
        textTitle.setText(R.string.IDS_UI_CP22_TIME_END);
        ls.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NkLCreditDateTimePickerDialogFragment dialog = new NkLCreditDateTimePickerDialogFragment();
                dialog.setParam(endTime, R.string.IDS_UI_CP22_TIME_END);
                dialog.show(getSupportFragmentManager(), "datetime_end");
            }
        });
	}

    /** Called when the user toggles the switch */
    @Override
    public void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Writes the switch state as an int under the same key that onResume reads.
        super.saveIntPref("modules_dorvolio_timed", NkLCreditCommon.booleanToInt(isChecked));
    }
}
