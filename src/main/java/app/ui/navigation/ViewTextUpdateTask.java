/*
 * Carries a string to a MessageDialogView so it can be applied later as a Runnable: kind 0 sets
 * the title, 1 sets the body text, and any other kind sets the title with an icon.
 */
package app.ui.navigation;

public final class ViewTextUpdateTask implements Runnable {

    public final int kind;
    public final MessageDialogView view;
    public final String text;

    public ViewTextUpdateTask(MessageDialogView view, String text, int kind) {
        this.kind = kind;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.setTitle(text);
                break;
            case 1:
                view.setText(text);
                break;
            default:
                view.setTitleWithIcon(text);
                break;
        }
    }
}
