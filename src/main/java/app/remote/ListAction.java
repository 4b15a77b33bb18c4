/*
 * These are the callbacks the remote settings view model uses to reach the screen.
 */
package app.remote;

/**
 * Screen-side actions of the remote info list: the camera's status changed, or it disconnected.
 */
public interface ListAction {
    void showStatusChange();

    void showDisconnected();
}
