/*
 * Lets the user turn one of the two credit setting slots on or off and pick its stamp kind.
 * onCreate takes the slot number and an NkLCreditSettings from the launching intent, and keeps a
 * reference to that slot's NkLDorvoLioSetting in the active custom array. onResume fills the
 * title, switch and radio group from that slot, and the switch and radio listeners write changes
 * straight back into it. Pressing the action bar up button puts the slot number and the edited
 * settings object on the intent, returns RESULT_OK and closes the screen.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.widgets.SwitchBar;

import junit.framework.Assert;

/**
 * スタンプ選択画面用アクティビティ
 */

public class NkLCreditSelectStampActivity extends BaseActivity implements SwitchBar.OnSwitchChangeListener {
    /**
     * The slot being edited is an element of creditSettings' active array, so every write to it is
     * carried in creditSettings when the result is sent.
     */
    NkLDorvoLioSetting stampSetting;
    /**
     * Picks the title in onResume, locates the other slot, and is handed back unchanged in the
     * result.
     */
    private CREDIT_SETTING_NUM settingNumber;
    private NkLCreditSettings creditSettings;
    private SwitchBar switchBar;

    /**
     * INVISIBLE rather than GONE keeps the space the radio group takes in the layout while its
     * choices are hidden.
     */
    private void setStampGroupVisible(boolean b) {
        final int Visibility = b ? View.VISIBLE : View.INVISIBLE;
        findViewById(R.id.radioGroup_stamp).setVisibility(Visibility);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit_select_stamp);

        final android.app.ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        switchBar = (SwitchBar) findViewById(R.id.switchBar_stampEnable);

        settingNumber = (CREDIT_SETTING_NUM) getIntent().getSerializableExtra("settingNumber");
        creditSettings = (NkLCreditSettings) getIntent().getSerializableExtra("credit_setting_on_intent");
        // Both extras must be present, or this lookup throws a NullPointerException.
        // creditSettings.creditType must be TYPE_CUSTOM1 or TYPE_CUSTOM2, or
        // getActiveCustomSetting fails its assertion.
        stampSetting = creditSettings.getActiveCustomSetting()[settingNumber.getId()];
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // The launching intent is reused as the result, with both extras overwritten by the
            // edited values.
            final Intent intent = getIntent();
            intent.putExtra("settingNumber", settingNumber);
            intent.putExtra("credit_setting_on_intent", creditSettings);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing here and adding again in onResume keeps the registrations balanced across each
        // pause and resume.
        switchBar.removeOnSwitchChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        int titleId;
        switch (settingNumber) {
            case SETNUM_1:
                titleId = R.string.IDS_UI_CP31_CONFIG1;
                break;
            case SETNUM_2:
                titleId = R.string.IDS_UI_CP31_CONFIG2;
                break;
            default:
                // assertTrue(false) throws AssertionFailedError, so this branch never reaches
                // setTitle; the 0 only satisfies Java's definite assignment.
                Assert.assertTrue(false);
                titleId = 0;
                break;
        }
        setTitle(titleId);

        // The switch and the group's visibility are set from the stored flag before this activity
        // is registered as the switch listener.
        switchBar.setChecked(stampSetting.isEnable);
        switchBar.addOnSwitchChangeListener(this);
        switchBar.show();

        setStampGroupVisible(stampSetting.isEnable);

        final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup_stamp);

        int selectedButtonId = R.id.radio_photo_date;
        {
            // With two slots, the other slot is whichever one is not being edited: editing
            // SETNUM_1 checks SETNUM_2, and any other value checks SETNUM_1.
            final CREDIT_SETTING_NUM anotherSetNum = (settingNumber == CREDIT_SETTING_NUM.SETNUM_1)
                    ? CREDIT_SETTING_NUM.SETNUM_2
                    : CREDIT_SETTING_NUM.SETNUM_1;

            // オリジナルロゴが設定済みなら表示しない。
            if (creditSettings.getActiveCustomSetting()[anotherSetNum.getId()].stamp.equals(CREDIT_STAMP.STAMP_USER_LOGO)) {
                // This lets only one slot hold the user logo. For example, if SETNUM_1 already
                // uses STAMP_USER_LOGO, editing SETNUM_2 hides that choice.
                findViewById(R.id.radio_user_logo).setVisibility(View.INVISIBLE);
            }
        }

        // Maps the stored stamp to its radio button. The onCheckedChanged switch below maps each
        // button back to the same stamp, so both switches must change together when a stamp kind
        // is added.
        switch (stampSetting.stamp) {
            case STAMP_PHOTO_INFO:
                selectedButtonId = R.id.radio_photo_info;
                break;
            case STAMP_EXIF_COPYRIGHT:
                selectedButtonId = R.id.radio_exif_copyright;
                break;
            case STAMP_EXIF_COMMENT:
                selectedButtonId = R.id.radio_exif_comment;
                break;
            case STAMP_PHOTO_DATE:
                selectedButtonId = R.id.radio_photo_date;
                break;
            case STAMP_USER_COMMENT:
                selectedButtonId = R.id.radio_user_comment;
                break;
            case STAMP_USER_LOGO:
                selectedButtonId = R.id.radio_user_logo;
                break;
            default:
                Assert.assertTrue(false);
                break;
        }
        // On the first resume no listener is set yet, so this initial check does not write back
        // into stampSetting. On later resumes it would only store the value already there.
        radioGroup.check(selectedButtonId);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                final CREDIT_STAMP value;

                switch (checkedRadioButton.getId()) {
                    case R.id.radio_photo_info:
                        value = CREDIT_STAMP.STAMP_PHOTO_INFO;
                        break;
                    case R.id.radio_exif_copyright:
                        value = CREDIT_STAMP.STAMP_EXIF_COPYRIGHT;
                        break;
                    case R.id.radio_exif_comment:
                        value = CREDIT_STAMP.STAMP_EXIF_COMMENT;
                        break;
                    case R.id.radio_photo_date:
                        value = CREDIT_STAMP.STAMP_PHOTO_DATE;
                        break;
                    case R.id.radio_user_comment:
                        value = CREDIT_STAMP.STAMP_USER_COMMENT;
                        break;
                    case R.id.radio_user_logo:
                        value = CREDIT_STAMP.STAMP_USER_LOGO;
                        break;
                    default:
                        value = CREDIT_STAMP.STAMP_PHOTO_INFO;
                        // The assertion throws before the assignment below, so an unknown button
                        // id never reaches stampSetting.stamp.
                        Assert.assertTrue(false);
                        break;
                }
                // Stored at once in the shared slot; nothing is sent back to the caller until the
                // up button is pressed.
                stampSetting.stamp = value;
            }
        });
    }

    @Override
    public void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Hides the stamp choices while the slot is off and records the flag that adjustPosition
        // checks.
        setStampGroupVisible(isChecked);
        stampSetting.isEnable = isChecked;
    }
}
