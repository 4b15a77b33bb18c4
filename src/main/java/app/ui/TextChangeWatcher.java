/*
 * Keeps a panel's next or submit button enabled only while its fields hold enough text; mode picks
 * the panel, 0 for AccountEntryFragment and any other value for PasswordPageFragment. Only
 * afterTextChanged acts, while the other callbacks and the private helpers do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.navigation.TransitionPanel;

public final class TextChangeWatcher implements TextWatcher {
	public final int mode;
	public final TransitionPanel target;

	public TextChangeWatcher(TransitionPanel fragment, int mode) {
		this.mode = mode;
		this.target = fragment;
	}

	private void onTextChangeStart(int i, int oldCount, int newCount, CharSequence sequence) {
	}

	private void onTextChangeCount(int i, int newCount, int count, CharSequence sequence) {

	}

	private void onTextChangeBefore(int i, int i2, int i3, CharSequence sequence) {

	}

	private void onTextChangeAfter(int i, int i2, int i3, CharSequence sequence) {

	}

	@Override
	public final void afterTextChanged(Editable editable) {
		switch (mode) {
			case 0:
				// If target is a different panel type, this cast throws ClassCastException.
				AccountEntryFragment accountController = (AccountEntryFragment) target;
				// Any email of at least one character enables the button.
				accountController.nextButton.setEnabled(accountController.emailField.getText().length() > 0);
				break;
			default:
				PasswordPageFragment passwordController = (PasswordPageFragment) target;

				if (passwordController.useNis) {
					// A password of 7 characters keeps the button disabled and 8 enables it. Only
					// the length is checked here, and the password step checks equality when the
					// button is pressed.
					passwordController.submitButton.setEnabled(passwordController.nisPasswordField.getText().length() >= 8);
				} else {
					passwordController.submitButton.setEnabled(
							(passwordController.passwordField.getText().length() >= 8) && (passwordController.confirmField.getText().length() >= 8)
					);
				}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		int mode = this.mode;
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
		int mode = this.mode;
	}
}
