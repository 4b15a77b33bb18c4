/*
 * Lets the user edit one preset credit stamp, chosen by the creditType of an NkLCreditSettings
 * object that arrives as a serialized intent extra or is built fresh. onCreate overlays any
 * previously applied values for that type from stored settings. It then builds a place row, plus a
 * comment or logo row for those types, and draws a preview bitmap. Each row opens a dialog
 * fragment whose tag routes its result back through onDialogPositiveClick, which edits the shared
 * settings object and redraws the preview. The apply menu item writes the whole settings object to
 * preferences, with a second set of keys that describe only the active preset, and hands the
 * settings on to NkLCreditAddActivity.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

import junit.framework.Assert;

/**
 * Dialog results come back through the listener methods below, where the fragment's tag picks the
 * branch that handles them.
 */
public class NkLCreditPresetSettingActivity extends BaseActivity
        implements NkLCreditEditTextDialogFragment.NoticeDialogListener,
        NkLCreditSelectLogoDialogFragment.NoticeDialogListener,
        NkLCreditSelectTextItemDialogFragment.NoticeDialogListener
{
    /**
     * Single state shared by every row, dialog callback, preview and the apply action. It is set
     * in onCreate before anything reads it, and the dialog callbacks change it in place.
     */
    NkLCreditSettings settings = null;

    /**
     * Shows the bitmap from updatePreview and opens the full preview when tapped; it is found in
     * onCreate before the first updatePreview call.
     */
    private ImageView previewView;

    /**
     * Resolves a content URI to a path by querying the MediaStore DATA column and reading column 0
     * of the first row, closing the cursor before returning.
     */
    public static String getPath(Context context, Uri uri ) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query( uri, proj, null, null, null );
        cursor.moveToFirst();
        String result = cursor.getString(0);
        cursor.close();
        return result;
    }

    /**
     * Builds a fresh NkLCreditPreviewGetter each time, set up with the preview source id of the
     * current credit type, and renders the current settings for that type into the image view.
     * Called at the end of onCreate and after every place, logo or comment change.
     */
    private void updatePreview() {
        NkLCreditPreviewGetter getter = new NkLCreditPreviewGetter();
        getter.init(this.settings.getPreviewSrc(this.settings.creditType).getSrcId(), this);
        Bitmap bitmap = getter.getPreview(settings, this.settings.creditType);
        previewView.setImageBitmap(bitmap);
    }

    /**
     * Appends a divider and a comment row to layout_setting2. The row shows presetComment and
     * opens a text editor seeded with it; onDialogPositiveClick later looks up textView_state
     * inside layout_setting2 to refresh this row's text.
     */
    public void createCommentLine() {

        LinearLayout layoutSetting2 = (LinearLayout) findViewById(R.id.layout_setting2);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View commentSettingLayout;

        // Divider
        View divider = inflater.inflate(R.layout.layout_divider, layoutSetting2, false);
        // The int overload of addView takes a child index, not a size. MATCH_PARENT is -1, which
        // appends at the end, so the divider lands just before the row added next.
        layoutSetting2.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT);

        // Comment Setting
        commentSettingLayout = inflater.inflate(R.layout.layout_list_item_2, layoutSetting2, false);

        ((TextView)commentSettingLayout.findViewById(R.id.textView_title)).setText(getString(R.string.IDS_UI_CP37_INPUT_CONTENTS));
        TextView tv2 = (TextView)commentSettingLayout.findViewById(R.id.textView_state);
        tv2.setText(this.settings.presetComment);

        layoutSetting2.addView(commentSettingLayout, LinearLayout.LayoutParams.MATCH_PARENT);

        // The anonymous listener keeps the status TextView through setParamToViewListener, which
        // returns the listener itself so it can be passed straight to setOnClickListener.
        commentSettingLayout.setOnClickListener(new View.OnClickListener() {
            private TextView statusView;

            @Override
            public void onClick(View view) {
                NkLCreditEditTextDialogFragment dialog = new NkLCreditEditTextDialogFragment();
                // The editor gets the row's status view and the current comment as its starting
                // text; its result is read back in onDialogPositiveClick under the PARAM_TEXT tag.
                dialog.setParamToViewListener(0, statusView, settings.presetComment);
                // onDialogPositiveClick compares against this tag, so the two must stay the same.
                dialog.show(getSupportFragmentManager(), CREDIT_STAMP_PARAM.PARAM_TEXT.toString());
            }

            public View.OnClickListener setParamToViewListener(TextView tv) {
                this.statusView = tv;
                return this;
            }
        }.setParamToViewListener(tv2));
    }

    /**
     * Builds the same divider and row as the comment line, but for logo presets: the row text
     * starts empty and the dialog opens on presetLogoNumber.
     */
    public void createLogoLine() {

        LinearLayout layoutSetting2 = (LinearLayout) findViewById(R.id.layout_setting2);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View logoSettingLayout;

        // Divider
        View divider = inflater.inflate(R.layout.layout_divider, layoutSetting2, false);
        layoutSetting2.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT);

        // Logo Setting
        logoSettingLayout = inflater.inflate(R.layout.layout_list_item_2, layoutSetting2, false);

        ((TextView)logoSettingLayout.findViewById(R.id.textView_title)).setText(getString(R.string.IDS_UI_CP31_LOGO_IMG));
        TextView tv2 = (TextView)logoSettingLayout.findViewById(R.id.textView_state);
        tv2.setText("");

        layoutSetting2.addView(logoSettingLayout, LinearLayout.LayoutParams.MATCH_PARENT);

        logoSettingLayout.setOnClickListener(new View.OnClickListener() {
            private TextView statusView;

            @Override
            public void onClick(View view) {
                NkLCreditSelectLogoDialogFragment dialog = new NkLCreditSelectLogoDialogFragment();
                dialog.setParamToViewListener(0, 0, settings.presetLogoNumber, statusView);
                // The TYPE_LOGO tag selects the logo branch in onDialogPositiveClick.
                dialog.show(getSupportFragmentManager(), CREDIT_TYPE.TYPE_LOGO.toString());
            }

            public View.OnClickListener setParamToViewListener(TextView tv) {
                this.statusView = tv;
                return this;
            }
        }.setParamToViewListener(tv2));
    }

    /**
     * Fills the fixed setting1 row instead of inflating one, showing the place stored for the
     * current type; for a date preset that is presetPlace[TYPE_DATE.getId()].
     */
    public void createPlaceLine() {
        View placeSettingLayout = findViewById(R.id.setting1);
        ((TextView)placeSettingLayout.findViewById(R.id.textView_title)).setText(R.string.IDS_UI_CP31_POSITION);
        TextView tv2 = (TextView)placeSettingLayout.findViewById(R.id.textView_state);
        tv2.setText( this.settings.presetPlace[this.settings.creditType.getId()].getStringId() );
        placeSettingLayout.setOnClickListener(new View.OnClickListener() {
            // Captured once when the row is built. No code here reassigns settings.creditType, so
            // it indexes the same presetPlace slot that the positive-click handler writes.
            private CREDIT_TYPE creditType;
            private TextView statusView;

            @Override
            public void onClick(View view) {
                NkLCreditSelectPlaceDialogFragment dialog = new NkLCreditSelectPlaceDialogFragment();
                NkLCreditSelectPlaceDialogFragment.PLACE_MODE mode = NkLCreditSelectPlaceDialogFragment.PLACE_MODE.MODE_CORNER_ONLY;
                // Comment presets may use every position the dialog offers; the other types are
                // limited to corners.
                if (settings.creditType == CREDIT_TYPE.TYPE_COMMENT) {
                    mode = NkLCreditSelectPlaceDialogFragment.PLACE_MODE.MODE_SHOWALL;
                }
                dialog.setParamToViewListener(0, 0, settings.presetPlace[creditType.getId()].getId(), statusView, R.string.IDS_UI_CP31_POSITION, mode);
                // PLACE_DIALOG is matched literally in onDialogPositiveClick.
                dialog.show(getSupportFragmentManager(), "PLACE_DIALOG");
            }

            public View.OnClickListener setParamToViewListener(CREDIT_TYPE creditType, TextView tv) {
                this.creditType = creditType;
                this.statusView = tv;
                return this;
            }
        }.setParamToViewListener(this.settings.creditType, tv2));
    }

    /**
     * Order matters: settings must be set before the stored-value overlay, the title switch, the
     * row builders and updatePreview read it, and previewView must be found before updatePreview
     * draws into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_preset_setting);
        // Show the Up button in the action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // Falls back to default settings built from resources when the caller passed no settings
        // extra.
        this.settings = (NkLCreditSettings)intent.getSerializableExtra("credit_setting_on_intent");
        if (this.settings == null) {
            this.settings = new NkLCreditSettings(getResources());
        }
        // プレビュー画面
        previewView = (ImageView) findViewById(R.id.imageView_preview);

        // Stored values are read only after an earlier apply, which sets this flag to 1, and only
        // those of the current type. A comment preset reloads its place and comment, while every
        // other field keeps the value that came with the intent.
        if (NkLCreditCommon.intToBoolean(getIntSetting("key_credit_has_saved_setting"))) {
            switch (this.settings.creditType) {
                case TYPE_INFO: {
                    int value = getIntSetting("key_credit_type_info_place");
                    // Stored place ids become CREDIT_STAMP_PLACE values again; apply writes them
                    // with getId, so the round trip gives back the same constant.
                    this.settings.presetPlace[CREDIT_TYPE.TYPE_INFO.getId()] = NkLCreditCommon.getEnumFromId(CREDIT_STAMP_PLACE.class, value);
                    break;
                }
                case TYPE_COMMENT: {
                    int place = getIntSetting("key_credit_type_comment_place");
                    this.settings.presetPlace[CREDIT_TYPE.TYPE_COMMENT.getId()] = NkLCreditCommon.getEnumFromId(CREDIT_STAMP_PLACE.class, place);
                    String comment = getStringSetting("key_credit_type_comment_comment");
                    // A missing stored comment becomes an empty string, so presetComment is set to
                    // text rather than null here.
                    if (comment == null) {
                        comment = "";
                    }
                    this.settings.presetComment = comment;
                    break;
                }
                case TYPE_LOGO: {
                    int place = getIntSetting("key_credit_type_logo_place");
                    this.settings.presetPlace[CREDIT_TYPE.TYPE_LOGO.getId()] = NkLCreditCommon.getEnumFromId(CREDIT_STAMP_PLACE.class, place);
                    this.settings.presetLogoNumber = getIntSetting("key_credit_type_logo_logo");
                    break;
                }
                case TYPE_DATE: {
                    int place = getIntSetting("key_credit_type_date_place");
                    this.settings.presetPlace[CREDIT_TYPE.TYPE_DATE.getId()] = NkLCreditCommon.getEnumFromId(CREDIT_STAMP_PLACE.class, place);
                    break;
                }
                default: {
                    // Any other credit type, such as the custom ones, fails an assertion here and
                    // in the title switch below.
                    Assert.assertTrue(false);
                }
            }
        }
        // プレビュータップ
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full preview gets the same source id and the current settings, including
                // changes not yet applied.
                Intent i = new Intent(getApplicationContext(), NkLCreditShowPreviewActivity.class);
                i.putExtra("credit_preview_id_on_intent", NkLCreditPresetSettingActivity.this.settings.getPreviewSrc(NkLCreditPresetSettingActivity.this.settings.creditType).getSrcId());
                i.putExtra("credit_setting_on_intent",NkLCreditPresetSettingActivity.this.settings);
                startActivity(i);
            }
        });
        // タイプによってタイトルを変える
        switch (this.settings.creditType) {
            case TYPE_INFO: {
                setTitle(R.string.IDS_UI_CP21_PHOTO_INFOMATION);
                break;
            }
            case TYPE_COMMENT: {
                setTitle(R.string.IDS_UI_CP21_COMMENT);
                break;
            }
            case TYPE_LOGO: {
                setTitle(R.string.IDS_UI_CP21_LOGO);
                break;
            }
            case TYPE_DATE: {
                setTitle(R.string.IDS_UI_CP21_WHEN_TAKEN);
                break;
            }
            default: {
                Assert.assertTrue(false);
            }
        }

        // The place row exists for every type; a comment or logo row is added below it only for
        // its own type.
        createPlaceLine();

        // Comment Line
        if (this.settings.creditType == CREDIT_TYPE.TYPE_COMMENT) {
            createCommentLine();
        }
        // Logo Line
        if (this.settings.creditType == CREDIT_TYPE.TYPE_LOGO) {
            createLogoLine();
        }

        updatePreview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_credit_setting, menu);
        return true;
    }

    /**
     * Routes each result by the fragment tag set in the matching show call; a tag matching none of
     * the three branches is ignored. For a place, the id the dialog returns is mapped to a
     * CREDIT_STAMP_PLACE, stored at the current type's presetPlace index, shown in the setting1
     * row, and then the preview is redrawn.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // user touched the dialog's positive button
        if (dialog.getTag().equals("PLACE_DIALOG")) {
            NkLCreditSelectPlaceDialogFragment tmp = (NkLCreditSelectPlaceDialogFragment) dialog;
            CREDIT_STAMP_PLACE sel = NkLCreditCommon.getEnumFromId(CREDIT_STAMP_PLACE.class, tmp.getSelectingItem());
            this.settings.presetPlace[this.settings.creditType.getId()] = sel;
            // The row is looked up rather than taken from the dialog, whose status view is null
            // once the dialog was recreated; there is no need to rebuild the row.
            TextView tv = (TextView) findViewById(R.id.setting1).findViewById(R.id.textView_state);
            tv.setText(sel.getStringId());

            updatePreview();
        }
        else if (dialog.getTag().equals(CREDIT_TYPE.TYPE_LOGO.toString())) {
            NkLCreditSelectLogoDialogFragment tmp = (NkLCreditSelectLogoDialogFragment) dialog;
            int sel = tmp.getSelectingLogo();
            // The logo choice updates presetLogoNumber and the preview; the logo row's text is not
            // changed.
            this.settings.presetLogoNumber = sel;

            updatePreview();
        }
        else if (dialog.getTag().equals(CREDIT_STAMP_PARAM.PARAM_TEXT.toString())) {    // comment is the only editor to use this tag
            NkLCreditEditTextDialogFragment tmp = (NkLCreditEditTextDialogFragment) dialog;
            String sel = tmp.getInputText();
            this.settings.presetComment = sel;
            // The status view is looked up inside layout_setting2, where createCommentLine added
            // the comment row.
            TextView tv = (TextView) findViewById(R.id.layout_setting2).findViewById(R.id.textView_state);
            tv.setText(sel);

            updatePreview();
        }
    }

    /**
     * Cancelling any dialog leaves settings untouched.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // user touched the dialog's negative button
    }

    /**
     * Apply persists everything and hands the settings to NkLCreditAddActivity; Up leaves without
     * saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_apply) {
            // Apply writes the place of every type, the comment and the logo, not only the active
            // type's values, so the next onCreate can restore whichever type it is opened with.
            saveIntPref("key_credit_type", this.settings.creditType.getId());

            saveIntPref("key_credit_type_info_place", this.settings.presetPlace[CREDIT_TYPE.TYPE_INFO.getId()].getId());

            saveIntPref("key_credit_type_comment_place", this.settings.presetPlace[CREDIT_TYPE.TYPE_COMMENT.getId()].getId());
            saveStringPref("key_credit_type_comment_comment", this.settings.presetComment);

            saveIntPref("key_credit_type_logo_place", this.settings.presetPlace[CREDIT_TYPE.TYPE_LOGO.getId()].getId());
            saveIntPref("key_credit_type_logo_logo", this.settings.presetLogoNumber);

            saveIntPref("key_credit_type_date_place", this.settings.presetPlace[CREDIT_TYPE.TYPE_DATE.getId()].getId());

            saveIntPref("key_credit_custom1_src", this.settings.previewSrc[CREDIT_TYPE.TYPE_CUSTOM1.getId()].getId());

            // Custom setting 1 is written slot by slot, skipping the SETNUM_NONE index. Per slot,
            // the five OTHER keys hold enable, stamp, user comment, logo place and logo number.
            // The inner loop writes font, size, color and place for each stamp except STAMP_COUNT
            // and STAMP_USER_LOGO, whose place and number already went to the OTHER keys.
            for (int i = 0; i < CREDIT_SETTING_NUM.count(); i++) {
                if (i == CREDIT_SETTING_NUM.SETNUM_NONE.getId()) continue;
                saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM_OTHER[i][0], NkLCreditCommon.booleanToInt(this.settings.customSetting1[i].isEnable));
                saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM_OTHER[i][1], this.settings.customSetting1[i].stamp.getId());
                saveStringPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM_OTHER[i][2], this.settings.customSetting1[i].paramArray[CREDIT_STAMP.STAMP_USER_COMMENT.getId()].comment);
                saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM_OTHER[i][3], this.settings.customSetting1[i].paramArray[CREDIT_STAMP.STAMP_USER_LOGO.getId()].place.getId());
                saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM_OTHER[i][4], this.settings.customSetting1[i].paramArray[CREDIT_STAMP.STAMP_USER_LOGO.getId()].logoNum);
                for (int s = 0; s < CREDIT_STAMP.count(); s++) {
                    if (s == CREDIT_STAMP.STAMP_COUNT.getId() || s == CREDIT_STAMP.STAMP_USER_LOGO.getId()) continue;
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM[i][s][0], this.settings.customSetting1[i].paramArray[s].font.getId());
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM[i][s][1], this.settings.customSetting1[i].paramArray[s].size.getId());
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM[i][s][2], this.settings.customSetting1[i].paramArray[s].color.getId());
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM1_SETTING_PARAM[i][s][3], this.settings.customSetting1[i].paramArray[s].place.getId());
                }
            }

            saveIntPref("key_credit_custom2_src", this.settings.previewSrc[CREDIT_TYPE.TYPE_CUSTOM2.getId()].getId());

            // Uses the same layout as the first loop, with customSetting2 and its own key tables.
            for (int i = 0; i < CREDIT_SETTING_NUM.count(); i++) {
                if (i == CREDIT_SETTING_NUM.SETNUM_NONE.getId()) continue;
                saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM_OTHER[i][0], NkLCreditCommon.booleanToInt(this.settings.customSetting2[i].isEnable));
                saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM_OTHER[i][1], this.settings.customSetting2[i].stamp.getId());
                saveStringPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM_OTHER[i][2], this.settings.customSetting2[i].paramArray[CREDIT_STAMP.STAMP_USER_COMMENT.getId()].comment);
                saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM_OTHER[i][3], this.settings.customSetting2[i].paramArray[CREDIT_STAMP.STAMP_USER_LOGO.getId()].place.getId());
                saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM_OTHER[i][4], this.settings.customSetting2[i].paramArray[CREDIT_STAMP.STAMP_USER_LOGO.getId()].logoNum);
                for (int s = 0; s < CREDIT_STAMP.count(); s++) {
                    if (s == CREDIT_STAMP.STAMP_COUNT.getId() || s == CREDIT_STAMP.STAMP_USER_LOGO.getId()) continue;
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM[i][s][0], this.settings.customSetting2[i].paramArray[s].font.getId());
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM[i][s][1], this.settings.customSetting2[i].paramArray[s].size.getId());
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM[i][s][2], this.settings.customSetting2[i].paramArray[s].color.getId());
                    saveIntPref(NkLCreditCommon.NKL_CUSTOM2_SETTING_PARAM[i][s][3], this.settings.customSetting2[i].paramArray[s].place.getId());
                }
            }

            // Written after all the values, so once onCreate sees the flag, the values it reads
            // back have been stored.
            saveIntPref("key_credit_has_saved_setting", 1);


            CREDIT_TYPE type = this.settings.creditType;
            // The modules_dorvolio_* keys describe the active preset as setting 1 alone, with
            // setting 2 disabled. Of the type-specific values, only the logo or the comment of the
            // active type is written.
            saveIntPref("modules_dorvolio_type", type.getStampParam());
            saveIntPref("modules_dorvolio_setting1_enable", 1);
            saveIntPref("modules_dorvolio_setting2_enable", 0);
            saveIntPref("modules_dorvolio_setting1_position", this.settings.presetPlace[type.getId()].getStampParam());
            if (type == CREDIT_TYPE.TYPE_LOGO) {
                // The logo number is converted before it is written here, unlike
                // key_credit_type_logo_logo, which holds it unchanged.
                saveIntPref("modules_dorvolio_setting1_stamp_type", NkLCreditCommon.LogoNumberToComposerLogoValue(this.settings.presetLogoNumber));
            }
            else if (type == CREDIT_TYPE.TYPE_COMMENT) {
                saveStringPref("modules_dorvolio_setting1_user_comment", this.settings.presetComment);
            }

            Intent i = new Intent(this, NkLCreditAddActivity.class);
            i.putExtra("credit_setting_on_intent", this.settings);
            // With CLEAR_TOP, activities above an existing NkLCreditAddActivity in the task are
            // finished, and the settings extra carries the applied values to it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

            // This screen ends as well, so going back does not return to it.
            finish();

            return true;
        }
        else if (id == android.R.id.home) {
            // Nothing is written on Up, so edits made here are dropped.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is refreshed on resume; only onCreate and the positive-dialog handler redraw the
     * preview.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
