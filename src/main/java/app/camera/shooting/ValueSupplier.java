/*
 * Callable that runs one of the shooting screen's selection update methods, chosen by callCode,
 * and returns its result.
 */
package app.camera.shooting;

import java.util.concurrent.Callable;

public final class ValueSupplier implements Callable {
    public final int callCode;
    public final ShootingScreen screen;

    public ValueSupplier(ShootingScreen screen, int callCode) {
	this.callCode = callCode;
	this.screen = screen;
    }

    @Override
    public Object call() {
	switch (callCode) {
	    case 0: return screen.updateApertureSelection();
	    case 1: return screen.updateShutterSpeedSelection();
	    case 2: return screen.updateIsoSelection();
	    case 3: return screen.updateWbSelection();
	    // All codes other than 0 to 3 select the speed update.
	    default: return screen.updateSpeedSelection();
	}
    }
}
