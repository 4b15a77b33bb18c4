/*
 * Shows short camera and transfer notices as toasts while the app is in the foreground.
 * displayMessage looks up the format strings for a message type in NkLNotifyMessageTable, builds
 * the text and puts it in a one-slot queue. displayToast then posts the queued
 * NkLDisplayToastRunnable to the main looper, but only if display is enabled and no toast is up.
 * The runnable shows the toast inside a wrapper view; when that view detaches, it clears isShowing
 * and calls displayToast again, so a newer message cancels the visible toast. The static
 * currentToast is shared by every instance.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UnknownFormatConversionException;

/************************************************************
 * NkLForegroundNotifyMessage
 * フォアグランド画面で通知メッセージ表示を行う
 ************************************************************/
public class NkLForegroundNotifyMessage {

    /***********************************************************
     * Toastのキャンセルに使用
     ***********************************************************/
    static Toast currentToast = null;

    /**
     * Kept for building toasts. When it is null, the constructor leaves the table, handler and
     * queue null, and displayMessage and displayToast then do nothing.
     */
    private Context context;
    /**
     * Starts false, so messages arriving before setEnable wait in the queue, and only the latest
     * of them survives until then.
     */
    private boolean enabled = false;
    /**
     * Set on the main thread's post of the toast and cleared when the wrapped toast view leaves
     * the window or the toast is replaced; while true, new messages replace the queued entry
     * instead of showing at once.
     */
    boolean isShowing = false;
    private NkLNotifyMessageTable messageTable;
    /**
     * Bound to the main looper, so toasts are created and shown on the UI thread whichever thread
     * calls displayMessage.
     */
    private Handler handler;
    /**
     * A synchronized list that never holds more than one entry, because displayMessage overwrites
     * slot 0 instead of appending.
     */
    private List<NkLDisplayToastRunnable> toastQueue;

    /**
     * Each code equals the constant's ordinal, 0 to 11, and serves as the key into
     * NkLNotifyMessageTable.
     */
    public enum NKL_NOTIFY_MESSAGE_TYPE {
        MESSAGE_CAMERA_DISCONNECT(0),
        MESSAGE_CAMERA_CONNECT(1),
        MESSAGE_CAMERA_BATTERY(2),
        MESSAGE_CAMERA_BATTERY_LOW(3),
        MESSAGE_OUT_OF_SPACE(4),
        MESSAGE_STORAGE_SHORTAGE(5),
        MESSAGE_AUTO_TRANSFER_TIME_PASS(6),
        MESSAGE_MANUAL_TRANSFER_ALL_COMP(7),
        MESSAGE_NOT_YET_READ(8),
        MESSAGE_ENTER_TIME_ZONE(9),
        MESSAGE_GET_OUT_OF_TIME_ZONE(10),
        MESSAGE_MANUAL_TRANSFER_ALLSUCCESS_COMP(11);
        private int code;
        NKL_NOTIFY_MESSAGE_TYPE(int code) {
            this.code = code;
        }
    }

    /************************************************************
     * NkLNotifyMessageTable
     * 通知メッセージの種類に対応した通知メッセージのフォーマットを保持
     ************************************************************/
    class NkLNotifyMessageTable extends SparseArray<String[]> {
        /**
         * Resolves every type's strings once from the context's resources. Types with two strings
         * hold two separately formatted parts that displayMessage joins.
         */
        public NkLNotifyMessageTable(Context context) {
            super();
            Resources resources = context.getResources();
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_CAMERA_DISCONNECT.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_DISCONNECT) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_CAMERA_CONNECT.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_CONNECT) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_CAMERA_BATTERY.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_BATTERY_CRITICAL), resources.getString(R.string.IDS_NOTIFICATION_BATTERY_REMAINING) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_CAMERA_BATTERY_LOW.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_STOP_LINK_BECAUSE_OF_LOW_BATTERY) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_OUT_OF_SPACE.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_NIS_CAPACITY_CRITICAL) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_STORAGE_SHORTAGE.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_SMARTPHONE_CAPACITY_CRITICAL) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_AUTO_TRANSFER_TIME_PASS.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_PROGRESS_OF_TRANSPORT_IMG) });
            // Index 0 is the received-count line and index 1 the failed-count line; displayMessage
            // drops index 0 when nothing was received.
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_MANUAL_TRANSFER_ALL_COMP.code, new String[] {
                    resources.getString(R.string.IDS_NOTIFICATION_NUM_OF_IMG_RECIEVED),
                    resources.getString(R.string.IDS_NOTIFICATION_NUM_OF_IMG_FAILED_TO_RECIEVE) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_NOT_YET_READ.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_INFOMATION_FROM_NIKON) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_ENTER_TIME_ZONE.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_ENABLE_CREDIT_WITH_TIME_SETTING) });
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_GET_OUT_OF_TIME_ZONE.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_DISABLE_CREDIT_WITH_TIME_SETTING) });
            // Reuses the received-count string on its own, so an all-success completion shows only
            // that line.
            put(NKL_NOTIFY_MESSAGE_TYPE.MESSAGE_MANUAL_TRANSFER_ALLSUCCESS_COMP.code, new String[] {resources.getString(R.string.IDS_NOTIFICATION_NUM_OF_IMG_RECIEVED)});
        }
    }

    /**
     * Built for each message by displayMessage and run on the main thread through the handler. It
     * holds its own text, so replacing the queue slot later does not alter a toast that is already
     * posted.
     */
    class NkLDisplayToastRunnable implements Runnable {

        private Context context;

        private String message;

        public NkLDisplayToastRunnable(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        @Override
        public void run() {
            // Assigned to the static field first, so that dismissToast and the wrapper's detach
            // check both see this toast.
            currentToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            // Toastのビューをラップし、非表示になったら次のメッセージを表示する
            new FrameLayout(context) {
                // Captured at construction, so the view can later tell whether it still belongs to
                // the newest toast.
                private final Toast ownToast = currentToast;
                {
                    // a text toast has no view of its own from API 30 on, so the message gets one here
                    TextView text = new TextView(context);
                    text.setText(message);
                    addView(text);
                    currentToast.setView(this);
                }

                @Override
                public void onDetachedFromWindow() {
                    super.onDetachedFromWindow();
                    // A toast already replaced by a newer one no longer owns the flag.
                    if (ownToast != currentToast) {
                        return;
                    }
                    // For example, when displayToast cancels this toast through dismissToast,
                    // currentToast becomes null, the check above returns early, and this point is
                    // not reached. A toast that simply times out reaches it and shows any message
                    // queued meanwhile.
                    isShowing = false;
                    displayToast();
                }
            };
            currentToast.show();
        }

    }

    /**
     * コンストラクタ
     */
    public NkLForegroundNotifyMessage(Context context) {
        this.context = context;
        if (context != null) {
            messageTable = new NkLNotifyMessageTable(context);
            handler = new Handler(context.getMainLooper());
            // Initial capacity of one, matching the single slot that displayMessage keeps.
            toastQueue = Collections.synchronizedList(new ArrayList<NkLDisplayToastRunnable>(1));
        }
    }

    /************************************************************
     * displayToast
     *  キューの先頭データ表示
     * 引数 なし
     * 戻り値 なし
     ************************************************************/
    final void displayToast() {
        // These guards cover the objects the constructor skips when the context is null.
        if (toastQueue != null) {
            if (handler != null) {
                // A newer message while one is visible cancels the visible toast, clears
                // isShowing and shows the queued one.
                if (isShowing && toastQueue.size() > 0) {
                    // dismissToast nulls currentToast, so the cancelled toast's detach callback
                    // sees a mismatch and does not re-enter here. This branch runs even while
                    // disabled, so a message arriving then still cancels the visible toast and
                    // then waits.
                    dismissToast();
                    isShowing = false;
                }
                if (enabled && !isShowing) {
                    if (toastQueue.size() > 0) {
                        // Set before posting. A later call finds the queue empty after the removal
                        // below and posts nothing more until a new message arrives.
                        isShowing = true;
                        // get(0) captures the runnable before it is removed, so the removal that
                        // follows does not affect the post.
                        handler.post(toastQueue.get(0));
                        toastQueue.remove(0);
                    }
                }
            }
        }
    }

    /**
     * Cancels and forgets the toast held in the shared static field, whichever instance created
     * it. With no toast it does nothing.
     */
    public void dismissToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    /************************************************************
     * displayMessage
     * 引数 messageType：NKL_NOTIFY_MESSAGE_TYPE　通知の種類
     *       name：String カメラ名
     *       arg：int 通知メッセージに埋め込む値の配列
     * 戻り値 なし
     ************************************************************/
    public void displayMessage(NKL_NOTIFY_MESSAGE_TYPE messageType, String name, int[] arg) {
        // Only UnknownFormatConversionException is caught. A null messageType, or an arg array
        // shorter than the selected case reads, throws out of this method.
        try {
            if (messageTable != null) {
                int messageID = messageType.code;
                String message = null;
                // Two-element arrays for the battery and manual-complete types, one element for
                // every other type.
                String format[] = messageTable.get(messageID);
                switch(messageType) {
                case MESSAGE_CAMERA_BATTERY:
                    // Joins two formatted parts, with name in the first and arg[0] in the second.
                    // For example, parts A and B give "A(B)".
                    message = String.format(format[0], name) + "(" + String.format(format[1], arg[0]) + ")";
                    break;
                case MESSAGE_CAMERA_DISCONNECT:
                    message = String.format(format[0], name);
                    break;
                case MESSAGE_CAMERA_CONNECT:
                    message = String.format(format[0], name);
                    break;
                case MESSAGE_OUT_OF_SPACE:
                    // Fixed texts take no arguments, so name and arg are ignored here and arg may
                    // be null.
                    message = format[0];
                    break;
                case MESSAGE_STORAGE_SHORTAGE:
                    message = format[0];
                    break;
                case MESSAGE_ENTER_TIME_ZONE:
                    message = format[0];
                    break;
                case MESSAGE_GET_OUT_OF_TIME_ZONE:
                    message = format[0];
                    break;
                case MESSAGE_AUTO_TRANSFER_TIME_PASS:
                    message = String.format(format[0], name, arg[0]);
                    break;
                case MESSAGE_NOT_YET_READ:
                    message = format[0];
                    break;
                case MESSAGE_CAMERA_BATTERY_LOW:
                    // Passes name twice so the format string can use it in two places.
                    message = String.format(format[0], name, arg[0], name);
                    break;
                case MESSAGE_MANUAL_TRANSFER_ALLSUCCESS_COMP:
                    message = String.format(format[0], name, arg[0]);
                    break;
                case MESSAGE_MANUAL_TRANSFER_ALL_COMP:
                    // For example, arg {5, 2} gives the received line, a newline, then the failed
                    // line, while arg {0, 2} gives only the failed line.
                    message = "";
                    if (arg[0] > 0) {
                        message += String.format(format[0], name, arg[0]) + "\n";
                    }
                    message += String.format(format[1], name, arg[1]);
                    break;
                }

                if (toastQueue != null) {
                    // キューは先頭の1件のみ保持し、新しいメッセージで置き換える
                    NkLDisplayToastRunnable runnable = new NkLDisplayToastRunnable(context, message);
                    // Replaces any waiting message, so only the most recent undisplayed message is
                    // kept.
                    if (1 <= toastQueue.size()) {
                        toastQueue.set(0, runnable);
                    } else {
                        toastQueue.add(0, runnable);
                    }
                    // Shows the message at once if display is enabled; otherwise it stays queued
                    // for setEnable.
                    displayToast();
                }
            }
        }
        catch(UnknownFormatConversionException ex) {
            NkLExceptionUtil.log("NotifyMessage", ex);
        }
    }

    /************************************************************
     * setDisable
     * 引数 なし
     * 戻り値 なし
     ************************************************************/
    public void setDisable() {

        // Blocks new toasts only: a visible toast stays on screen and a queued message waits.
        this.enabled = false;
    }

    /************************************************************
     * setEnable
     * 引数 なし
     * 戻り値 なし
     ************************************************************/
    public void setEnable() {

        this.enabled = true;
        // Immediately shows any message that was queued while display was disabled.
        displayToast();
    }

}
