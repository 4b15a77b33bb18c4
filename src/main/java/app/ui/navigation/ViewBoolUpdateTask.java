/*
 * Carries a boolean to a MessageDialogView so it can be applied later as a Runnable: kind 0 sets
 * the preloader's visibility, and any other kind sets whether OK is enabled.
 */
package app.ui.navigation;

// Runnableでオブジェクトを引数を渡す
public final class ViewBoolUpdateTask implements Runnable {

    public final int kind;
    public final MessageDialogView view;
    public final boolean value;

    public ViewBoolUpdateTask(MessageDialogView view, boolean value, int kind) {
        this.kind = kind;
        this.view = view;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.setPreloaderVisible(value);
                break;
            default:
                view.setOkEnabled(value);
                break;
        }
    }
}
