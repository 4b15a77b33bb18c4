package com.belvelia.solreza.cmru.ui.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

/**
 * メッセージ選択用ダイアログ
 */
public class NkLCreditSelectTextItemDialogFragment extends DialogFragment {

    /**
     * These fields are only filled by setParamToViewListener. All of them except statusView are
     * saved in the instance state, so a recreated fragment has statusView null.
     */
    protected int selectingSettingNum = 0;
    protected int selectingStamp = 0;
    protected int selectingItem = 0;
    protected TextView statusView = null;
    protected int titleResId = 0;
    NoticeDialogListener listener;
    private CharSequence[] items = null;

    private static final String KEY_SETTING_NUM = "selectingSettingNum";
    private static final String KEY_STAMP = "selectingStamp";
    private static final String KEY_ITEM = "selectingItem";
    private static final String KEY_TITLE = "titleResId";
    private static final String KEY_ITEMS = "items";

    public NkLCreditSelectTextItemDialogFragment() {
    }

    public int getSelectingItem() {
        return selectingItem;
    }

    public int getSelectingSettingNum() {
        return selectingSettingNum;
    }

    public int getSelectingStamp() {
        return selectingStamp;
    }

    public TextView getStatusView() {
        return statusView;
    }

    // Override the Fragment.onAttach() method to instantiate the NoticeDialogListener
    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement NoticeDialogListener, or attaching fails with
        // ClassCastException.
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the NoticeDialogListener so we can send events to the host
            listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectingSettingNum = savedInstanceState.getInt(KEY_SETTING_NUM, selectingSettingNum);
            selectingStamp = savedInstanceState.getInt(KEY_STAMP, selectingStamp);
            selectingItem = savedInstanceState.getInt(KEY_ITEM, selectingItem);
            titleResId = savedInstanceState.getInt(KEY_TITLE, titleResId);
            items = savedInstanceState.getCharSequenceArray(KEY_ITEMS);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);

        // Set the dialog title
        builder.setTitle(titleResId);
        // selectingItem is updated on every tap, but the host only learns of it through the
        // positive or negative callback.
        builder.setSingleChoiceItems(items, selectingItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectingItem = which;
            }
        });

        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The fragment passes itself so the host can read selectingItem,
                        // selectingStamp, selectingSettingNum and statusView through the getters.
                        listener.onDialogPositiveClick(NkLCreditSelectTextItemDialogFragment.this);
                    }
                }
        )
                .setNegativeButton(R.string.IDS_COMMON_CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onDialogNegativeClick(NkLCreditSelectTextItemDialogFragment.this);
                    }
                });

        // Create the AlertDialog object and return it
        final Dialog alertDialog = builder.create();
        final Window window = alertDialog.getWindow();
        if (null != window) {
            // setBackgroundDrawableのcolor引数を0にすると背景が透過になる。
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SETTING_NUM, selectingSettingNum);
        outState.putInt(KEY_STAMP, selectingStamp);
        outState.putInt(KEY_ITEM, selectingItem);
        outState.putInt(KEY_TITLE, titleResId);
        outState.putCharSequenceArray(KEY_ITEMS, items);
    }

    /**
     * Must be called before the dialog is shown, because onCreateDialog reads items, selectingItem
     * and titleResId.
     */
    public void setParamToViewListener(int settingNum, int stamp, int selectingItem_, TextView newStatusView, CharSequence[] items, int titleId) {
        selectingSettingNum = settingNum;
        selectingStamp = stamp;
        selectingItem = selectingItem_;
        statusView = newStatusView;
        this.items = items;
        titleResId = titleId;
    }

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     * Each method passes the DialogFragment in case the host needs to query it. */
    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }
}
