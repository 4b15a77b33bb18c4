/*
 * Shows a date picker above a 24-hour time picker, both seeded from the Calendar given to
 * setParam, or from the current time if none was given. On OK the chosen date and time are written
 * into that same Calendar object before the host activity is notified, so the caller sees the
 * result in the object it passed in. On Cancel the Calendar is left as it was. The host activity
 * must implement NoticeDialogListener, which onAttach checks.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.belvelia.solreza.cmru.R;

import java.util.Calendar;

/**
 * 日時選択用ダイアログ. A confirmed choice is written into the Calendar given to setParam.
 */
public class NkLCreditDateTimePickerDialogFragment extends DialogFragment {

    /**
     * Null until setParam is called; onCreateDialog then falls back to the current time, and OK
     * changes this object in place rather than replacing it.
     */
    private Calendar calendar = null;
    /**
     * Zero means no title is set on the dialog.
     */
    private int titleResId = 0;
    NoticeDialogListener listener;

    public NkLCreditDateTimePickerDialogFragment() {
    }

    public void setParam(Calendar target, int titleId) {
        calendar = target;
        titleResId = titleId;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            // The cast failure is rethrown with a message naming the activity, so a host that
            // lacks the interface fails as soon as it attaches.
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without setParam there is no target, so a fresh Calendar holding the current time seeds
        // the pickers and receives the choice.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        final LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(getActivity());
        // Calendar months and DatePicker months both count from 0, so the month passes straight
        // through; for example, March is 2 in both.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        // HOUR_OF_DAY runs from 0 to 23, which matches the 24-hour view set above; for example,
        // 17:05 shows as hour 17 and minute 5.
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setView(layout);
        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // This five-argument set leaves the Calendar's seconds and milliseconds as they
                // were, so 10:30:45 changed to 11:00 becomes 11:00:45.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute());
                // The Calendar is updated first, so the listener already sees the new value.
                listener.onDialogPositiveClick(NkLCreditDateTimePickerDialogFragment.this);
            }
        }).setNegativeButton(R.string.IDS_COMMON_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                listener.onDialogNegativeClick(NkLCreditDateTimePickerDialogFragment.this);
            }
        });
        return builder.create();
    }

    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }
}
