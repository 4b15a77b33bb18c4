package com.belvelia.solreza.cmru.ui.etc;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * This sets RESULT_OK on the activity, which must be assigned before any click.
 */
class NkLUserRegistrationProductResultListener implements DialogInterface.OnClickListener
{
    // フィールド
    private NkLUserRegistrationProductActivity   activity;

    // [イベント]

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.setResult(Activity.RESULT_OK);
    }
}
