/*
 * Shows a screen of credit types with rendered previews, plus two custom slots whose contents
 * depend on how many custom sets are configured. A NkLCreditSettings object comes from the intent
 * extra or is built new in onCreate. Each tap writes the chosen CREDIT_TYPE into that one object
 * and passes it as the extra to the preset-setting or custom-setting activity. onResume rereads
 * the custom set count and rebuilds all the rows each time the activity returns to the foreground.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

import java.io.Serializable;

import junit.framework.Assert;

public class NkLCreditTypeActivity extends BaseActivity {
    /**
     * Set in onResume from "key_credit_configured_customset_num"; the values 0, 1 and 2 choose the
     * custom-area layout and the slot that addNewListener fills.
     */
    int customSetCount = 0;
    /**
     * Assigned in onCreate and changed by every click handler before it is passed on.
     */
    NkLCreditSettings settings = null;
    
    /**
     * Asks the settings for the preview resource of the type, initialises a new
     * NkLCreditPreviewGetter with it and this activity, and returns the bitmap it renders for
     * these settings and this type.
     */
    private Bitmap createPreview(CREDIT_TYPE type) {
        NkLCreditPreviewGetter previewGetter = new NkLCreditPreviewGetter();
        int resId = settings.getPreviewSrc(type).getSrcId();
        previewGetter.init(resId, this);
        return previewGetter.getPreview(settings, type);
    }
    
    /**
     * Fills one fixed row with its preview and caption. A tap stores that row's type in settings
     * and opens the preset-setting screen with settings as the extra; the final type parameter
     * lets each row's listener keep its own type.
     */
    private void setupTypeView(int areaId, int textId, final CREDIT_TYPE type) {
        View v = findViewById(areaId);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView_typePreview);
        Bitmap img = createPreview(type);
        imageView.setImageBitmap(img);
        TextView textView = (TextView) v.findViewById(R.id.textView_typeCaption);
        textView.setText(textId);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                settings.creditType = type;
                
                Intent intent = new Intent(getApplicationContext(), NkLCreditPresetSettingActivity.class);
                intent.putExtra("credit_setting_on_intent", settings);
                startActivity(intent);
            }
        });
    }
    
    /**
     * Opens the first existing custom set for editing. A custom number of 0 marks an edit, unlike
     * 1 or 2 from addNewListener, and the title comes from the type itself.
     */
    private final View.OnClickListener custom1Listener = new View.OnClickListener() {
        public void onClick(View v) {
            settings.creditType = CREDIT_TYPE.TYPE_CUSTOM1;
            
            // editing an existing custom set uses the type's own title
            int titleId = settings.creditType.getStringId();
            
            Intent intent = new Intent(getApplicationContext(), NkLCreditCustomSettingActivity.class);
            intent.putExtra("credit_setting_on_intent", settings);
            intent.putExtra("credit_add_custom_number_on_intent", 0);
            intent.putExtra("credit_customsetting_title_on_intent", titleId);
            startActivity(intent);
        }
    };
    
    /**
     * Same as custom1Listener, but for the second slot and TYPE_CUSTOM2.
     */
    private final View.OnClickListener custom2Listener = new View.OnClickListener() {
        public void onClick(View v) {
            settings.creditType = CREDIT_TYPE.TYPE_CUSTOM2;
            
            // editing an existing custom set uses the type's own title
            int titleId = settings.creditType.getStringId();
            
            Intent intent = new Intent(getApplicationContext(), NkLCreditCustomSettingActivity.class);
            intent.putExtra("credit_setting_on_intent", settings);
            intent.putExtra("credit_add_custom_number_on_intent", 0);
            intent.putExtra("credit_customsetting_title_on_intent", titleId);
            startActivity(intent);
        }
    };
    
    /**
     * Fills the next free slot from customSetCount: 0 gives TYPE_CUSTOM1 with number 1, and 1
     * gives TYPE_CUSTOM2 with number 2, both with the add-new title. Any other count reaches
     * Assert.assertTrue(false), which throws JUnit's AssertionFailedError.
     */
    private final View.OnClickListener addNewListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (customSetCount == 0) {
                settings.creditType = CREDIT_TYPE.TYPE_CUSTOM1;
                
                int titleId = R.string.IDS_UI_CP21_ADD_NEW_TYPE;
                int customIndex = 1;
                
                Intent intent = new Intent(getApplicationContext(), NkLCreditCustomSettingActivity.class);
                intent.putExtra("credit_setting_on_intent", settings);
                intent.putExtra("credit_add_custom_number_on_intent", customIndex);
                intent.putExtra("credit_customsetting_title_on_intent", titleId);
                startActivity(intent);
            } else if (customSetCount == 1) {
                settings.creditType = CREDIT_TYPE.TYPE_CUSTOM2;
                
                int titleId = R.string.IDS_UI_CP21_ADD_NEW_TYPE;
                int customIndex = 2;
                
                Intent intent = new Intent(getApplicationContext(), NkLCreditCustomSettingActivity.class);
                intent.putExtra("credit_setting_on_intent", settings);
                intent.putExtra("credit_add_custom_number_on_intent", customIndex);
                intent.putExtra("credit_customsetting_title_on_intent", titleId);
                startActivity(intent);
            } else {
                Assert.assertTrue(false);
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit_type);

        // Show the Up button in the action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        /* get data from previous page */
        Intent intent = getIntent();
        // With no extra, settings are built from resources. Otherwise the extra is cast, which
        // throws ClassCastException if another Serializable type is stored under that key.
        Serializable extra = intent.getSerializableExtra("credit_setting_on_intent");
        
        if (extra == null) {
            settings = new NkLCreditSettings(getResources());
        } else {
            settings = (NkLCreditSettings) extra;
        }
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean ret = true;
        if (id == android.R.id.home) {
            finish();
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Reread on each resume so a set added in the custom screen changes the layout on return.
        customSetCount = super.getIntSetting("key_credit_configured_customset_num");
        
        // The four fixed types are previewed and wired again on every resume.
        setupTypeView(R.id.typeDate, R.string.IDS_UI_CP21_WHEN_TAKEN, CREDIT_TYPE.TYPE_DATE);
        setupTypeView(R.id.typeInfo, R.string.IDS_UI_CP21_PHOTO_INFOMATION, CREDIT_TYPE.TYPE_INFO);
        setupTypeView(R.id.typeComment, R.string.IDS_UI_CP21_COMMENT, CREDIT_TYPE.TYPE_COMMENT);
        setupTypeView(R.id.typeLogo, R.string.IDS_UI_CP21_LOGO, CREDIT_TYPE.TYPE_LOGO);
        
        View typeArea1 = findViewById(R.id.typeArea1);
        View typeArea2 = findViewById(R.id.typeArea2);
        
        // With 0 sets, area 1 shows the add-new placeholder and area 2 is made invisible but keeps
        // its space. With 1, area 1 edits the first set and area 2 adds the next. With 2, both
        // areas edit and neither offers add-new. Any other count leaves both areas as they were.
        switch (customSetCount) {
        case 0:
            ImageView imageView = (ImageView) typeArea1.findViewById(R.id.imageView_typePreview);
            imageView.setImageResource(R.drawable.cp21_1);
            TextView textView = (TextView) typeArea1.findViewById(R.id.textView_typeCaption);
            textView.setText(R.string.IDS_UI_CP21_ADD_NEW_TYPE);
            typeArea1.setOnClickListener(addNewListener);
            
            typeArea2.setVisibility(View.INVISIBLE);
            break;
        case 1:
            imageView = (ImageView) typeArea1.findViewById(R.id.imageView_typePreview);
            Bitmap img = createPreview(CREDIT_TYPE.TYPE_CUSTOM1);
            imageView.setImageBitmap(img);
            textView = (TextView) typeArea1.findViewById(R.id.textView_typeCaption);
            textView.setText(R.string.IDS_UI_CP21_CUSTOM1);
            typeArea1.setOnClickListener(custom1Listener);
            
            imageView = (ImageView) typeArea2.findViewById(R.id.imageView_typePreview);
            imageView.setImageResource(R.drawable.cp21_1);
            textView = (TextView) typeArea2.findViewById(R.id.textView_typeCaption);
            textView.setText(R.string.IDS_UI_CP21_ADD_NEW_TYPE);
            typeArea2.setOnClickListener(addNewListener);
            break;
        case 2:
            imageView = (ImageView) typeArea1.findViewById(R.id.imageView_typePreview);
            img = createPreview(CREDIT_TYPE.TYPE_CUSTOM1);
            imageView.setImageBitmap(img);
            textView = (TextView) typeArea1.findViewById(R.id.textView_typeCaption);
            textView.setText(R.string.IDS_UI_CP21_CUSTOM1);
            typeArea1.setOnClickListener(custom1Listener);
            
            imageView = (ImageView) typeArea2.findViewById(R.id.imageView_typePreview);
            img = createPreview(CREDIT_TYPE.TYPE_CUSTOM2);
            imageView.setImageBitmap(img);
            textView = (TextView) typeArea2.findViewById(R.id.textView_typeCaption);
            textView.setText(R.string.IDS_UI_CP22_CUSTOM2);
            typeArea2.setOnClickListener(custom2Listener);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
