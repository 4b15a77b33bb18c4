/*
 * Lets the user opt in to two mail notices, one for NIS and one for CLM, and returns both choices
 * to the caller as the activity result. onCreate fills each switch row and keeps the current
 * switch states in two boolean fields. finishWithResult packs both fields into the result intent,
 * with RESULT_OK for next and RESULT_CANCELED for home. When the caller marks NIS as available,
 * the NIS row and its spacer are hidden, and the NIS choice keeps its starting value of true.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Space;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;

/**
 * ユーザ登録の注意確認画面クラス
 */
public class NkLUserRegistrationMailServiceActivity extends NkLBackgroundServiceNotifyActivity {
    /**
     * Starts from the intent's NIS-availability flag, so an available NIS yields true in the
     * result with no user input.
     */
    boolean nisOptin = false;
    boolean clmOptin = false;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_user_registration_mail_service);

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView titleTextView = (TextView)findViewById(R.id.textView_userRegistrationMailServiceTitle);
        String titleStr = titleTextView.getText().toString();
        Spannable titleSp = Spannable.Factory.getInstance().newSpannable(titleStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        titleSp.setSpan(underlineSpan, 0, titleStr.length(), titleSp.getSpanFlags(underlineSpan));
        titleTextView.setText(titleSp, TextView.BufferType.SPANNABLE);

        Intent intent = getIntent();
        // A missing extra gives false, which shows the NIS row.
        nisOptin = intent.getBooleanExtra(NkLUserRegistrationConst.NKL_KEY_IS_NIS_AVAILABLE, false);

        ViewGroup nis = (ViewGroup)findViewById(R.id.viewGroup_userRegistrationNIS);
        if (nisOptin) {
            ((Space)findViewById(R.id.space_NIS)).setVisibility(View.GONE);
            nis.setVisibility(View.GONE);
        } else {
            ((TextView) nis.findViewById(R.id.text1)).setText(getString(R.string.IDS_COMMON_NOTICE_FOR_NIKON_IMAGE_SPACE));
            CompoundButton swtich_nis = (CompoundButton) nis.findViewById(R.id.switch1);
            // In this branch nisOptin is false, so the switch starts off.
            swtich_nis.setChecked(nisOptin);
            swtich_nis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    nisOptin = isChecked;
                }
            });

        }

        // The CLM choice starts off each time the screen is created, unlike the NIS choice, which
        // comes from the intent.
        clmOptin = false;
        ViewGroup clm = (ViewGroup)findViewById(R.id.viewGroup_userRegistrationCLM);
        ((TextView)clm.findViewById(R.id.text1)).setText(getString(R.string.IDS_COMMON_NOTICE_FOR_NIKON_ID));
        CompoundButton swtich_clm = (CompoundButton)clm.findViewById(R.id.switch1);
        swtich_clm.setChecked(clmOptin);
        swtich_clm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    clmOptin = isChecked;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nkl_user_registration_product, menu);
        return true;
    }

    /**
     * Both flags are sent with either result code. For example, turning CLM on and then pressing
     * home returns RESULT_CANCELED with the CLM flag true.
     */
    private void finishWithResult(int result) {
        Bundle data = new Bundle();
        data.putBoolean(NkLUserRegistrationConst.NKL_KEY_NIS_OPTIN, nisOptin);
        data.putBoolean(NkLUserRegistrationConst.NKL_KEY_CLM_OPTIN, clmOptin);
        Intent intent = new Intent();
        intent.putExtras(data);
        setResult(result, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.menu_common_next:
                finishWithResult(RESULT_OK);
                return true;
            case android.R.id.home:
                // Home returns RESULT_CANCELED but still carries the current switch states.
                finishWithResult(RESULT_CANCELED);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
