/*
 * Shows one tip: inflates the tip layout, then fills its title and content text views from the tip
 * passed in the navigation arguments, with the back drawable set as this settings fragment's icon.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.belvelia.solreza.cmru.R
import app.navigation.BaseSettingFragment
import app.navigation.TipsContentFragmentArgs
import app.camera.modedial.PlaceholderViewModel

public class TipsContentFragment : BaseSettingFragment() {
  init {
    // Lazily bound to this fragment's own view model store; the instance is never read here.
    viewModels<PlaceholderViewModel>()
  }

  /**
   * Resolved lazily on first access, which here is inside onCreateView; navArgs throws if the
   * fragment has no arguments bundle.
   */
  private val navArgs by navArgs<TipsContentFragmentArgs>()

  init {
    // Assigned during construction, so it is set before any view is created.
    iconResId = R.drawable.ic_back
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_tips_content, container, false)
    val titleView = view.findViewById<TextView>(R.id.tv_title)
    // A layout lacking either id still yields a view; only that text stays unset.
    if (titleView != null) {
      titleView.text = navArgs.tip.title
    }
    val contentView = view.findViewById<TextView>(R.id.tv_content)
    if (contentView != null) {
      contentView.text = navArgs.tip.content
    }
    return view
  }
}
