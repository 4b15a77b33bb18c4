/*
 * Screen that hosts the folder selection fragment under a custom toolbar and closes itself as soon
 * as it leaves the foreground. onCreate inflates the layout, attaches a listener to the root
 * layout on the newest Android releases, sets the toolbar title and menu icon, and adds the
 * fragment. onStop sets result code 1000 and finishes, and finish applies a custom pair of
 * transition animations.
 */
package com.belvelia.solreza.cmru.presentation.filter;

import O2.ActionClickListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import f3.BaseActivity;

import app.factory.FolderSelectFragment;

import java.util.WeakHashMap;

import k0.ViewPropertyState;
import k0.u_2;

public final class FolderSelectActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(2130772016, 2130772009);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        initialize();
        setContentView(2131427362);

        // Runs only on API level 35 (VANILLA_ICE_CREAM) and above; older releases skip attaching
        // the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ConstraintLayout content = findViewById(2131231713);
            com.fasterxml.jackson.databind.ser.impl.a_2 listener = new com.fasterxml.jackson.databind.ser.impl.a_2(11);
            WeakHashMap<View, ViewPropertyState> viewStates = u_2.a;
            u_2.b_2.k(content, listener);
        }

        Toolbar toolbar = findViewById(2131231980);
        TextView headTitle = toolbar.findViewById(2131231983);
        headTitle.setText(2131820989);

        ImageView menu = toolbar.findViewById(2131231982);
        menu.setImageResource(2131165542);
        menu.setOnClickListener(new ActionClickListener(this, 8));

        setSupportActionBar(toolbar);
        // commitAllowingStateLoss lets the add go through even after the state has been saved,
        // instead of throwing; the "folder" tag lets the fragment be looked up later.
        getSupportFragmentManager().beginTransaction().add(2131231222, new FolderSelectFragment(), "folder").commitAllowingStateLoss();
    }

    /**
     * Finishing here means the screen never survives going to the background, and the caller then
     * always receives result 1000 instead of DEFAULT_CODE.
     */
    @Override
    public final void onStop() {
        super.onStop();
        setResult(1000);
        finish();
    }
}
