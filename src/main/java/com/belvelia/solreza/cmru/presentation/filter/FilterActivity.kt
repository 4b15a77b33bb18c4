/*
 * Hosts the filter screen: onCreate shows the toolbar's done button, pads the root layout for
 * insets on Android 15 and later, and adds FilterFragment. The screen ends itself with result code
 * 1000 in two cases. One is a child result of 1000 for request 2000. The other is stopping while
 * the application's top activity is neither ItemSelectActivity nor FolderSelectActivity, so
 * opening those two selection screens keeps it alive. Back presses are logged and then call the
 * application's filter().
 */
package com.belvelia.solreza.cmru.presentation.filter

import app.camera.control.AppGlobals

import app.tasks.ActionClickListener

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.commit

import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.SolreZaApplication

import app.databinding.ConstraintBaseBinding

import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName

import app.logging.AppLogger

import app.base.BaseActivity

import app.factory.FilterFragment

class FilterActivity : BaseActivity() {
  /**
   * Every exit, including the result and onStop paths, runs through here, so each one plays the
   * filter close transition.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.activity_close_enter, R.anim.filter_close_exit)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only this pair closes the screen and passes 1000 further up; any other request or result
    // leaves it open.
    if (requestCode == 2000 &&
        resultCode == FilterActivity.DEFAULT_CODE) {
      setResult(FilterActivity.DEFAULT_CODE)
      finish()
    }
  }

  override fun onBackPressed() {
    // The default back handling runs before the log entry and the filter() call on the
    // application.
    super.onBackPressed()
    AppLogger.d("ScreenName:%s Area:%s Action:%s", ScreenName.OS, AnalyticsArea.BACK, ActionType.TAP)
    (AppGlobals.activity.application as SolreZaApplication).filter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    prepareScreen()

    setContentView(R.layout.activity_panel)
    // This inflates activity_panel a second time through data binding and replaces the view set
    // just above, so the toolbar lookups below resolve against these views.
    val binding: ConstraintBaseBinding =
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_panel) as ConstraintBaseBinding

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    val done = toolbar.findViewById<TextView>(R.id.done)
    done.visibility = View.VISIBLE
    done.setOnClickListener(ActionClickListener(this, 7))

    setSupportActionBar(toolbar)

    // Android 15 and later draw edge to edge, so the root layout takes the insets itself
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      val layout = findViewById<ConstraintLayout>(R.id.root_layout)
      // Insets combine system bars and the display cutout, but top padding is forced to 0;
      // returning CONSUMED keeps these insets from reaching child views.
      ViewCompat.setOnApplyWindowInsetsListener(layout, { v, insets ->
        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        v.updatePadding(
            left = bars.left, top = 0, right = bars.right, bottom = bars.bottom)
        WindowInsetsCompat.CONSUMED
      })
    }

    // allowStateLoss lets the add go through even after the state has been saved; the fragment is
    // tagged "filter".
    supportFragmentManager.commit(allowStateLoss = true) {
      add(R.id.content, FilterFragment(), "filter")
    }
  }

  override fun onStop() {
    super.onStop()
    val topActivity = (application as SolreZaApplication).topActivity
    // For example, when ItemSelectActivity is on top, this screen stays. When anything else is on
    // top, such as after leaving the app, it finishes with 1000.
    if (topActivity !is ItemSelectActivity && topActivity !is FolderSelectActivity) {
      setResult(FilterActivity.DEFAULT_CODE)
      finish()
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * The same 1000 is both the result this screen sets and the child result it waits for.
     */
    private const val DEFAULT_CODE = 1000
  }
}
