/*
 * Runs a two-step hand-off. Step 0 calls AppGlobals.sleep(500) on whatever thread runs it, then
 * posts step 1 to the main thread. Any other step starts the screen's Wi-Fi Direct connection and
 * then clears AppGlobals.transitionLocked.
 */
package app.tasks;

import app.camera.control.AppGlobals;

public final class StepRunnable implements Runnable {
    public final CameraCategoryScreen screen;
    public final int step;

    /**
     * コンストラクタ.
     *
     * @param screen
     *        インスタンス
     * @param step
     *        ステップ
     */
    public StepRunnable(final CameraCategoryScreen screen, final int step) {
        this.step = step;
        this.screen = screen;
    }

    /**
     * 実行.
     */
    public void run() {
        switch (step) {
        case 0:
            AppGlobals.sleep(500);
            AppGlobals.runOnMainThread(new StepRunnable(screen, 1));
            break;
        default:
            screen.startWifiDirectConnection();
            AppGlobals.transitionLocked = false;
            break;
        }
    }
}
