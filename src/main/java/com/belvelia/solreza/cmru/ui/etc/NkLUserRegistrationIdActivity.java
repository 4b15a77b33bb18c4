/*
 * Collects an e-mail address and checks it with a background service in two steps before moving on
 * to the password screen. onNext checks the address format and asks the service whether the
 * address is already a CLM account; the answer arrives later in onBackgroundServiceNotify. An
 * address that is not yet registered triggers a second, NIS check, and a positive NIS answer
 * passes the registration bundle, now marked with NIS availability, and the account info to
 * NkLUserRegistrationPasswordActivity. The progress shown in onNext stays up until an answer or a
 * refused request ends it with setTotalProgress(101).
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceConfirmExistingClm;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceConfirmExistingNis;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLAccountInfo;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * メールアドレス登録画面クラス
 */
public class NkLUserRegistrationIdActivity extends NkLBackgroundServiceNotifyActivity {

    /**
     * Carried from screen to screen; onBackgroundServiceNotify adds the NIS-availability flag to
     * it before passing it on.
     */
    private Bundle                      registrationBundle;
    /**
     * Receives the entered address in onNext and is passed on to the password screen together with
     * the bundle.
     */
    private NkLAccountInfo              accountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_user_registration_id);
        // タイトルに下線
        TextView titleTextView = (TextView)findViewById(R.id.textView_registerMail);
        String titleStr = titleTextView.getText().toString();
        Spannable titleSp = Spannable.Factory.getInstance().newSpannable(titleStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        titleSp.setSpan(underlineSpan, 0, titleStr.length(), titleSp.getSpanFlags(underlineSpan));
        titleTextView.setText(titleSp, TextView.BufferType.SPANNABLE);
        // インテントからデータを取得
        final Intent intent = getIntent();
        if (intent != null) {
            registrationBundle = intent.getBundleExtra(NkLUserRegistrationConst.NKL_KEY_REGISTRATION_BUNDLE);
            accountInfo = (NkLAccountInfo) intent.getSerializableExtra(NkLUserRegistrationConst.NKL_KEY_ACCOUNT);
            // A missing account extra gives a fresh NkLAccountInfo, so onNext has an object to
            // store the address in.
            if (accountInfo == null) {
                accountInfo = new NkLAccountInfo();
            }
        }
        // アクションバーの有効化
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // The home button comes back as android.R.id.home in onOptionsItemSelected and leads
            // to showTutorialOrFinish.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_nkl_user_registration_id, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_common_send) {
            onNext();
            return true;
        } else if (id == android.R.id.home) {
            showTutorialOrFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the check for the typed address. A null address, or one that fails
     * Patterns.EMAIL_ADDRESS (for example text with no at sign), shows the wrong-address dialog
     * and sends no request. A well-formed address sends the CLM request, and its answer is handled
     * in onBackgroundServiceNotify.
     */
    public void onNext() {
        CharSequence mailAddress = getMailAddressText();
        if (mailAddress != null && isValidEmail(mailAddress)) {
            String mailAddressStr = mailAddress.toString();
            // True only when the request was accepted; false also when the service is
            // not bound or the call throws.
            if (isExistingClm(mailAddressStr)) {
                // The address is stored before the answer arrives, so the account passed to the
                // password screen already holds it.
                accountInfo.setNikonID(mailAddressStr);
                showCancelableProgress(-1);
            } else {
                // A refused or failed request is reported through showErrorForCode with code 0.
                showErrorForCode(0);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_WRONG_EMAIL);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK only sets RESULT_OK; the screen stays open so the address can be
                    // corrected.
                    setResult(RESULT_OK);
                }
            });
            builder.create();
            builder.show();
        }
    }



    /**
     * Returns the address field's text as typed; it can be empty, and empty text fails
     * isValidEmail.
     */
    private CharSequence getMailAddressText() {
        final TextView text = (TextView)findViewById(R.id.editText_mailAddress);
        return text.getText();
    }


    /**
     * A wrong address: the dialog stays on this screen. Every other code closes or goes to
     * the tutorial after OK.
     */
    private void showErrorForCode(int code) {
        // The already-taken case joins two strings into one message, and any code not named here
        // gets the disconnect message.
        String message;
        switch(code) {
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_EMAIL_ADDRESS:
                message = getString(R.string.IDS_ALERT_WRONG_EMAIL);
                break;
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_EMAIL_ALREADY_TAKEN:
                message = getString(R.string.IDS_ALERT_ID_REGISTERED)
                        + getString(R.string.IDS_ALERT_FINISH_REGISTRATION);
                break;
            default:
                message = getString(R.string.IDS_ALERT_DISCONNECT_SERVER);
                break;
        }
        showMessageDialog(message, code != LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_EMAIL_ADDRESS);
    }

    /**
     * Leaves registration. On a first launch it first shows an information dialog, and after OK it
     * closes this screen and opens the tutorial with the first-launch flag; otherwise it just
     * closes.
     */
    final void showTutorialOrFinish() {
        if (registrationBundle.getBoolean(NkLUserRegistrationConst.NKL_KEY_IS_FIRST_OPEN)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_INFORMATION_REGISTER);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    // Inside the listener, this refers to the listener rather than a Context, so
                    // the application context builds the intent.
                    final Intent i = new Intent(getApplicationContext(), NkLTutorialActivity.class);
                    i.putExtra(NkLUserRegistrationConst.NKL_KEY_IS_FIRST_OPEN, true);
                    startActivity(i);
                }
            });
            builder.create();
            builder.show();
        } else {
            finish();
        }
    }

    /**
     * Shows a message with an OK button; cancelFinish decides whether OK leaves registration
     * through showTutorialOrFinish or only dismisses the dialog.
     */
    private void showMessageDialog(String message, final boolean cancelFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelFinish) {
                    showTutorialOrFinish();
                }
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Returns false when no service is bound, when the service returns anything other than
     * NKL_SERVICE_REQUEST_SUCCESS, or when the call throws a RemoteException, which is logged.
     */
    private boolean isExistingNis(String mailAddress) {
        boolean res = false;
        if (backgroundService != null) {
            try {
                int returnCode = backgroundService.reqNisConfirmExistingNis(mailAddress);
                // Success means only that the request was accepted; the answer comes through
                // NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_NIS.
                if (returnCode == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    res = true;
                }
            } catch (RemoteException exception) {
                NkLExceptionUtil.log("UserRegistrationId", exception, "reqNisConfirmExistingNis:");
            }
        }
        return res;
    }

    /**
     * Works the same way as isExistingNis; the CLM answer arrives as
     * NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_CLM.
     */
    private boolean isExistingClm(String mailAddress) {
        boolean res = false;
        if (backgroundService != null) {
            try {
                int returnCode = backgroundService.reqNisConfirmExistingClm(mailAddress);
                if (returnCode == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                    res = true;
                }
            } catch (RemoteException exception) {
                NkLExceptionUtil.log("UserRegistrationId", exception, "reqNisConfirmExistingClm:");
            }
        }
        return res;
    }

    /**
     * Null, and any text that does not fully match Android's EMAIL_ADDRESS pattern, returns false;
     * the method is static and uses no activity state.
     */
    public static boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onBackgroundServiceNotify(final int type, final int commandRet
            , final int errorCode, final Object data) {
        // The base class handles every notification type before this switch runs.
        super.onBackgroundServiceNotify(type, commandRet, errorCode, data);
        switch(type) {
            case LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_NIS:
                NkLNISServiceConfirmExistingNis nisServiceConfirmExistingNis =
                        (NkLNISServiceConfirmExistingNis) data;
                // Counts as success only when commandRet is 0, the result is not null and getIsOk
                // is true; anything else goes to the error branch with the service's errorCode.
                final boolean isNis = (commandRet == 0
                        && nisServiceConfirmExistingNis != null
                        && nisServiceConfirmExistingNis.getIsOk());

                if (isNis) {
                    // 101 ends the progress shown in onNext; every branch that ends the check uses
                    // the same value.
                    setTotalProgress(101);
                    // finish comes before startActivity, so this screen is removed and the
                    // password screen takes its place.
                    finish();
                    final Intent i = new Intent(NkLUserRegistrationIdActivity.this, NkLUserRegistrationPasswordActivity.class);
                    // The flag is written into the same bundle object that is then sent on, so
                    // later screens see it together with the earlier entries.
                    registrationBundle.putBoolean(NkLUserRegistrationConst.NKL_KEY_IS_NIS_AVAILABLE
                            , nisServiceConfirmExistingNis.IsExistedNis());
                    i.putExtra(NkLUserRegistrationConst.NKL_KEY_REGISTRATION_BUNDLE, registrationBundle);
                    i.putExtra(NkLUserRegistrationConst.NKL_KEY_ACCOUNT, accountInfo);
                    startActivity(i);
                } else {
                    setTotalProgress(101);
                    showErrorForCode(errorCode);
                }
                break;
            case LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_CLM:
                NkLNISServiceConfirmExistingClm confirmExistingClm =
                        (NkLNISServiceConfirmExistingClm) data;
                final boolean isClm = (commandRet == 0
                        && confirmExistingClm != null
                        && confirmExistingClm.getIsOk());

                if (isClm) {
                    // An address that already has a CLM account ends with the registered message,
                    // and after OK registration is left through showTutorialOrFinish.
                    if (confirmExistingClm.IsExistedClm()) {
                        setTotalProgress(101);
                        showMessageDialog(getString(R.string.IDS_ALERT_ID_REGISTERED)
                                + getString(R.string.IDS_ALERT_FINISH_REGISTRATION), true);
                    } else {
                        CharSequence mailAddress = getMailAddressText();
                        // The field is read again to get the address for the NIS request; a null
                        // field text passes null to isExistingNis.
                        String mailAddressStr = mailAddress == null ? null : mailAddress.toString();
                        // When the NIS request is accepted, the progress stays on until its answer
                        // arrives.
                        if (!isExistingNis(mailAddressStr)) {
                            setTotalProgress(101);
                            showErrorForCode(0);
                        }
                    }
                } else {
                    setTotalProgress(101);
                    showErrorForCode(errorCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setKeepScreenOn(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setKeepScreenOn(false);
    }
}
