/*
 * Shows a dialog with four radio buttons for picking a logo, returning the choice to the hosting
 * Activity. The caller first passes a setting number, a stamp index, the current logo (0 to 3) and
 * a TextView through setParamToViewListener. onCreateDialog checks the matching button and keeps
 * selectingLogo in step as the user changes it. OK and Cancel both hand the fragment itself to the
 * Activity, which must implement NoticeDialogListener and reads the values back through the
 * getters.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

import junit.framework.Assert;

/**
 * ロゴ選択ダイアログ
 */
public class NkLCreditSelectLogoDialogFragment extends DialogFragment {


    /**
     * このダイアログから呼び出し元Activityへ通知可能にするためルール
     */
    public interface NoticeDialogListener {
        /**
         * Receives the dialog itself so the host can read the selected logo and the stored setting
         * and stamp numbers.
         */
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    /**
     * Set in onAttach from the host Activity and used by both dialog buttons.
     */
    NoticeDialogListener listener;

    //選択状態変更監視用
    int selectingLogo;

    /**
     * Not used by the dialog itself; it and the stamp index are only kept so the host can tell
     * which setting the choice belongs to.
     */
    private int selectingSettingNum;
    private int selectingStamp;
    private TextView statusView;   //変更したことを伝えるview

    public int getSelectingLogo() {
        return selectingLogo;
    }

    public int getSelectingSettingNum() {
        return selectingSettingNum;
    }

    public int getSelectingStamp() {
        return selectingStamp;
    }

    /**
     * Hands back the view the caller passed in, so the host can update it after the choice.
     */
    public TextView getStatusView() {
        return statusView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming the Activity.
            listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Dialogを本体をlayout_dialog_logo_select.xmlで表現
        final View view = inflater.inflate(R.layout.layout_dialog_logo_select, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setTitle(R.string.IDS_UI_CP31_LOGO_IMG);
        builder.setView(view);

        RadioGroup rg = (RadioGroup) view.findViewById(R.id.radiogroup_logo_select);

        // 選択状態の維持 1-->0 2-->1 ...
        rg.clearCheck();
        // Any selectingLogo outside 0 to 3 fails the assertion, so setParamToViewListener must
        // supply a valid index before the dialog is built.
        switch (selectingLogo) {
            case 0:
                rg.check(R.id.radioButton_logo1);
                break;
            case 1:
                rg.check(R.id.radioButton_logo2);
                break;
            case 2:
                rg.check(R.id.radioButton_logo3);
                break;
            case 3:
                rg.check(R.id.radioButton_logo4);
                break;
            default:
                Assert.assertTrue(false);
        }

        // The listener is added only after the initial check above, so setting the starting
        // selection does not run it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton radioButton = (RadioButton) view.findViewById(checkedId);
                // Only a newly checked button updates selectingLogo, using the inverse of the
                // index-to-button mapping above.
                if (radioButton.isChecked()) {
                    switch (checkedId) {
                        case R.id.radioButton_logo1:
                            selectingLogo = 0;
                            break;
                        case R.id.radioButton_logo2:
                            selectingLogo = 1;
                            break;
                        case R.id.radioButton_logo3:
                            selectingLogo = 2;
                            break;
                        case R.id.radioButton_logo4:
                            selectingLogo = 3;
                            break;
                        default:
                            Assert.assertTrue(false);
                    }
                }
            }
        });

        // Neither button writes any result itself; the host reads getSelectingLogo from the dialog
        // it receives.
        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onDialogPositiveClick(NkLCreditSelectLogoDialogFragment.this);
            }
        }).setNegativeButton(R.string.IDS_COMMON_CANCEL, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onDialogNegativeClick(NkLCreditSelectLogoDialogFragment.this);
            }
        });

        // Create the AlertDialog object and return it
        final Dialog dialog = builder.create();

        // ダイアログ境界のデザイン変更
        final Window window = dialog.getWindow();
        // getWindow can return null, so the transparent background is applied only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }


    /**
     * 呼び出し元からのセットアップ
     *
     * @param originator 呼び出し元
     */
    public void setParamToViewListener(int num, int stamp, int selectNum, TextView originator) {
        // Must run before the dialog is created, since selectNum decides which radio button starts
        // checked.
        this.selectingSettingNum = num;
        this.selectingStamp = stamp;
        this.selectingLogo = selectNum;
        this.statusView = originator;
    }

}
