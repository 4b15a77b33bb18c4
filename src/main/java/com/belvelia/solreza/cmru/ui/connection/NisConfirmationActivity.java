/*
 * Displays the account ID read through NisLoginActivity.accountId and offers a single button. The
 * button writes 0 to key_auto_upload_picture, asks the background service to cancel the upload,
 * and closes the screen. If the service is not bound, the cancel is skipped, but the setting still
 * changes and the screen still closes. A RemoteException is logged and does not stop finish.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * NIS confirmation screen opened from auto import: shows the account pictures go to, and turns auto upload off,
 * cancelling an upload under way.
 */
public class NisConfirmationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nis_confirmation);
        ((TextView)findViewById(R.id.textView_nisConfirmationId)).setText(NisLoginActivity.accountId(this));
        findViewById(R.id.button_nisUploadOff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveIntPref("key_auto_upload_picture", 0);
                if (backgroundService != null) {
                    try {
                        backgroundService.reqNisUploadCancel();
                    } catch (RemoteException e) {
                        NkLExceptionUtil.log("NisConfirmationActivity", e);
                    }
                }
                finish();
            }
        });
    }
}
