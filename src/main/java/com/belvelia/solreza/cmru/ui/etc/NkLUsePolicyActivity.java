/*
 * Shows a two-stage agreement screen. The first stage is a page about the use of user information
 * backed by a bundled privacy HTML file. After Agree, a registration stage's content is requested
 * from the background service. isRegistering selects the stage, and refreshPage redraws the title,
 * heading and web content from it. A terms result in onBackgroundServiceNotify replaces the web
 * content with the returned body and keeps the licence version. Agree on the second stage opens
 * NkLUserRegistrationIdActivity. Previous steps back a stage or leaves, and on first open it asks
 * for confirmation before leaving.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceTermsOfService;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.Locale;

public class NkLUsePolicyActivity extends NkLBackgroundServiceNotifyActivity {
    /**
     * False means the privacy stage and true means the registration stage. Only the button
     * handlers change it, and each change is followed by refreshPage.
     */
    protected Boolean isRegistering;
    private TextView titleTextView;
    private WebView contentWebView;
    private Button previousButton;
    private Button agreeButton;
    private String termsUrl;
    private String privacyUrl;
    private String body;
    /**
     * Null until a terms result arrives, then forwarded to the registration activity.
     */
    String licenceVersion;
    /**
     * Set from the launching intent in onCreate. It decides whether Previous on the first stage
     * asks for confirmation, and it is forwarded to registration.
     */
    Boolean isFirstOpen;

    public NkLUsePolicyActivity() {
        this.isRegistering = Boolean.valueOf(false);
        this.termsUrl = "file:///android_res/raw/clmeula.html";
        this.privacyUrl = "file:///android_res/raw/clmpii.html";
    }

    /**
     * The registration stage switches to its own title, heading and terms file as the starting web
     * content. The heading is underlined again because setText replaces the earlier spanned text.
     */
    protected final void refreshPage() {
        int titleId = R.string.IDS_UI_UR23_TITLE;
        int bodyId = R.string.IDS_UI_UR23_ABOUT_USE_OF_USER_INFO;
        String baseUrl = this.privacyUrl;
        if (this.isRegistering.booleanValue()) {
            titleId = R.string.IDS_UI_UR22_TITLE;
            bodyId = R.string.IDS_UI_UR22_ABOUT_USER_REGISTRATION;
            baseUrl = this.termsUrl;
        }

        this.setTitle(titleId);
        this.titleTextView.setText(bodyId);
        this.underlineText();
        this.contentWebView.loadUrl(baseUrl);
    }

    /**
     * Wraps the heading's current text in a Spannable underlined from index 0 to its length. It
     * has to run after every setText on the heading.
     */
    private void underlineText() {
        String targetString = this.titleTextView.getText().toString();
        Spannable textSpanObject = Spannable.Factory.getInstance().newSpannable(targetString);
        UnderlineSpan underlineSpanObject = new UnderlineSpan();
        textSpanObject.setSpan(underlineSpanObject, 0, targetString.length(), textSpanObject.getSpanFlags(underlineSpanObject));
        this.titleTextView.setText(textSpanObject, TextView.BufferType.SPANNABLE);
    }

    public void onBackgroundServiceNotify(int handleResult, int arg1, int arg2, Object arg3) {
        super.onBackgroundServiceNotify(handleResult, arg1, arg2, arg3);
        switch (handleResult) {
            case 20013:
                NkLNISServiceTermsOfService accept = (NkLNISServiceTermsOfService)arg3;
                if (accept != null) {
                    // A non-null terms result re-enables Agree, which the agree handler disables
                    // after a request returns 20001. The returned HTML body then replaces the
                    // terms file, loaded with no base URL.
                    agreeButton.setEnabled(true);
                    this.body = accept.getBody();
                    this.licenceVersion = accept.getTosClmMajorVersion();
                    this.contentWebView.loadDataWithBaseURL(null, this.body, "text/html; charset=utf-8", "utf-8", null);
                }
            default:
                break;
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_use_policy);
        this.titleTextView = (TextView)this.findViewById(R.id.textView_userPolicyTitle);
        this.contentWebView = (WebView)this.findViewById(R.id.webView_userPolicyContents);
        this.previousButton = (Button)this.findViewById(R.id.button_licencePrev);
        this.agreeButton = (Button)this.findViewById(R.id.button_licenceAgree);
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final NkLUsePolicyActivity activity = NkLUsePolicyActivity.this;
                // Previous from the registration stage returns to the privacy stage without
                // leaving the activity.
                if (activity.isRegistering.booleanValue()) {
                    activity.isRegistering = Boolean.valueOf(false);
                    activity.refreshPage();
                } else if (activity.isFirstOpen.booleanValue()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.IDS_ALERT_INFORMATION_REGISTER);
                    builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                    Intent sIntent = new Intent(activity.getApplicationContext(), NkLTutorialActivity.class);
                                    sIntent.putExtra("nkl_key_is_first_open", true);
                                    activity.startActivity(sIntent);
                                }
                            });
                    builder.create();
                    builder.show();
                } else {
                    // Otherwise Previous closes this screen and opens EtcTopActivity.
                    activity.finish();
                    Intent sInetnt = new Intent(activity.getApplicationContext(), EtcTopActivity.class);
                    activity.startActivity(sInetnt);
                }
            }
        });
        this.agreeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NkLUsePolicyActivity activity = NkLUsePolicyActivity.this;
                // Agree on the registration stage hands over a bundle with the first-open flag and
                // the licence version from the latest result. The version is still null if no
                // result has arrived.
                if (activity.isRegistering.booleanValue()) {
                    activity.finish();
                    Bundle sParamBundle = new Bundle();
                    Intent sIntent = new Intent(activity, NkLUserRegistrationIdActivity.class);
                    sParamBundle.putBoolean("nkl_key_is_first_open", activity.isFirstOpen);
                    sParamBundle.putString("nkl_key_licence_version", activity.licenceVersion);
                    sIntent.putExtra("nkl_key_registration_bundle", sParamBundle);
                    activity.startActivity(sIntent);
                } else {
                    // Agree on the privacy stage moves to the registration stage, then requests
                    // the terms for the device's country and language. Agree is disabled only when
                    // the request returns 20001. A RemoteException is only logged, and Agree stays
                    // enabled.
                    activity.isRegistering = Boolean.valueOf(true);
                    activity.refreshPage();
                    try {
                        if (activity.app != null && activity.app.reqNisGetTermsOfService(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()) == 20001) {
                            activity.agreeButton.setEnabled(false);
                        }
                    } catch (RemoteException e) {
                        NkLExceptionUtil.log("UsePolicy", e);
                    }
                }

            }
        });
        // Underlines whatever text the layout gave the heading, and refreshPage underlines it
        // again after setting the privacy heading.
        this.underlineText();
        Intent intent = this.getIntent();
        if (intent != null) {
            this.isFirstOpen = Boolean.valueOf(intent.getBooleanExtra("nkl_key_is_first_open", false));
        }

        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // isRegistering is still false here, so the privacy stage is shown first.
        this.refreshPage();
        agreeButton.setEnabled(true);

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * The screen stays on only between onStart and onStop.
     */
    protected void onStart() {
        super.onStart();
        this.setKeepScreenOn(true);
    }

    protected void onStop() {
        super.onStop();
        this.setKeepScreenOn(false);
    }
}
