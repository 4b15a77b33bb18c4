/*
 * Reuses the parent use-policy screen to show the licence. When started with the boolean extra
 * LicenceViewOnly set to true, it sets the parent's isRegistering flag and redraws the page. It
 * then hides the agree button and makes the previous button close the screen. Without the extra,
 * the screen behaves exactly as the parent does.
 */
package com.belvelia.solreza.cmru.ui.init;

import android.os.Bundle;
import android.view.View;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.etc.NkLUsePolicyActivity;

/**
 * NkLLicenceActivity class.
 */
public class NkLLicenceActivity extends NkLUsePolicyActivity {

    // With LicenceViewOnly (about app) it shows the licence alone: no agree step, Back closes it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("LicenceViewOnly", false)) {
            // isRegistering must be set before refreshPage so that the redraw sees it; what the
            // flag changes is decided in the parent.
            isRegistering = Boolean.valueOf(true);
            refreshPage();
            findViewById(R.id.button_licenceAgree).setVisibility(View.GONE);
            findViewById(R.id.button_licencePrev).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
