package app.country

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.analytics.state.IoUtils

/**
 * Adapter for the country spinner that highlights the selected row.
 * Adds extra padding to the first and last rows.
 */
class CountryAdapter(
    list: ArrayList<String>,
    val spinner: Spinner,
    context: Context
) : ArrayAdapter<String>(
    context,
    2131427431,
    list
) {
    
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored and a new row is inflated each time, so a recycled row never
        // keeps the padding added below.
        val view = super.getDropDownView(position, null, parent)
        
        // Highlight the selected row
        val resId = if (position == spinner.selectedItemPosition) {
            2131034122
        } else {
            2131034119
        }
        view.setBackgroundResource(resId)
        
        // Extra padding above the first row and below the last row
        if (position == 0) {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + IoUtils.edgePadding(view.context),
                view.paddingRight,
                view.paddingBottom
            )
        } else if (position == count - 1) {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom + IoUtils.edgePadding(view.context)
            )
        }
        
        return view
    }
}
