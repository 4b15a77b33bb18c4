/*
 * A sliding panel with one switch and three choice rows. The switch is stored as the preferences'
 * checked flag and shows or hides the label and all rows. Each row maps to a stored count of 3, 5
 * or 10, which is written to shared preferences when tapped. On attach, the panel reflects the
 * saved values. While attached, it listens for global layout passes and updates portrait mode from
 * the screen size.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.AppPreferences;
import app.ui.navigation.TransitionPanel;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

public final class MovieSettingsView extends TransitionPanel implements ViewTreeObserver.OnGlobalLayoutListener {
	public Switch toggleSwitch;
	public TextView label;

	public View row1;
	public ImageView option1Icon;
	public View row2;
	public ImageView option2Icon;
	public View row3;
	public ImageView option3Icon;

	public MovieSettingsView(int layoutId) {
		super(layoutId);
	}

	/**
	 * Exactly one icon is visible for options 0, 1 and 2 (first, second, third row); any other
	 * value hides all three.
	 */
	private void setSelect(int option) {
		option1Icon.setVisibility(AppState.toVisibility(option == 0));
		option2Icon.setVisibility(AppState.toVisibility(option == 1));
		option3Icon.setVisibility(AppState.toVisibility(option == 2));
	}

	@Override
	public void onAttached() {
		getViewTreeObserver().addOnGlobalLayoutListener(this);

		boolean enabled = AppState.preferences.checkedFlag;
		// The switch takes the saved flag, and updateVisibility then reads the switch, so the rows
		// follow the stored value.
		setSwitchCheckedSilently(toggleSwitch, enabled);

		int count = AppState.preferences.launchCount;
		// Maps the stored count back to a row: 5 gives 1, 10 gives 2, and anything else, including
		// 3 or an unset value, gives 0.
		setSelect(count == 5 ? 1 : count == 10 ? 2 : 0);

		updateVisibility();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean enabled) {
		// Only the switch with this id updates the preference; any other button returns before
		// updateVisibility runs.
		if (button.getId() == R.id.swt_hidden_files)
			AppState.preferences.setChecked(enabled);
		else
			return;
		updateVisibility();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		int selected = 0;
		switch (id) {
			case R.id.lytCount1: selected = 0; break;
			case R.id.lytCount2: selected = 1; break;
			case R.id.lytCount3: selected = 2; break;
			default: return;
		}
		// This is the inverse of the onAttached mapping. Row 0 stores 3, row 1 stores 5, and row 2
		// stores 10. For example, tapping lytCount3 stores 10, which onAttached maps back to row
		// 2.
		int count = selected == 1 ? 5 : selected == 2 ? 10 : 3;
		AppPreferences appPrefs = AppState.preferences;
		appPrefs.launchCount = count;
		// The in-memory field and the persisted "19" entry are both updated. apply writes the
		// entry asynchronously.
		SharedPreferences.Editor editor = appPrefs.prefs.edit();
		editor.putInt("19", count);
		editor.apply();
		setSelect(selected);
		animateOut(true);
	}

	@Override
	public void onGlobalLayout() {
		// The screen counts as portrait only when width is strictly less than height; a square
		// screen counts as landscape.
		Point screenSize = AppState.screenSize;
		AppState.setPortraitMode(screenSize.x < screenSize.y);
	}

	@Override
	public void onDetached() {
		// Unregistering mirrors the registration in onAttached, so layout callbacks stop once the
		// panel is detached.
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	public void updateVisibility() {
		boolean checked = toggleSwitch.isChecked();
		// Visibility follows the switch's current state. GONE removes the label and rows from
		// layout rather than leaving blank space.
		int visiblity = checked ? View.VISIBLE : View.GONE;
		label.setVisibility(visiblity);
		row1.setVisibility(visiblity);
		row2.setVisibility(visiblity);
		row3.setVisibility(visiblity);
	}
}
