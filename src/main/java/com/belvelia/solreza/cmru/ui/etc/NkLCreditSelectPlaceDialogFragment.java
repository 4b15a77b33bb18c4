/*
 * Shows a single-choice list of stamp positions in one of four layouts, each a subset of the full
 * order right-up 0, left-up 1, center 2, right-bottom 3 and left-bottom 4. Callers speak in
 * full-order indices: setParamToViewListener converts the incoming index into a list position for
 * the chosen mode, and getSelectingItem converts the list position back. placeMode is kept in the
 * saved instance state so a recreated dialog shows the same list, and OK or Cancel forwards the
 * fragment to the inherited listener.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

/**
 *場所選択ダイアログ
 */
public class NkLCreditSelectPlaceDialogFragment extends NkLCreditSelectTextItemDialogFragment {


    /**
     * Each mode fixes which positions the list shows and therefore how list positions map to the
     * full order.
     */
    public enum PLACE_MODE {
        MODE_SHOWALL,       //すべて選択
        MODE_HIDE_UP,       //上隠しダイアログ（下の位置指定）
        MODE_HIDE_BOTTOM,   //下隠しダイアログ
        MODE_CORNER_ONLY,    //角の4か所選択
    }

    /**
     * Set by setParamToViewListener and restored in onCreate; onCreateDialog and both index
     * conversions depend on it.
     */
    private PLACE_MODE placeMode;

    @Override
    public int getSelectingItem() {
        int selectingItem = super.getSelectingItem();
        //下表示モードの場合は選択表示の値を上に飛ばして返す
        if (placeMode == PLACE_MODE.MODE_HIDE_UP) {
            selectingItem += 2;

        } else if (placeMode == PLACE_MODE.MODE_CORNER_ONLY && selectingItem >= 2) { //コーナーのみのとき
            selectingItem++;
        }
        return selectingItem;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // placeMode is restored here because onCreateDialog switches on it when the dialog is
        // rebuilt.
        if (savedInstanceState != null) {
            placeMode = (PLACE_MODE) savedInstanceState.getSerializable("placeMode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("placeMode", placeMode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setTitle(titleResId);

        CharSequence[] items = null;
        // The lists keep the full order's relative sequence, which is what lets the simple offsets
        // in the conversions work.
        switch (placeMode) {

            case MODE_SHOWALL:
                items = new CharSequence[]{
                        getString(CREDIT_STAMP_PLACE.PLACE_RIGHT_UP.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_LEFT_UP.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_CENTER.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_RIGHT_BOTTOM.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_LEFT_BOTTOM.getStringId())
                };
                break;
            case MODE_HIDE_UP:
                items = new CharSequence[]{
                        getString(CREDIT_STAMP_PLACE.PLACE_CENTER.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_RIGHT_BOTTOM.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_LEFT_BOTTOM.getStringId())
                };
                break;
            case MODE_HIDE_BOTTOM:
                items = new CharSequence[]{
                        getString(CREDIT_STAMP_PLACE.PLACE_RIGHT_UP.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_LEFT_UP.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_CENTER.getStringId()),
                };
                break;
            case MODE_CORNER_ONLY: {
                items = new CharSequence[]{
                        getString(CREDIT_STAMP_PLACE.PLACE_RIGHT_UP.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_LEFT_UP.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_RIGHT_BOTTOM.getStringId()),
                        getString(CREDIT_STAMP_PLACE.PLACE_LEFT_BOTTOM.getStringId()),
                };
                break;
            }
        }
        // While the dialog is open, selectingItem holds the list position, not the full-order
        // index; a tap updates it without closing the dialog.
        builder.setSingleChoiceItems(items, selectingItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectingItem = which;
            }
        });

        // Both buttons only notify the host, which reads the converted choice through
        // getSelectingItem.
        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onDialogPositiveClick(NkLCreditSelectPlaceDialogFragment.this);
            }
        }).setNegativeButton(R.string.IDS_COMMON_CANCEL, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onDialogNegativeClick(NkLCreditSelectPlaceDialogFragment.this);
            }
        });

        // Create the AlertDialog object and return it
        final Dialog dialog = builder.create();

        // ダイアログ境界のデザイン変更
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }


    /**
     * 呼び出し元からのセットアップ
     *
     * @param originator 呼び出し元
     *                   呼ばれたクラス内でパラメータの意味変換を行う
     */
    public void setParamToViewListener(int num, int stamp, int selectNum, TextView originator, int titleResId, PLACE_MODE mode) {
        // In HIDE_UP, full index 4 (left-bottom) becomes list position 2; in CORNER_ONLY, 3
        // becomes 2 while 0 and 1 are unchanged.
        this.selectingSettingNum = num;
        this.selectingStamp = stamp;
        this.selectingItem = selectNum;
        this.statusView = originator;
        this.titleResId = titleResId;
        this.placeMode = mode;
        if (placeMode == PLACE_MODE.MODE_HIDE_UP) {
            selectingItem -= 2;
        } else if (placeMode == PLACE_MODE.MODE_CORNER_ONLY && selectingItem >= 2) { //コーナーのみのとき
            selectingItem--;
        }
    }


}
