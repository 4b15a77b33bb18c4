/*
 * Sends a tap on a country cell to ResidenceListUpdater.updateSelection with the country's id. A
 * nested country reaches the updater through CountryAdapter's listener and passes holder.b() with
 * its own position. A standalone country passes its row position and 0.
 */
package app.country

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.country.ResidenceSelectorView.Country
import app.country.ResidenceSelectorView.CountryAdapter
import app.country.ResidenceSelectorView.RegionAdapter

class RowClickListener (
    private val adapter: ListAdapter<*, *>,
    private val position: Int,
    private val data: Country
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (adapter) {
            is CountryAdapter -> {
                adapter.listener.adapter.regionListener.updateSelection(
                    adapter.listener.holder.b(),
                    position,
                    data.id)
            }
            is RegionAdapter -> {
                adapter.regionListener.updateSelection(position, 0, data.id)
            }
        }
    }
}
