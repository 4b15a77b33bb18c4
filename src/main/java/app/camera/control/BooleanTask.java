/*
 * Runnable that applies a stored flag to one of two global UI states: kind 0 sets the busy state
 * and any other kind sets the loading indicator's visibility.
 */
package app.camera.control;

public final class BooleanTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public BooleanTask(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AppGlobals.setBusy(this.flag);
                return;
            }
            default: {
                AppGlobals.setLoadingVisible(this.flag);
                return;
            }
        }
    }
}
