/*
 * Shows the stored account ID and decides what the login button does from the key_clm_mdata
 * setting. A null or empty value opens the user account settings screen and leaves this one open
 * underneath. Any other value writes 1 to key_auto_upload_picture and closes the screen. accountId
 * is shared with the confirmation screen, so both show the same ID.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.NkLAccountInfo;
import com.belvelia.solreza.cmru.ui.etc.NkLUserAccountSettingsActivity;

/**
 * NIS login screen opened from auto import. With the signed-in account it turns auto upload on; without one it
 * leads to the account screens.
 */
public class NisLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nis_login);
        ((TextView)findViewById(R.id.textView_nisLoginId)).setText(accountId(this));
        findViewById(R.id.button_nisLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mdata = getStringSetting("key_clm_mdata");
                if (mdata == null || mdata.isEmpty()) {
                    startActivity(new Intent(NisLoginActivity.this, NkLUserAccountSettingsActivity.class));
                } else {
                    saveIntPref("key_auto_upload_picture", 1);
                    finish();
                }
            }
        });
    }

    /** The account's ID as the account screens read it: NkLAccountInfo deciphers the stored setting. */
    static String accountId(final BaseActivity activity) {
        // A new account object is filled on every call, so the ID always reflects the current
        // settings.
        NkLAccountInfo account = new NkLAccountInfo();
        account.load(new NkLAccountInfo.NkLAccountArchive() {
            public String loadString(String key) {
                return activity.getStringSetting(key);
            }

            // Writes are dropped, so loading the account here never changes stored settings.
            public void saveString(String key, String value) {
            }
        });
        return account.getNikonID();
    }
}
