package app.tasks;

import app.camera.control.AppGlobals;
import app.ui.navigation.TransitionPanel;

/**
 * Runs one of two steps on the screen held by a TransitionHandler. Kind 0 finishes hiding,
 * refreshing the current transition panel first if a hide was pending. Any other kind marks the
 * screen visible and enables its close button again.
 */
public final class HideProgressTask implements Runnable {

    public final int kind;

    public final TransitionScreen.TransitionHandler task;

    public HideProgressTask(TransitionScreen.TransitionHandler task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
              TransitionScreen screen = this.task.screen;
              // The pending flag is cleared before the refresh, so each pending hide triggers at
              // most one refresh.
              if (screen.pendingHide) {
                  screen.pendingHide = false;
                  TransitionPanel transitionPanel = AppGlobals.currentTransition;
                  if (transitionPanel != null) {
                      transitionPanel.refresh(true);
                  }
              }
              // Runs whether or not a hide was pending.
              screen.finishHiding();
              return;

           default:
             TransitionScreen screen2 = this.task.screen;
             screen2.visible = true;
             screen2.closeButton.setEnabled(true);
             return;
        }
    }
}
