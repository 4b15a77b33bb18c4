/*
 * Shows the success screen after a camera connects. It stores 0 under key_is_first_time_start,
 * writes a message with the camera name from the intent, and wires two buttons that open either
 * the use-policy screen or the tutorial. The screen is kept on between onStart and onStop.
 */
package com.belvelia.solreza.cmru.ui.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLTutorialActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLUsePolicyActivity;

/**
 * 初期設定-接続成功画面
 */
public class NkLConnectFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_connect_finish);

        // NkLSplashActivity reads this setting; 0 sends later launches to the connection top or
        // gallery instead of back to camera selection.
        saveIntPref("key_is_first_time_start", 0);

        // SKカメラ名を取得する。
        String strCameraName = getIntent().getStringExtra(NkLConnectSelectActivity.KEY_CAMERANAME);
        // Without the name extra, the text view keeps the text from its layout.
        if (strCameraName != null) {
            // Only the part before the first underscore is shown, so "Cam_01" becomes "Cam"; a
            // name without an underscore is used whole.
            int nIndex = strCameraName.indexOf('_');
            if (nIndex != -1) {
                strCameraName = strCameraName.substring(0, nIndex);
            }

            final String strMessage = getString(R.string.IDS_UI_SK6_CONNECTED, strCameraName);

            TextView textView = (TextView) findViewById(R.id.text_connect_success);
            textView.setText(strMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are set on every resume, replacing the ones set on the previous resume.
        Button button_do_regist = (Button) findViewById(R.id.button_do_regist);
        button_do_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPolicy = new Intent(getApplicationContext(), NkLUsePolicyActivity.class);
                intentPolicy.putExtra("nkl_key_is_first_open", true);
                startActivity(intentPolicy);
            }
        });

        Button button_not_regist = (Button) findViewById(R.id.button_not_regist);
        button_not_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPolicy = new Intent(getApplicationContext(), NkLTutorialActivity.class);
                intentPolicy.putExtra("nkl_key_is_first_open", true);
                startActivity(intentPolicy);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setKeepScreenOn(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setKeepScreenOn(false);
    }

}
