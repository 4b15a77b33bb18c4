package app.wifi;

import android.os.Bundle;

/**
 * Receives the actions reported by an {@link ActionTask}.
 */
public interface ActionCallback {

    /**
     * Invoked when a task starts an action or has finished.
     *
     * @param type the action type
     * @param bundle the task's result bundle
     */
    public void onActionFinished(ActionType type, Bundle bundle);
}
