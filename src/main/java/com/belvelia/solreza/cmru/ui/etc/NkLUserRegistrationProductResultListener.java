/*
 * Dialog listener that, on any button press, sets RESULT_OK on the product activity given to its
 * constructor and does nothing else; in particular it does not finish that activity.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * This sets RESULT_OK on the activity it is given.
 */
class NkLUserRegistrationProductResultListener implements DialogInterface.OnClickListener
{
    // フィールド
    private NkLUserRegistrationProductActivity   activity;

    NkLUserRegistrationProductResultListener(NkLUserRegistrationProductActivity activity)
    {
        this.activity = activity;
    }

    // [イベント]

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.setResult(Activity.RESULT_OK);
    }
}
