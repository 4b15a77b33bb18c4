/*
 * A panel that reacts only to the next button, dispatching an ActionRunnable built with 5; clicks
 * on any other view are ignored.
 */
package app.ui;

import app.camera.control.AppState;
import app.wifi.ActionRunnable;

import android.view.View;

import app.ui.navigation.TransitionPanel;

public final class NextClickListener extends TransitionPanel {
	public NextClickListener(int transition_in) {
		super(transition_in);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.next_button) {
			AppState.dispatch(new ActionRunnable(5));
		}
	}
}
