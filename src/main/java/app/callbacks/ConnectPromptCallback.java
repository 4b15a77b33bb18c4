/*
 * Turns a dialog button result into an action on a settings screen, choosing the action by the
 * mode number given at construction. In mode 2 a positive answer clears AppState.dialogShown,
 * shows the page's infoView and posts UiTask 16, while any other answer animates the page out;
 * both answers reset AppState.transitionPending. Modes 0 and 1 animate out unless the answer is
 * positive. Any other mode acts only on a positive answer, posting ActionRunnable 8.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.ui.navigation.TransitionPanel;
import app.wifi.ActionRunnable;
import app.wifi.UiTask;

/**
 * 設定画面ダイアログ結果コールバッククラス.
 */
public final class ConnectPromptCallback implements ResultCallback {

    /**
     * 設定画面インスタンス.
     */
    public final WmaSettingsScreen page;

    /**
     * 処理の種類.
     */
    public final int intValue;

    public ConnectPromptCallback(final WmaSettingsScreen page, final int intValue) {
        this.intValue = intValue;
        this.page = page;
    }

    @Override
    public void onResult(int result) {
        switch(intValue) {
            case 2:
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    final WmaSettingsScreen page = this.page;
                    AppState.dialogShown = false;
                    AppState.setViewVisible(page.infoView, true);
                    AppState.post(new UiTask(page, 16));
                } else {
                    page.animateOut(true);
                }
                AppState.transitionPending = false;
                return;
            case 0:
            case 1: {
                final TransitionPanel page = this.page;
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    // A positive answer leaves the page open in modes 0 and 1.
                    return;
                }
                page.animateOut(true);
            }
            break;
            default:
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    AppState.dialogShown = false;
                    AppState.setViewVisible(page.infoView, true);
                    AppState.post(new ActionRunnable(8));
                }
                break;
        }
    }
}
