/*
 * Collects a password during user registration and either passes it straight to the product step
 * or, when the registration bundle marks NIS as available, first sends it to a background service
 * for checking. onCreate reads the registration bundle and account from the launching intent,
 * finishes at once if the bundle is missing, and adapts the layout to the mode. The Next menu item
 * runs onNext, which validates the input locally. In NIS mode, an accepted request shows a
 * progress indicator, and onBackgroundServiceNotify later either moves on or shows an error
 * dialog. Leaving the screen by the home arrow or after an error goes through handleHomeUp, which
 * on first open sends the user to the tutorial.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLAccountInfo;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class NkLUserRegistrationPasswordActivity extends NkLBackgroundServiceNotifyActivity
{

    /**
     * Extras from the previous registration step, read for the NIS and first-open flags and passed
     * on to the product activity. onCreate finishes the activity when this stays null, so the
     * other methods assume it is set.
     */
    private Bundle registrationBundle = null;

    /**
     * Account from the launching intent. Its password is set before moving on, and onNext requires
     * it to be non-null.
     */
    private NkLAccountInfo accountInfo = null;

    // Encoder used to check whether a text contains only ASCII characters.
    private static CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();

    /**
     * Wraps the whole hint in a span at 80% of the normal text size. Call it after any setHint,
     * because a later setHint replaces the span. The hint must be non-null.
     */
    private static void shrinkHintText(TextView textView) {
        CharSequence hintText = textView.getHint();
        SpannableString spannableHintText = new SpannableString(hintText);
        spannableHintText.setSpan(new RelativeSizeSpan(0.8f), 0, hintText.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(spannableHintText);
    }

    /**
     * getBoolean yields false when the key is absent, so a bundle without the flag means non-NIS
     * mode.
     */
    private Boolean isNisAvailable() {
        return registrationBundle.getBoolean("nkl_key_is_nis_available");
    }

    /**
     * On first open, shows a notice whose OK button finishes this screen and starts the tutorial
     * with the first-open flag. Dismissing the dialog with Back leaves this screen open. Otherwise
     * the screen just finishes.
     */
    final void handleHomeUp() {
        if (registrationBundle.getBoolean("nkl_key_is_first_open")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_INFORMATION_REGISTER);
            builder.setPositiveButton(R.string.IDS_COMMON_OK,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            Intent intent = new Intent(getApplicationContext(), NkLTutorialActivity.class);
                            intent.putExtra("nkl_key_is_first_open", true);
                            startActivity(intent);
                        }
                    });
            builder.create();
            builder.show();
        } else {
            finish();
        }
    }

    /**
     * The two wrong-password codes and the already registered ID have their own message. Any
     * other code, including 0, is treated as a server disconnect.
     */
    private void showErrorDialog(final int nErrorCode) {
        String errorMessage;
        switch (nErrorCode){
                case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_PASSWORD:
                case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_IDOR_PASSWORD_NIS:
                    errorMessage = getString(R.string.IDS_ALERT_WRONG_PASSWORD2);
                    break;
                case LSApplicationConst.NKL_CLM_SERVER_ERROR_USER_ID_ALREADY_EXIST:
                    errorMessage = getString(R.string.IDS_ALERT_ID_REGISTERED) + getString(R.string.IDS_ALERT_FINISH_REGISTRATION);
                    break;
               default:
                    errorMessage = getString(R.string.IDS_ALERT_DISCONNECT_SERVER);
                    break;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMessage);
        builder.setPositiveButton(R.string.IDS_COMMON_OK,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Wrong-password errors only close the dialog so the user can retype.
                        // Every other code leaves the screen through handleHomeUp.
                        if (nErrorCode == LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_PASSWORD ||
                            nErrorCode == LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_IDOR_PASSWORD_NIS) {
                            return;
                        }
                        handleHomeUp();
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Check that the text contains only ASCII characters.
     * @param text the text to check
     * @return true if the text contains only ASCII characters.
     */
    public static boolean isPureAscii(String text) {
        // canEncode is false if any character lies outside 7-bit ASCII. For example, "pass1234"
        // gives true and "pässe" gives false.
        return asciiEncoder.canEncode(text);
    }

    /**
     * Finishing first keeps this screen out of the back stack. The account passed on already
     * carries the password set by onNext.
     */
    private void goToProductActivity() {
        finish();
        Intent intent = new Intent(this, NkLUserRegistrationProductActivity.class);
        intent.putExtra("nkl_key_registration_bundle", registrationBundle);
        intent.putExtra("nkl_key_account", accountInfo);
        startActivity(intent);
    }

    @Override
    public void onBackgroundServiceNotify(int requestId, int requestType,
                                          final int errorCode, Object result) {
        super.onBackgroundServiceNotify(requestId, requestType, errorCode, result);

        // Only the NIS password check result is handled here. requestType 0 means success;
        // any other value shows a dialog chosen by errorCode.
        if (requestId == LSApplicationConst.NKL_SERVICE_RES_NIS_CHECK_PASSWORD_NISUSER) {
            // This runs before the branch, so it applies to both success and failure.
            setTotalProgress(101);

            if (requestType == 0) {
                goToProductActivity();

            } else {
                showErrorDialog(errorCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_user_registration_password);

        Intent intent = getIntent();
        if (intent != null) {
            registrationBundle = intent.getBundleExtra("nkl_key_registration_bundle");
            accountInfo = (NkLAccountInfo)intent.getSerializableExtra("nkl_key_account");
        }

        if (registrationBundle == null) {
            finish();
            return;
        }

        Boolean isNisAvailable = isNisAvailable();

        // editText is the confirmation field and editText2 the main password field. NIS mode hides
        // the confirmation field and keeps the forgot-password link. Non-NIS mode hides the link
        // and replaces the password hint.
        TextView textView = (TextView) findViewById(R.id.textView_userRegistrationSetPassword);
        TextView textViewRequest = (TextView) findViewById(R.id.textView_userRegistrationRequestPassword);
        TextView textViewForget = (TextView) findViewById(R.id.textView_userRegistrationForgotPassword);
        EditText editText = (EditText) findViewById(R.id.editText_userRegistrationConfirmPassword);
        EditText editText2 = (EditText) findViewById(R.id.editText_userRegistrationPassword);
        if (isNisAvailable) {
            setTitle(R.string.IDS_UI_UR32_TITLE);
            textView.setText(R.string.IDS_UI_UR32_NIS_PASSWORD);
            textViewRequest.setText(R.string.IDS_UI_UR32_CONFIRM_NIS_PASSWORD);
            editText.setVisibility(View.GONE);
        } else {
            textViewForget.setVisibility(View.GONE);
            editText2.setHint(R.string.IDS_UI_UR31_PASSWORD_DESC2);
        }

        {
            // underline the heading text
            String myText = textView.getText().toString();
            Spannable mySpannable = Spannable.Factory.getInstance().newSpannable(myText);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            mySpannable.setSpan(underlineSpan, 0, myText.length(),mySpannable.getSpanFlags(underlineSpan));
            textView.setText(mySpannable, TextView.BufferType.SPANNABLE);
        }

        // The hints are shrunk after the setHint call above so that the replacement hint also gets
        // the smaller size. The confirmation hint is only touched when that field is visible.
        editText = (EditText) findViewById(R.id.editText_userRegistrationPassword);
        shrinkHintText(editText);
        if (!isNisAvailable) {
            editText = (EditText) findViewById(R.id.editText_userRegistrationConfirmPassword);
            shrinkHintText(editText);
        }

        ActionBar ab;
        ab = this.getActionBar();
        // getActionBar returns null when the theme has no action bar. In that case there is no
        // home arrow and no home-up path.
        if( null != ab )
        {
            ab.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nkl_user_registration_password, menu);
        return true;
    }

    /**
     * In NIS mode confirmation equals password, so the match test always passes and the minimum
     * length is 4. Otherwise both fields must match and the minimum is 8. Commas and single quotes
     * are rejected in both modes. For example, "abcd123" passes in NIS mode but fails the length
     * check in non-NIS mode with message 3.
     */
    public void onNext() {
        EditText editText = (EditText) findViewById(R.id.editText_userRegistrationPassword);
        String password = editText.getText().toString();
        String confirmation = password;

        int minPasswordLen = 4;
        int wrongPasswordMessageId = R.string.IDS_ALERT_WRONG_PASSWORD1;
        Boolean isNisAvailable = isNisAvailable();
        Boolean isSamePassword = true;
        if (!isNisAvailable) {
            editText = (EditText) findViewById(R.id.editText_userRegistrationConfirmPassword);
            confirmation = editText.getText().toString();
            isSamePassword = password.equals(confirmation);
            minPasswordLen = 8;
            wrongPasswordMessageId = R.string.IDS_ALERT_WRONG_PASSWORD3;
        }

        if (!isSamePassword || (password.length() < minPasswordLen)
                || (password.indexOf(',') != -1) || password.indexOf('\'') != -1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(wrongPasswordMessageId);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, null);
            builder.create();
            builder.show();
        } else {
            if (isNisAvailable) {
                Boolean isSuccess = false;
                // If app is null, the remote call throws, or the request is refused, isSuccess
                // stays false. showErrorDialog(0) then shows the disconnect message and leaves via
                // handleHomeUp.
                if (null != app) {
                    try {
                        int requestId = app.reqNisCheckPasswordNisUser(accountInfo.getNikonID(), password);
                        // Only an accepted request counts. The password is stored only then, and
                        // the result arrives later in onBackgroundServiceNotify as the NIS
                        // password check result.
                        if (requestId == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                            isSuccess = true;
                            accountInfo.setPassword(password);
                        }
                    } catch (RemoteException e) {
                        NkLExceptionUtil.log("NkLUserRegistrationPass", e);
                    }
                }

                if (isSuccess) {
                    // The progress stays up until onBackgroundServiceNotify handles the check
                    // result.
                    showCancelableProgress(-1);
                } else {
                    showErrorDialog(0);
                }
            } else {
                // Non-NIS mode has no server check, so the validated password is stored and the
                // user moves on at once.
                accountInfo.setPassword(password);
                goToProductActivity();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_common_next:
                onNext();
                return true;
            // This is the up arrow that onCreate enables when an action bar exists.
            case android.R.id.home:
                handleHomeUp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is kept on while the activity is visible. onStop clears this.
        setKeepScreenOn(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setKeepScreenOn(false);
    }

    /**
     * Opens the forgotten-password page in whatever app handles a VIEW intent for the URI. The
     * link is visible only in NIS mode.
     */
    public void textViewForgetPassword_onClick(View view) {
        Uri uri = Uri.parse("https://www.photo-cloud.example/conf/reminder/public/ForgetPassword.do");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
