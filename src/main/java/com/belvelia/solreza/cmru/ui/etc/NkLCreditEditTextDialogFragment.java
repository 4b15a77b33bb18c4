/*
 * Shows a dialog with one text field, prefilled from inputText with the caret at the end. OK
 * copies the edited text back into inputText and then notifies the host activity. Cancel only
 * notifies it and keeps the earlier text. setParamToViewListener, called before showing, supplies
 * the starting text together with a setting number and a TextView. The dialog never uses the
 * number or the TextView itself; it keeps them so the listener can read them back through the
 * getters.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

/**
 * コメント入力用ダイアログ
 */
public class NkLCreditEditTextDialogFragment extends DialogFragment {

    /**
     * Stored only so the listener can find out, through getSelectingSettingNum, which setting the
     * input belongs to.
     */
    protected int selectingSettingNum = 0;
    /**
     * Held for the listener, through getStatusView; the dialog never writes to this view.
     */
    protected TextView statusView = null;
    private String inputText = "";
    private EditText editText = null;
    NoticeDialogListener listener;

    public NkLCreditEditTextDialogFragment() {
    }

    public String getInputText() {
        return inputText;
    }

    public int getSelectingSettingNum() {
        return selectingSettingNum;
    }

    public TextView getStatusView() {
        return statusView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        editText = new EditText(getActivity());
        editText.setText(inputText);
        // Placing the selection at the text length puts the caret after the last character; for
        // example, "abc" puts it at position 3.
        editText.setSelection(editText.getText().length());

        builder.setTitle(R.string.IDS_UI_CP37_INPUT_CONTENTS);
        builder.setView(editText);
        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The text is copied before the listener runs, so getInputText inside the callback
                // already returns the new text.
                inputText = editText.getText().toString();
                listener.onDialogPositiveClick(NkLCreditEditTextDialogFragment.this);
            }
        }).setNegativeButton(R.string.IDS_COMMON_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // inputText is not touched on Cancel, so it still holds the starting text.
                listener.onDialogNegativeClick(NkLCreditEditTextDialogFragment.this);
            }
        });
        return builder.create();
    }

    /**
     * Must be called before the dialog is shown: the text is the one the editor starts with.
     */
    public void setParamToViewListener(int settingNum, TextView newStatusView, String text) {
        selectingSettingNum = settingNum;
        statusView = newStatusView;
        // Null becomes an empty string, so getInputText does not return null when no text was
        // given.
        inputText = (text != null) ? text : "";
    }

    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }
}
