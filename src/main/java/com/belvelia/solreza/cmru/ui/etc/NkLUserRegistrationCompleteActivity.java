/*
 * Shows the last screen of user registration: it underlines the title, reads the registration
 * bundle from the launching intent and closes at once when none came. Choosing the complete menu
 * item closes the screen and, when the bundle marks a first launch, starts the tutorial with the
 * same first-launch flag. The screen is kept awake only between onStart and onStop.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

/**
 * ユーザ登録完了画面クラス
 */
public class NkLUserRegistrationCompleteActivity extends Activity {
    /**
     * Bundle handed on by the earlier registration screens; when it is null, onCreate finishes the
     * activity.
     */
    private Bundle registrationBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_user_registration_complete);

        TextView titleTextView = (TextView)findViewById(R.id.textView_userRegistrationCompleteTitle);
        String titleStr = titleTextView.getText().toString();
        Spannable titleSp = Spannable.Factory.getInstance().newSpannable(titleStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span covers the whole title, from index 0 to its length, so every character is
        // underlined.
        titleSp.setSpan(underlineSpan, 0, titleStr.length(), titleSp.getSpanFlags(underlineSpan));
        titleTextView.setText(titleSp, TextView.BufferType.SPANNABLE);

        // インテントからデータを取得
        final Intent intent = getIntent();
        if (intent != null) {
            registrationBundle = intent.getBundleExtra(NkLUserRegistrationConst.NKL_KEY_REGISTRATION_BUNDLE);
        }
        if (registrationBundle == null) {
            // インテントからデータを取得できなかった場合は異常
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_nkl_user_registration_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_common_complete) {
            finish();
            // getBoolean returns false when the key is absent, so a bundle without the flag just
            // closes the screen.
            Boolean isFirstOpen = registrationBundle.getBoolean(NkLUserRegistrationConst.NKL_KEY_IS_FIRST_OPEN);
            if (isFirstOpen) {
                final Intent i = new Intent(this, NkLTutorialActivity.class);
                i.putExtra(NkLUserRegistrationConst.NKL_KEY_IS_FIRST_OPEN, true);
                startActivity(i);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so the keep-screen-on flag is held only while the screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
