/*
 * Runnable posted to run later, which either calls AppState.safeExit with the stored texts and
 * callback (mode 0) or shows a message dialog (any other mode). In dialog mode,
 * AppState.dialogPending stays true until the dialog is actually shown. When
 * AppState.canShowDialog says no, the action reposts a copy of itself through AppState.post.
 */
package app.camera.control;

import app.camera.dialog.CameraDialogAction;
import app.ui.navigation.MessageDialogView;

// 遅延実行のブリッジ
public final class PendingAction implements Runnable {
    /**
     * 0 selects safeExit; any other value selects the dialog path.
     */
    public final int mode;
    public final String title;
    public final String message;
    public final String detail;
    public final String yesText;
    public final ResultCallback completion;

    @Override
    public void run() {
        switch (mode) {
            case 0:
                AppState.safeExit(title, message, detail, yesText, completion);
                return;
            default:
                String detailText = detail;
                String yesLabel = yesText;
                ResultCallback resultCallback = completion;
                AppState.dialogPending = true;
                if (!AppState.canShowDialog()) {
                    // 表示できない場合は再投入する
                    AppState.post(new PendingAction(title, message, detailText, yesLabel, resultCallback, 1));
                    return;
                }
                MessageDialogView messageDialogView = new MessageDialogView();
                // Stored in AppState before it is filled and shown, so other code can reach the
                // current dialog.
                AppState.messageDialog = messageDialogView;
                CameraDialogAction.setDialogContent(messageDialogView, 1, title, message, detailText);
                messageDialogView.setYesText(yesLabel);
                messageDialogView.setCompletion(resultCallback);
                AppState.dialogPending = false;
                AppState.appDelegate.showDialog(messageDialogView);

        }
    }

    /**
     * mode comes last, after the texts and callback.
     */
    public PendingAction(String title, String message, String detail, String yesText, ResultCallback completion, int mode) {
        this.mode = mode;
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.yesText = yesText;
        this.completion = completion;
    }

}
