/*
 * Builds and shows one Android alert at once from a dialog id, with the layout and strings chosen
 * by a switch in the constructor that was called: id only, id plus caller text, or id plus an
 * initial choice index. Each helper attaches its own family of listener classes, which hold this
 * object and forward button, cancel and dismiss events to the BaseActivity stored in context, so
 * context must be a BaseActivity or the first event throws ClassCastException. selectedIndex is
 * the only state shared after showing: SelectItemListener writes it, ChoiceConfirmListener reads
 * it and ChoiceDismissListener resets it.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.app.AlertDialog;
import android.content.Context;

import com.belvelia.solreza.cmru.R;

/**
 *
 * アラートダイアログ生成クラス
 *
 */
public class NkLAlertDialog {

    /**
     * Position of the checked radio item in a choice alert: it starts from initialIndex or 0, is
     * replaced on each tap, is reported on OK and is set back to 0 on dismiss.
     */
    int    selectedIndex = 0;

    /**
     * Used to build each dialog and to resolve label strings, and cast to BaseActivity by every
     * listener when an event arrives.
     */
    Context context      = null;


    /*
     * 選択肢アラートダイアログを生成する.
     *
     * @param context コンテキスト
     * @param id ダイアログID
     * @param initialIndex 初期選択状態のインデックス
     */
    NkLAlertDialog(Context context, int id, int initialIndex){
        // Must be assigned before the switch, because the show helpers build the dialog from
        // context right away.
        this.context = context;

        // Any id other than the thumbnail size choice shows no dialog.
        switch(id){
            case LSApplicationConst.NKL_DIALOG_THUMBNAIL_SIZE_SELECT:
                // Has to be set before showChoiceAlert, which passes selectedIndex as the checked
                // item; for example, initialIndex 1 opens with the second option checked, and only
                // 0 and 1 match one of the two items.
                selectedIndex = initialIndex;
                showChoiceAlert(R.string.IDS_COMMON_CHANGE_SAMBNEIL_SIZE,
                                new int[]{R.string.IDS_COMMON_NORMAL, R.string.IDS_COMMON_EXPANDED},
                                R.string.IDS_COMMON_CANCEL, R.string.IDS_COMMON_OK );

                break;
            default:
                break;
        }
    }



    /*
     * テキスト指定のアラートダイアログを生成する.
     *
     * @param context コンテキスト
     * @param id ダイアログID
     * @param message 画面に表示するメッセージ
     */
    NkLAlertDialog(Context context, int id, String message){
        this.context = context;

        // The caller's message is shown as given; ids that match no case fall to default, show
        // nothing and leave message unused.
        switch(id){
            //[OK]のみ
            case 12:
            case 15:
            case 17:
                // A null message gives an alert with only its OK button, because
                // showTextMessageAlert skips setMessage on null.
                showTextMessageAlert(message,R.string.IDS_COMMON_OK);
                break;

            //[キャンセル][OK]
            case LSApplicationConst.NKL_DIALOG_START_GOOGLE_PHOTO_CONFIRM:
            case LSApplicationConst.NKL_DIALOG_START_NIS_CONFIRM:
            case LSApplicationConst.NKL_DIALOG_DELETE_CONFIRM:
            case 18:
            case 20:
                // The left label comes first, so Cancel goes on the negative button and OK on the
                // positive one.
                showTextTwoButtonAlert(message,R.string.IDS_COMMON_CANCEL, R.string.IDS_COMMON_OK);
                break;

            //[いいえ][はい]
            case 21:
                // No reaches the activity as onAlertNegativeButton and Yes as
                // onAlertPositiveButton, through the TextTwoButton listeners.
                showTextTwoButtonAlert(message,R.string.IDS_COMMON_NO, R.string.IDS_COMMON_YES);
                break;
            default:
                break;
        }
    }

    /*
     * アラートダイアログを生成する.
     *
     * @param context コンテキスト
     * @param id ダイアログID
     */
    NkLAlertDialog(Context context, int id){
        this.context = context;

        // Resource-text variant: each case picks a fixed message string, and ids that match no
        // case show nothing.
        switch(id){
            //[OK]のみ
            case 11:
                // All single-button cases go through showMessageAlert, whose one button calls
                // onAlertOkButton rather than onAlertPositiveButton.
                showMessageAlert(R.string.IDS_ALERT_CANT_CONNECT_CAMERA,R.string.IDS_COMMON_OK);
                break;
            case 5:
                showMessageAlert(R.string.IDS_ALERT_REPLAY_TRANSFER, R.string.IDS_COMMON_OK);
                break;
            case LSApplicationConst.NKL_DIALOG_REMOTE_SHOOTING_DISABLE:
                showMessageAlert(R.string.IDS_ALERT_CANT_SHOOTING,R.string.IDS_COMMON_OK);
                break;
            case LSApplicationConst.NKL_DIALOG_REMOTE_RELEASE_RES_ERROR:
                showMessageAlert(R.string.IDS_ALERT_CHECK_CAMERA,R.string.IDS_COMMON_OK);
                break;
            case LSApplicationConst.NKL_DIALOG_ALERT_TIME_SHOOTING:
                showMessageAlert(R.string.IDS_ALERT_TIME_SHOOTING,R.string.IDS_COMMON_OK);
                break;
            case LSApplicationConst.NKL_DIALOG_VIDEO_RECORDING_COMPLETED:
                showMessageAlert(R.string.IDS_UI_REMOTE_SHOOTING_MOVIE_RECORDED,R.string.IDS_COMMON_OK);
                break;
            case LSApplicationConst.NKL_DIALOG_WIRELESS_PREPARED:
                showMessageAlert(R.string.IDS_ALERT_TO_BE_PREPARED,R.string.IDS_COMMON_OK);
                break;
            case LSApplicationConst.NKL_DIALOG_LOCATION_DISABLE:
                showMessageAlert(R.string.IDS_ALERT_ACCESS_PERMIT_OF_LOCATION_INFO,R.string.IDS_COMMON_OK);
                break;

            //[いいえ][はい]
            case LSApplicationConst.NKL_DIALOG_NEED_WIFI_FOR_SHOOTING:
                // The activity callbacks these listeners call take no dialog id, so the Yes
                // buttons of both No/Yes alerts arrive as the same onAlertPositiveButton call.
                showTwoButtonAlert(R.string.IDS_ALERT_NEED_WIFI_FOR_SHOOTING, R.string.IDS_COMMON_NO, R.string.IDS_COMMON_YES);
                break;
            case LSApplicationConst.NKL_DIALOG_BULB_SHOOTING_CONFIRM:
                showTwoButtonAlert(R.string.IDS_ALERT_BULB_SHOOTING, R.string.IDS_COMMON_NO, R.string.IDS_COMMON_YES);
                break;

            //[キャンセル][OK]
            case LSApplicationConst.NKL_DIALOG_TRANSFER_CANCEL_CONFIRM:
                showTwoButtonAlert(R.string.IDS_ALERT_STOP_TRANSFER, R.string.IDS_COMMON_CANCEL, R.string.IDS_COMMON_OK);
                break;
            case 13:
                showTwoButtonAlert(R.string.IDS_ALERT_RESERVE_TRANSFER3, R.string.IDS_COMMON_CANCEL, R.string.IDS_COMMON_OK);
                break;

            //[ヘルプ][OK]
            case 4:
                // Help sits on the negative button here, so a tap on Help reaches the activity as
                // onAlertNegativeButton.
                showTwoButtonAlert(R.string.IDS_ALERT_CANT_CONNECT_CAMERA, R.string.IDS_COMMON_ALERT_HELP, R.string.IDS_COMMON_OK);
                break;

            // This path never sets selectedIndex, so the list opens with the first entry checked,
            // from the field's initial value of 0.
            case LSApplicationConst.NKL_DIALOG_TRANSFER_SIZE_SELECT:
                showChoiceAlert(R.string.IDS_UI_CW31_SELECT_IMG_SIZE,
                                new int[]{R.string.IDS_UI_CW31_2MP, R.string.IDS_UI_CW31_ORIGINAL},
                                R.string.IDS_COMMON_CANCEL, R.string.IDS_COMMON_OK );
                break;

            case 7:
                showMessageAlert(R.string.IDS_ALERT_NO_BATTERY, R.string.IDS_COMMON_OK);
                break;

            // Built inline rather than by a helper: it is the only alert here with both a title
            // and a message, and it uses the AutoLink listeners.
            case LSApplicationConst.NKL_DIALOG_AUTO_LINK_DISABLE:
                AlertDialog.Builder alertBTDenied = new AlertDialog.Builder(context, R.style.CommonAlertDialogTheme);
                alertBTDenied.setTitle(R.string.IDS_COMMON_CT1_AUTO_LINK_TURN_OFF_MAIN_MESSAGE);
                alertBTDenied.setMessage(R.string.IDS_COMMON_CT1_AUTO_LINK_TURN_OFF_SUB_MESSAGE);

                // OK on the positive button and Cancel on the negative one map to
                // onAlertPositiveButton and onAlertNegativeButton.
                alertBTDenied.setPositiveButton(context.getResources().getString(R.string.IDS_COMMON_OK),
                                              new AutoLinkPositiveListener(this));
                alertBTDenied.setNegativeButton(context.getResources().getString(R.string.IDS_COMMON_CANCEL),
                                              new AutoLinkNegativeListener(this));

                alertBTDenied.setOnDismissListener(new AutoLinkDismissListener(this));
                alertBTDenied.setOnCancelListener(new AutoLinkCancelListener(this));

                alertBTDenied.setCancelable(true);
                AlertDialog dialogBTDenied = alertBTDenied.show();
                // Has to be called on the dialog that show() returned; the back key still cancels,
                // because the builder set cancelable to true.
                dialogBTDenied.setCanceledOnTouchOutside(false);
                break;
            default:
                break;
        }
    }



    /*
     * メッセージアラート
     *
     * @param textId 表示したい文字列のID
     * @param buttonId 未使用（ボタンラベルは常にOK）
     */
    private void showMessageAlert(int textId,int buttonId ){

        // Each call creates and shows a new dialog and keeps no reference to it, so only its
        // buttons and the back key close it.
        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CommonAlertDialogTheme);

        // -1 means no text; the alert then shows only its OK button.
        if (textId != -1) {
            alert.setMessage(textId);
        }
        // Android dismisses an AlertDialog when one of its buttons is pressed, so onAlertDismiss
        // follows onAlertOkButton.
        alert.setPositiveButton(context.getResources().getString(R.string.IDS_COMMON_OK),
                                      new MessageOkListener(this));

        alert.setOnDismissListener(new MessageDismissListener(this));
        alert.setOnCancelListener(new MessageCancelListener(this));

        // The back key cancels the alert, which fires MessageCancelListener and then the dismiss
        // listener; turning off cancel on outside touch after show stops outside taps from doing
        // the same.
        alert.setCancelable(true);
        AlertDialog dialog = alert.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /*
     * 2択ボタンアラート
     *
     * @param textId 表示したい文字列のID
     * @param buttonIdL ボタンラベルのID（左）
     * @param buttonIdR ボタンラベルのID（右）
     *
     */
    private void showTwoButtonAlert(int textId, int buttonIdL, int buttonIdR ){

        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CommonAlertDialogTheme);

        if (textId != -1) {
            alert.setMessage(textId);
        }
        // The right-hand label goes on the positive button and the left-hand one on the negative;
        // for example, No/Yes puts Yes on positive.
        alert.setPositiveButton(context.getResources().getString(buttonIdR),
                                      new TwoButtonPositiveListener(this));
        alert.setNegativeButton(context.getResources().getString(buttonIdL),
                                      new TwoButtonNegativeListener(this));

        alert.setOnDismissListener(new TwoButtonDismissListener(this));
        alert.setOnCancelListener(new TwoButtonCancelListener(this));

        alert.setCancelable(true);
        AlertDialog dialog = alert.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /*
     * 選択肢アラート（選択肢は2つ、ボタンは常に[キャンセル][OK]）.
     *
     * @param textId 表示したい文字列のID
     * @param listItems 表示したい文字列のIDリスト
     * @param buttonIdL 未使用
     * @param buttonIdR 未使用
     */
    private void showChoiceAlert(int textId, int[] listItems, int buttonIdL, int buttonIdR){

        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CommonAlertDialogTheme);
        if (textId != -1) {
            alert.setTitle(textId);    // ダイアログのタイトルを設定
        }
        // Only the first two entries of listItems are read, so the array must hold at least two
        // ids; both callers pass exactly two.
        String text[] = new String[2];
        for (int k = 0; k < 2; ++k) {
            text[k] = context.getResources().getString(listItems[k]);
        }
        // selectedIndex must already hold the starting position here; after that, each tap
        // overwrites it through SelectItemListener.
        alert.setSingleChoiceItems(text, selectedIndex, new SelectItemListener(this));    // リストアイテムと、選択イベント処理を設定
        // For example, checking the second item and pressing OK passes 1 to onAlertItemSelected,
        // and then ChoiceDismissListener sets the field back to 0.
        alert.setPositiveButton(R.string.IDS_COMMON_OK, new ChoiceConfirmListener(this));
        alert.setNegativeButton(R.string.IDS_COMMON_CANCEL, new ChoiceNegativeListener(this));

        alert.setOnDismissListener(new ChoiceDismissListener(this));
        alert.setOnCancelListener(new ChoiceCancelListener(this));

        alert.setCancelable(true);
        AlertDialog dialog = alert.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /*
     * メッセージアラート　テキスト直入力
     *
     * @param text 表示したい文字列
     * @param buttonId 未使用（ボタンラベルは常にOK）
     */
    private void showTextMessageAlert(String text,int buttonId ){

        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CommonAlertDialogTheme);

        // With null, only the OK button is shown; its press reaches the activity as
        // onAlertOkButton.
        if (text != null) {
            alert.setMessage(text);
        }
        alert.setPositiveButton(context.getResources().getString(R.string.IDS_COMMON_OK),
                                new TextMessageOkListener(this));

        alert.setOnDismissListener(new TextMessageDismissListener(this));
        alert.setOnCancelListener(new TextMessageCancelListener(this));

        alert.setCancelable(true);
        AlertDialog dialog = alert.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /*
     * 2択ボタンアラート　テキスト直入力
     *
     * @param text 表示したい文字列
     * @param buttonIdL ボタンラベルのID（左）
     * @param buttonIdR ボタンラベルのID（右）
     *
     */
    private void showTextTwoButtonAlert(String text, int buttonIdL, int buttonIdR ){

        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CommonAlertDialogTheme);

        alert.setMessage(text);
        // buttonIdR labels the positive button and buttonIdL the negative one, matching the
        // left-to-right order the constructor passes.
        alert.setPositiveButton(context.getResources().getString(buttonIdR),
                                new TextTwoButtonPositiveListener(this));
        alert.setNegativeButton(context.getResources().getString(buttonIdL),
                                new TextTwoButtonNegativeListener(this));

        alert.setOnDismissListener(new TextTwoButtonDismissListener(this));
        alert.setOnCancelListener(new TextTwoButtonCancelListener(this));

        alert.setCancelable(true);
        AlertDialog dialog = alert.show();
        dialog.setCanceledOnTouchOutside(false);
    }
}
