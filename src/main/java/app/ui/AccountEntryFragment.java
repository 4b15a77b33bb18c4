/*
 * Handles the email step of account setup. When the next button is pressed with a non-empty email,
 * the email is saved in shared app state, a progress dialog is shown and an account-existence
 * request is sent through the camera service's web service. The result comes back to this panel
 * through a listener that wraps an action runner holding the email and an IoUtils callback on this
 * panel. The reset button only clears the field, and the keyboard is hidden both on submit and
 * before any panel transition.
 */
package app.ui;

import app.analytics.state.IoUtils;
import app.camera.control.ActionRunner;
import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.camera.control.CompletionCallback;
import app.resources.DialogUtils;
import app.ui.navigation.TransitionPanel;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsNisAccountRequest;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebExistsNisAccountErrorCode;
import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public final class AccountEntryFragment extends TransitionPanel {
	public NklEditText emailField;
	public Button nextButton;
	public View container;

	public AccountEntryFragment(int transition_in) {
		super(transition_in);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		NklEditText editText = emailField;

		if (id == R.id.next_button) {
			AppState.hideKeyboard();
			final String email = editText.getText().toString();

			// An empty field makes the press do nothing: no state change, no dialog and no
			// request.
			if (!email.equals("")) {
				// Saved before the request goes out, because the password step reads
				// AppState.email when it authenticates.
				AppState.email = email;
				DialogUtils.showProgressDialog(
						AppState.resources.getString(R.string.pd_authorizing_for_nis_account),
						AppState.resources.getString(2131820779), AppState.resources.getColor(
								R.color.progress_dialog_blue),
						0xFFFFFFFF, null, null, null
				);
				CameraServiceHolder cameraService = AppState.cameraService;
				// The callback chain is built before the web service is checked because every
				// branch below, the error paths included, needs the listener to deliver a result.
				IoUtils callback_3 = new IoUtils(this, 9);
				ActionRunner actionRunner$checkNISAccountExists = new ActionRunner(cameraService, email, callback_3, 0);

				IWebService webService$webService = cameraService.webService;
				CompletionCallback existsListener = new CompletionCallback(actionRunner$checkNISAccountExists);

				// When no web service is available, or the remote call fails, no existence check is
				// sent: the listener's error path is taken, as a lost connection to the server does.
				if (webService$webService != null) {
					try {
						webService$webService.existsNisAccount(
								new WebClmExistsNisAccountRequest(email),
								existsListener
						);
					} catch (RemoteException exception) {
						AccelerateInterpolator interpolator = AppState.interpolator;
						existsListener.onError(WebExistsNisAccountErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
					}
				} else {
					existsListener.onError(WebExistsNisAccountErrorCode.FAILED_COMMUNICATION_TO_SERVER, null);
				}
			}
		} else if (id == R.id.reset_button) {
			// Only the text is cleared here. The next button's enabled state follows from a mode 0
			// TextChangeWatcher, if one watches this field.
			editText.setText("");
		}
	}

	@Override
	public final void onPrepareTransition() {
		// Hiding the keyboard here keeps it from staying open over the panel that comes next.
		AppState.hideKeyboard();
	}
}
