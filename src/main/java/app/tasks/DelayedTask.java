/*
 * Drives a TransitionScreen from posted tasks: kind 0 redraws it, kind 1 waits for the app to be
 * ready and then starts a repeating timer, kind 2 is one tick of that timer, and other kinds
 * finish the transition.
 */
package app.tasks;

import app.camera.control.AppState;

public final class DelayedTask implements Runnable {

    public final int kind;

    public final TransitionScreen target;

    public DelayedTask(TransitionScreen transitionScreen, int kind) {
        this.kind = kind;
        this.target = transitionScreen;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.refreshView();
                return;
            case 1:
                TransitionScreen targetScreen = this.target;
                targetScreen.getClass();
                // While not ready, the task reposts itself and retries until isReady returns true.
                if (!AppState.isReady()) {
                    AppState.postTask(new DelayedTask(targetScreen, 1));
                } else {
                    targetScreen.refreshView();
                    targetScreen.timerRunning = true;
                    targetScreen.startTimer();
                    // Each tick schedules the next with a delay of 5000; clearing timerRunning
                    // ends the chain at the next tick.
                    AppState.postDelayed(new DelayedTask(targetScreen, 2), 5000, 1005);
                }
                return;
            case 2:
                TransitionScreen screen = this.target;
                // A tick that finds timerRunning false neither restarts the timer nor reschedules.
                if (screen.timerRunning) {
                    screen.startTimer();
                    AppState.postDelayed(new DelayedTask(screen, 2), 5000, 1005);
                }
                return;
            default:
                TransitionScreen.finishTransition(this.target);
                return;
        }
    }
}
