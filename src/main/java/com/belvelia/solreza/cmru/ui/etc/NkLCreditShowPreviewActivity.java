/*
 * Shows a preview picture of the current credit settings and closes when its button is pressed.
 * onCreate reads a preview id and an NkLCreditSettings from the intent and initialises an
 * NkLCreditPreviewGetter with that id and this activity. It then asks the getter for a bitmap for
 * the settings' creditType and shows it in the image view.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.R;

/**
 * プレビューを表示するアクティビティ
 */
public class NkLCreditShowPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit_show_preview);

        final android.app.ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            // The up arrow is turned off, so the close button is the on-screen way out.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // When the extra is missing, 0 is used.
        final int previewId = getIntent().getIntExtra("credit_preview_id_on_intent", 0);
        final NkLCreditSettings creditSettings = (NkLCreditSettings) getIntent().getSerializableExtra("credit_setting_on_intent");

        final NkLCreditPreviewGetter previewGetter = new NkLCreditPreviewGetter();
        previewGetter.init(previewId, this);
        // The settings extra must be present; a null here throws when creditType is read.
        final Bitmap preview = previewGetter.getPreview(creditSettings, creditSettings.creditType);
        ((ImageView) findViewById(R.id.imageView_preview)).setImageBitmap(preview);

        findViewById(R.id.button_previewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the activity puts no entries of its own in the
        // options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        final int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed with no action taken.
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
