/*
 * Shows six preview images and returns which one was tapped. Any tap finishes the Activity with
 * RESULT_OK and an Intent extra "credit_preview_id_on_intent" holding a zero-based index from 0 to
 * 5. Leaving through the Up button finishes without calling setResult.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

public class NkLCreditSelectPreviewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // imageView_typePreview and any unlisted view fall through to the default case, so the
        // first preview returns 0.
        int ID = 0;
        switch (v.getId()) {

            case R.id.imageView_typePreview_2:
                ID = 1;
                break;
            case R.id.imageView_typePreview_3:
                ID = 2;
                break;
            case R.id.imageView_typePreview_4:
                ID = 3;
                break;
            case R.id.imageView_typePreview_5:
                ID = 4;
                break;
            case R.id.imageView_typePreview_6:
                ID = 5;
                break;
            default:
                break;
        }
        Intent result = new Intent();
        // The caller reads the choice back under this extra key.
        result.putExtra("credit_preview_id_on_intent", ID);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_select_preview);

        // getActionBar can return null, so the Up arrow is enabled only when a bar exists.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((ImageView) findViewById(R.id.imageView_typePreview)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageView_typePreview_2)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageView_typePreview_3)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageView_typePreview_4)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageView_typePreview_5)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageView_typePreview_6)).setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }
        // Up closes the screen with no result set, and the call still falls through to the
        // superclass handler.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
