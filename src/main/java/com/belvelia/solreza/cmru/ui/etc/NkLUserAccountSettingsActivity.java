/*
 * On start, decides whether to show account settings or send the user to the use-policy flow. With
 * no stored account ID, it goes straight to NkLUsePolicyActivity. Otherwise it asks the background
 * service whether that account exists and waits for the answer in onBackgroundServiceNotify. An
 * existing account gets a two-row menu whose rows open an external browser, and a missing one is
 * routed to the use-policy flow. A failed request or result shows a dialog that closes the
 * activity.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceConfirmExistingClm;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLAccountInfo;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

public class NkLUserAccountSettingsActivity extends NkLBackgroundServiceNotifyActivity implements View.OnClickListener {
    /**
     * These are parallel arrays in which row i's layout id pairs with label i. The loop in
     * onBackgroundServiceNotify assumes exactly two entries.
     */
    private static final int[] layoutIds = new int[] { R.id.layoutItem_userRegistrationSetting_signUpInfo, R.id.layoutItem_userRegistrationSetting_deleteUser };
    private static final int[] labelIds = new int[] { R.string.IDS_UI_UR1_CONFIRM_SIGN_UP_INFO, R.string.IDS_UI_UR1_DELETE_USER };
    private Boolean isFirstOpen = Boolean.valueOf(false);
    /**
     * Lets NkLAccountInfo read and write its values through this activity's string settings.
     */
    private NkLAccountInfo.NkLAccountArchive accountArchive = new NkLAccountInfo.NkLAccountArchive() {
        public String loadString(String key) {
            return NkLUserAccountSettingsActivity.this.getStringSetting(key);
        }

        public void saveString(String key, String value) {
            NkLUserAccountSettingsActivity.this.saveStringPref(key, value);
        }
    };

    public void onBackgroundServiceNotify(int handleResult, int arg1, int arg2, Object arg3) {
        super.onBackgroundServiceNotify(handleResult, arg1, arg2, arg3);
        switch (handleResult) {
            case LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_CLM:
                NkLNISServiceConfirmExistingClm existObjecet = (NkLNISServiceConfirmExistingClm)arg3;
                // Success needs both a zero arg1 and an OK result object. Anything else shows the
                // disconnect dialog, which finishes the activity.
                if (arg1 == 0 && existObjecet.getIsOk()) {
                    if (existObjecet.IsExistedClm()) {
                        // The layout is set only here, after the account is confirmed to exist.
                        // onCreate never sets a content view.
                        this.setContentView(R.layout.activity_user_account_settings);
                        // Each row that is found gets its label in the inner text1 view and this
                        // activity as click listener. Missing rows or text views are skipped.
                        for (int i = 0; i < 2; ++i) {
                            ViewGroup layoutView = (ViewGroup)this.findViewById(layoutIds[i]);
                            if (layoutView != null) {
                                TextView textView = (TextView)layoutView.findViewById(R.id.text1);
                                if (textView != null) {
                                    textView.setText(this.getString(labelIds[i]));
                                }

                                layoutView.setOnClickListener(this);
                            }
                        }
                    } else {
                        this.openUsePolicy();
                    }
                } else {
                    this.showDisconnectDialog();
                }
            default:
                break;
        }

    }

    /**
     * Both rows open the same external address through an ACTION_VIEW intent. Any other view
     * leaves sUrl null, so nothing starts.
     */
    public void onClick(View v) {
        Uri sUrl = null;
        if (v.getId() == R.id.layoutItem_userRegistrationSetting_signUpInfo) {
            sUrl = Uri.parse("https://registration.example");
        } else if (v.getId() == R.id.layoutItem_userRegistrationSetting_deleteUser) {
            sUrl = Uri.parse("https://registration.example");
        }

        if (sUrl != null) {
            Intent sIntent = new Intent(Intent.ACTION_VIEW, sUrl);
            this.startActivity(sIntent);
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NkLAccountInfo accountInfo = new NkLAccountInfo();
        accountInfo.load(this.accountArchive);
        final String nikonId = accountInfo.getNikonID();
        // Read before the branch so that openUsePolicy can forward it.
        this.isFirstOpen = this.getIntent().getBooleanExtra("nkl_key_is_first_open", false);
        // With no stored ID, the service check is skipped and the activity hands off to the
        // use-policy flow, which also finishes it.
        if (nikonId == null) {
            this.openUsePolicy();
        } else {
            this.registerHandler();
            Boolean sOk = Boolean.valueOf(false);
            if (this.app != null) {
                try {
                    // sOk is true only when the service is present and the request returns
                    // NKL_SERVICE_REQUEST_SUCCESS. A missing service or a RemoteException leaves
                    // it false and shows the disconnect dialog at once.
                    sOk = Boolean.valueOf(this.app.reqNisConfirmExistingClm(nikonId) == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS);
                } catch (RemoteException ex) {
                    NkLExceptionUtil.log("UserAccountSettings", ex, "reqNisConfirmExistingClm:");
                }
            }

            if (!sOk.booleanValue()) {
                this.showDisconnectDialog();
            }

            ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_nkl_user_registration_start, menu);
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int sId = item.getItemId();
        boolean sRet = true;
        switch (sId) {
            // The send item is consumed without any action. Home finishes the activity, and other
            // ids go to the base class.
            case R.id.menu_common_send:
                break;
            case android.R.id.home:
                this.finish();
                break;
            default:
                sRet = super.onOptionsItemSelected(item);
        }

        return sRet;
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
        // resumeHandler here pairs with suspendHandler(true) in onStop, alongside the
        // keep-screen-on toggle.
        this.resumeHandler();
        this.setKeepScreenOn(true);
    }

    protected void onStop() {
        super.onStop();
        this.suspendHandler(true);
        this.setKeepScreenOn(false);
    }

    private void openUsePolicy() {
        Intent sIntent = new Intent(this.getApplicationContext(), NkLUsePolicyActivity.class);
        sIntent.putExtra("nkl_key_is_first_open", this.isFirstOpen);
        // Forwards the first-open flag, then finishes so this activity is not returned to.
        this.startActivity(sIntent);
        this.finish();
    }

    private void showDisconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.IDS_ALERT_DISCONNECT_SERVER);
        // Both the OK button and any dismissal finish the activity, so closing this dialog in any
        // way ends the screen.
        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                NkLUserAccountSettingsActivity.this.finish();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                NkLUserAccountSettingsActivity.this.finish();
            }
        });
        builder.create();
        builder.show();
    }
}
