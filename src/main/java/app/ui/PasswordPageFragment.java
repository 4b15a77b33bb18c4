/*
 * Handles the password step in one of two modes, chosen by useNis. Without it, the password and
 * its confirmation must be non-empty and equal; the password is then saved in AppState and a
 * SubmitAction is dispatched, while a mismatch shows an error message. With it, a non-empty
 * password is saved, a login progress is shown, and an authentication request carrying
 * AppState.email and the password goes through the camera service's web service. The result
 * reaches this panel through a listener that wraps an IoUtils callback. The other buttons clear a
 * single field, or open a support page that depends on the mode.
 */
package app.ui;

import app.analytics.state.IoUtils;
import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.camera.control.ToolbarPage;
import app.resources.SupportLinks;
import app.sharedstate.SubmitAction;
import app.ui.navigation.TransitionPanel;

import android.animation.ValueAnimator;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmAuthenticateNisRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebAuthenticateNisErrorCode;
import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public final class PasswordPageFragment extends TransitionPanel {
	public boolean useNis;
	public Button submitButton;
	public View primaryPanel;
	public NklEditText passwordField;
	public NklEditText confirmField;
	public NklEditText nisPasswordField;
	public View secondaryPanel;
	public ValueAnimator slideAnimator;

	public PasswordPageFragment(int transition) {
		super(transition);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.next_button) {
			AppState.hideKeyboard();

			if (!useNis) {
				final String password = passwordField.getText().toString();
				final String confirm = confirmField.getText().toString();

				// Either field empty ends the handler silently, with no message shown.
				if (password.equals("") || confirm.equals("")) {
					return;
				}

				// For example, "abcdefgh" against "abcdefgi" shows the message and stores nothing,
				// so the user stays on this page.
				if (!password.equals(confirm)) {
					AppState.showMessage(AppState.resources.getString(R.string.nkl_2010_1995_e));
				} else {
					AppState.password = password;
					AppState.dispatch(new SubmitAction(2));
				}
			} else {
				String password = nisPasswordField.getText().toString();

				// In NIS mode there is only the one field, so no confirmation is compared.
				if (!password.equals("")) {
					AppState.password = password;
					AppState.showProgress(AppState.resources.getString(R.string.content_login), null);
					CameraServiceHolder cameraService = AppState.cameraService;
					String email = AppState.email;
					IoUtils action$authorizeAccountAuth = new IoUtils(this, 10);

					IWebService webService = cameraService.webService;

					// When there is no web service, no request is sent and no listener is called.
					if (webService != null) {
						ToolbarPage authenticateListener = new ToolbarPage(action$authorizeAccountAuth);
						try {
							WebClmAuthenticateNisRequest nisRequest = new WebClmAuthenticateNisRequest(email, password);
							webService.authenticateNis(nisRequest, authenticateListener);
						} catch (RemoteException intent) {
							AccelerateInterpolator interpolator = AppState.interpolator;
							// A failed remote call takes the listener's error path, as a lost
							// connection to the server does.
							authenticateListener.onError(WebAuthenticateNisErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
						}
					}
				}
			}
		} else if (v.getId() == 2131230981) {
			// The same link opens the forgotten-password page in NIS mode and the password-reset
			// page otherwise.
			if (useNis) {
				AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.ForgetPasswordPage.INSTANCE));
			} else {
				AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.PasswordResetPage.INSTANCE));
			}
		} else if (v.getId() == R.id.password_reset_button) {
			passwordField.setText("");
		} else if (v.getId() == R.id.confirm_reset_button) {
			confirmField.setText("");
		} else if (v.getId() == R.id.nis_password_reset_button) {
			nisPasswordField.setText("");
		}
	}

	@Override
	public final void onPrepareTransition() {
		// Hiding the keyboard here keeps it from staying open over the next panel.
		AppState.hideKeyboard();
	}
}
