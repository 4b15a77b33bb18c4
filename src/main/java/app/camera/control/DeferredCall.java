/*
 * Runnable that calls perform on its ActionRunner: with 0 when mode is 0 and with 2 for any other
 * mode, so FirmwareInfoListener's mode 1 becomes perform(2).
 */
package app.camera.control;

public final class DeferredCall implements Runnable {
    public final int mode;
    public final ActionRunner target;

    public DeferredCall(ActionRunner target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                target.perform(0);
                return;
            default:
                target.perform(2);
                return;
        }
    }
}
