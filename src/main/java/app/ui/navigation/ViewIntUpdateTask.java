/*
 * Carries an int to a MessageDialogView so it can be applied later as a Runnable: kind 0 sets the
 * progress rate, and any other kind sets the icon from the value.
 */
package app.ui.navigation;

public final class ViewIntUpdateTask implements Runnable {

    public final int kind;
    public final MessageDialogView view;
    public final int value;

    public ViewIntUpdateTask(MessageDialogView view, int value, int kind) {
        this.kind = kind;
        this.view = view;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.setProgressRate(value);
                break;
            default:
                view.setIcon(value);
                break;
        }
    }
}
