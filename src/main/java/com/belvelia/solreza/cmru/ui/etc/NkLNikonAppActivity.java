/*
 * Lists two companion apps, each in its own row, and after the user confirms a tap it either
 * launches the app or opens its store page. onCreate walks three parallel arrays together, where a
 * row layout id, a label string and a package name share the same index. The confirmation dialog
 * records RESULT_OK or RESULT_CANCELED with setResult before acting. isInstallPackage then decides
 * between launchApp and openGooglePlay.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

public class NkLNikonAppActivity extends BaseActivity {

    /* ---------------------------------------- */
    /*   Functions                              */
    /* ---------------------------------------- */

    /**
     * launch app
     *
     * @param packageName package name
     * @return result
     */
    public boolean launchApp(String packageName) {

        // Stays true when the package has no launch intent, because only an exception thrown by
        // startActivity sets it to false.
        boolean result = true;

        // To launch an application
        Intent intent = getPackageManager().getLaunchIntentForPackage( packageName);

        if (intent != null) {
            // Launch the application
            try {
                startActivity(intent);
            } catch (Exception e) {
                result = false;
                NkLExceptionUtil.log("NikonAppActivity", e);
            }
        }
        return result;
    }

    /**
     * check existing app
     *
     * @param packageName package name
     * @return exist or not
     */
    public boolean isInstallPackage(String packageName) {

        boolean isInstall = false;

        // A package counts as installed only if the package manager returns a launch intent for
        // it, so an installed package without a launcher entry is reported as not installed.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) isInstall = true;

        return isInstall;
    }

    /**
     * open play store
     *
     * @param packageName package name
     * @return result
     */
    public boolean openGooglePlay(String packageName) {

        boolean result = true;
        try {
            // Tries the store's market scheme first; if no activity handles it, the catch falls
            // back to the store's web address.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException e1) {
            NkLExceptionUtil.log("NikonAppActivity", e1);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            catch (ActivityNotFoundException e2) {
                // Returns false only when neither the market link nor the web link finds an
                // activity.
                result =  false;
                NkLExceptionUtil.log("NikonAppActivity", e2);
            }
        }

        return result;
    }

    /* ---------------------------------------- */
    /*   Override Functions                     */
    /* ---------------------------------------- */

    private static final int[] layoutIds = new int[] {
            R.id.layout_itemNikonImageSpace,
            R.id.layout_itemManualViewer
    };
    /**
     * labelIds and packageNames are indexed by the same position as layoutIds, and the loop in
     * onCreate runs over layoutIds.length, so each of the other arrays must be at least that long.
     */
    private static final int[] labelIds = new int[] {
            R.string.IDS_UI_S32_NIS,
            R.string.IDS_UI_S32_MANUAL_VIEWER
    };
    private static final String[] packageNames = new String[] {
            "com.mypicturetown.gadget.mypt",
            "jp.co.belvelia.manualviewer2",
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nikon_app);

        for (int i = 0; i < layoutIds.length; i++) {
            ViewGroup itemLayout = (ViewGroup) findViewById(layoutIds[i]);
            // A row missing from the layout is skipped and gets neither a label nor a click
            // handler.
            if (itemLayout != null) {
                TextView text = (TextView) itemLayout.findViewById(R.id.text1);
                if (text != null) {
                    text.setText(getString(labelIds[i]));
                }

                // Copied into final locals so the anonymous listener captures this row's package
                // and label rather than the loop index.
                final String packageName = packageNames[i];
                final String appName = getString(labelIds[i]);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NkLNikonAppActivity.this);
                        alertDialogBuilder.setTitle(R.string.IDS_ALERT_LAUNCH_APP);
                        // The app label fills the placeholder in the launch prompt through
                        // String.format.
                        alertDialogBuilder.setMessage(String.format(getString(R.string.IDS_UI_S32_DIALOG_LAUNCH_APP),appName));
                        // OK is attached to the negative button and Cancel to the positive one, so
                        // which code runs follows this wiring, not the side the button appears on.
                        alertDialogBuilder.setNegativeButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result is set before launching, and finish is not called
                                // here, so the result only takes effect when this activity later
                                // ends.
                                setResult(Activity.RESULT_OK);

                                if (isInstallPackage(packageName)) {
                                    launchApp(packageName);
                                } else {
                                    openGooglePlay(packageName);
                                }
                            }
                        });
                        alertDialogBuilder.setPositiveButton(R.string.IDS_COMMON_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(Activity.RESULT_CANCELED);
                            }
                        });
                        alertDialogBuilder.create();
                        alertDialogBuilder.show();

                    }
                });

            }
        }

        // settings action bar
        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated; only the up arrow enabled in onCreate is used.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
