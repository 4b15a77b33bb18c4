/*
 * Shows a selection list for the ItemSelectType passed in the intent extra "type". onCreate sets
 * the toolbar title for Online or Raw, turns the close icon into a done button, pads for insets on
 * Android 15 and later, and hands the same type to ItemSelectFragment. Each stop sets result 1000
 * and finishes, so the screen never stays alive once another screen covers it or the app goes to
 * the background.
 */
package com.belvelia.solreza.cmru.presentation.filter

import app.databinding.PanelBaseBinding

import app.tasks.ActionClickListener

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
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

import app.factory.ItemSelectType
import app.factory.ItemSelectFragment

import app.base.BaseActivity

class ItemSelectActivity : BaseActivity() {
  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.activity_close_enter, R.anim.item_select_close_exit)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    prepareScreen().applyDefaults()
    setContentView(R.layout.activity_panel)
    // The cast throws if the extra is missing or is not an ItemSelectType, so callers must always
    // supply it.
    val type = intent.getSerializableExtra("type") as ItemSelectType
    // Sets activity_panel_base in place of the activity_panel view set above; the toolbar, title
    // and close lookups all go against this layout.
    val binding: PanelBaseBinding =
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_panel_base) as PanelBaseBinding
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    val title = toolbar.findViewById<TextView>(R.id.title)
    // Any other type leaves the title the layout already holds.
    when (type) {
      ItemSelectType.Online -> {
        title.text = getString(R.string.filter_online)
      }
      ItemSelectType.Raw -> {
        title.text = getString(R.string.filter_raw)
      }
      else -> {}
    }
    val close = toolbar.findViewById<ImageView>(R.id.close)
    // The close slot is reused as a done button: its icon is swapped and taps go to
    // ActionClickListener with 9.
    close.setImageResource(com.belvelia.solreza.cmru.R.drawable.ic_done)
    close.setOnClickListener(ActionClickListener(this, 9))
    setSupportActionBar(toolbar)

    // Android 15 and later draw edge to edge, so the root layout takes the insets itself
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      val layout = findViewById<ConstraintLayout>(R.id.root_layout)
      ViewCompat.setOnApplyWindowInsetsListener(layout, { v, insets ->
        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // Same inset rule as the filter screen: left, right and bottom padding follow the bars and
        // cutout, and top stays 0.
        v.updatePadding(
            left = bars.left, top = 0, right = bars.right, bottom = bars.bottom)
        WindowInsetsCompat.CONSUMED
      })
    }

    supportFragmentManager.commit(allowStateLoss = true) {
      add(R.id.content, ItemSelectFragment().apply {
        arguments = Bundle().apply {
          // The fragment reads the type from its arguments under the same "type" key used by the
          // intent.
          putSerializable("type", type)
        }
      }, "itemSelect")
    }
  }

  override fun onStop() {
    super.onStop()
    // Runs on every stop, even when the stop is not user-driven, so the caller always gets 1000
    // back.
    setResult(ItemSelectActivity.DEFAULT_CODE)
    finish()
  }

  companion object {
    const val DEFAULT_VALUE = 0

    private const val DEFAULT_CODE = 1000
  }
}
