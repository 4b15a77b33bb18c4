/*
 * Shows a web page whose address comes from the url string extra, as sent by
 * NkLInformationActivity for a tapped notice, and closes itself when the action bar's up arrow is
 * pressed.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

public class NkLInformationWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_information_web);

        // settings action bar
        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // Without the extra, nothing is loaded into the WebView.
            if (url != null) {
                WebView webView = (WebView) findViewById(R.id.webView_information);
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the action bar carries only the up arrow enabled in
        // onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // The up arrow only finishes this screen, which returns to whatever started it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
