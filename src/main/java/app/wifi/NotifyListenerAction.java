/*
 * When invoked with an ActionCallback, forwards the manager's current action type and the stored
 * bundle to it; the type is read at invoke time, not at construction.
 */
package app.wifi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;

public final class NotifyListenerAction implements Function1 {
	public final WifiStationActionManager manager;
	public final Bundle actionBundle;

	public NotifyListenerAction(WifiStationActionManager manager, Bundle actionBundle) {
		this.manager = manager;
		this.actionBundle = actionBundle;
	}

	@Override
	public final Object invoke(Object obj) {
		((ActionCallback) obj).onActionFinished(this.manager.currentActionType, this.actionBundle);
		return Unit.INSTANCE;
	}
}
