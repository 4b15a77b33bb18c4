/*
 * Drives a GalneLioActivity through steps posted on the AppState queue: 0 updates a button, 1
 * stops listening, 2 starts a repeating cycle, 3 repeats it, and any other step pushes the next
 * photo.
 */
package app.camera.control;

import app.galnelio.GalneLioActivity;

public final class TransitionTask implements Runnable {
    public final GalneLioActivity presenter;
    public final int step;

    public TransitionTask(GalneLioActivity galneLioActivity, int n) {
        this.step = n;
        this.presenter = galneLioActivity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            default: {
                GalneLioActivity.pushNextPhoto(this.presenter);
                return;
            }
            case 3: {
                GalneLioActivity activity = this.presenter;
                // The cycle ends once listening is false; until then each run posts step 4 at once
                // and schedules itself 6000 ms later, so the next photo is pushed about every 6
                // seconds.
                if (!activity.listening) return;
                AppState.postNow(new TransitionTask(activity, 4));
                AppState.postDelayed(new TransitionTask(activity, 3), 6000, 1004);
                return;
            }
            case 2: {
                GalneLioActivity activity = this.presenter;
                if (!AppState.isReady()) {
                    // Until AppState reports ready, step 2 posts itself again as idle work instead
                    // of starting the cycle.
                    AppState.postIdle(new TransitionTask(activity, 2));
                    return;
                }
                activity.stopListening();
                activity.listening = true;
                AppState.postNow(new TransitionTask(activity, 4));
                AppState.postDelayed(new TransitionTask(activity, 3), 6000, 1004);
                return;
            }
            case 1: {
                this.presenter.stopListening();
                return;
            }
            case 0: 
        }
        this.presenter.updateMyptButton();
    }
}
