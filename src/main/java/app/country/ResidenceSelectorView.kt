/*
 * Builds a residence picker panel: a RecyclerView whose rows are either standalone countries or
 * regions that expand into a nested country list. The rows are read once, during construction,
 * from a JSON asset whose name comes from a config string resource, and are then submitted to
 * RegionAdapter. Header taps go through RegionToggleListener and country taps go through
 * RowClickListener. Both hand the change to the ResidenceListUpdater held by the adapter. The
 * adapter's animating flag is shared state between binding and those listeners, keeping rebinds
 * from overriding a running height animation.
 */
package app.country

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import control.AppState
import logging.AppLogger
import app.ui.navigation.TransitionPanel
import app.resources.SupportLinks
import tasks.ActionClickListener
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONArray

@SuppressLint("ViewConstructor")
class ResidenceSelectorView(
    val onCompleteListener: () -> Unit
): TransitionPanel(R.layout.residence_selector_view) {
    val regionAdapter: RegionAdapter
    /**
     * Starts at -1, outside the range of valid list indices.
     */
    var selectedIndex: Int = -1
    val confirmButton: Button

    init {
        confirmButton = findViewById(R.id.button_confirm)
        setBarType(9)

        val residenceList: RecyclerView = findViewById(R.id.residence_list)
        residenceList.layoutManager = LinearLayoutManager(context)
        // With no item animator, rebinding after a change skips the default change animation,
        // leaving the manual height animation as the only motion.
        residenceList.itemAnimator = null
        regionAdapter = RegionAdapter(ListItemDiffCallback())
        val listener = ResidenceListUpdater(this, regionAdapter)
        // Must be assigned before any click happens, because the click listeners read this
        // lateinit property and would throw if it were still unset.
        regionAdapter.regionListener = listener
        residenceList.adapter = regionAdapter
        // Loads synchronously, so a missing asset, malformed JSON or an unresolvable title throws
        // out of the constructor.
        regionAdapter.submitList(getResidenceList())

        confirmButton.setOnClickListener(ActionClickListener(this, 3))
        AppState.tracker.trackScreen()
    }

    /**
     * Reads the whole asset into memory as UTF-8 and parses it as a JSON array. Each entry with a
     * non-empty items array becomes a Region of Countries. Any other entry becomes a standalone
     * Country carrying the entry's own id. Example: {title, items:[{title,id}]} gives a Region,
     * while {title, id} or items:[] gives a Country. Every country starts unchecked and every
     * region starts collapsed.
     */
    private fun getResidenceList(): List<ListItem> {
        // A config_file value of x gives residenceLists/x.json.
        val countryRegionsFile = "residenceLists/" + AppState.appContext.getString(R.string.config_file) + ".json"
        val countryList = try {
            DataInputStream(BufferedInputStream(context.assets.open(countryRegionsFile))).use { input ->
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    val buffer = ByteArray(2048)
                    while (true) {
                        val read = input.read(buffer)
                        // Stops at end of stream, where read returns -1.
                        if (read <= 0) {
                            break
                        }
                        byteArrayOutputStream.write(buffer, 0, read)
                    }
                    String(byteArrayOutputStream.toByteArray(), Charset.forName("UTF-8"))
                }
            }
        } catch (e: IOException) {
            AppLogger.error("IOException : %s", e.message)
            // Rethrows unchecked so construction aborts instead of showing an empty list.
            throw RuntimeException(e)
        }
        val jsonArray = JSONArray(countryList)
        val result = ArrayList<ListItem>()

        for (i in 0 until jsonArray.length()) {
            val regionObject = jsonArray.getJSONObject(i)
            // getOrThrow rethrows a failed lookup, so one bad title key stops the whole list from
            // loading.
            val regionTitle = SupportLinks.getStringResource(regionObject.getString("title")).getOrThrow()
            // A missing items key is handled like an empty array, which turns the entry into a
            // standalone country.
            val regionCountries: JSONArray = regionObject.optJSONArray("items") ?: JSONArray()
            val countries = ArrayList<Country>()
            for (j in 0 until regionCountries.length()) {
                val countryObject = regionCountries.getJSONObject(j)
                val countryTitle = SupportLinks.getStringResource(countryObject.getString("title")).getOrThrow()
                val countryId = countryObject.getInt("id")
                countries.add(Country(countryTitle, countryId, false))
            }

            if (countries.isEmpty()) {
                // Only leaf entries need their own id, and getInt throws JSONException if it is
                // absent.
                val countryId = regionObject.getInt("id")
                result.add(Country(regionTitle, countryId, false))
            } else {
                result.add(Region(regionTitle, countries, false))
            }
        }

        return result
    }

    interface ListItem {
        val title: String
    }

    /**
     * Immutable, so a change in checked state needs a new instance inside a new submitted list.
     */
    data class Country (override val title: String, val id: Int, val isChecked: Boolean) : ListItem

    data class Region (
        override val title: String,
        val countries: List<Country>,
        val isExpanded: Boolean
    ) : ListItem {
        /**
         * Returns the id of the first checked country, or null when none is checked.
         */
        fun findCheckedId(): Int? {
            return countries.find { it.isChecked }?.id
        }
    }

    /**
     * Lists one region's countries inside that region's row. Its listener is set by
     * RegionRowViewHolder's init and carries the outer adapter and row holder, which
     * RowClickListener needs to reach the ResidenceListUpdater.
     */
    class CountryAdapter (
        callback: DiffUtil.ItemCallback<Country>
    ) : ListAdapter<Country, CountryAdapter.StandaloneCountryViewHolder>(callback) {
        lateinit var listener: RegionAdapter.RegionRowViewHolder.RegionCountryListener

        inner class StandaloneCountryViewHolder (view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.lbl_text)
            val checkImage: ImageView = view.findViewById(R.id.iv_check)
            val button: Button = view.findViewById(R.id.btn_cell)
        }

        override fun onBindViewHolder(holder: StandaloneCountryViewHolder, position: Int) {
            val country = getItem(position)
            holder.label.text = country.title
            val image = holder.checkImage
            // a negated state attribute means the state is not set
            val checkStates = intArrayOf((if (country.isChecked) 1 else -1) * android.R.attr.state_checked)
            image.setImageState(checkStates, true)

            // The listener captures the position at bind time and is replaced whenever the row is
            // rebound.
            holder.button.setOnClickListener(RowClickListener(this, position, country))
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StandaloneCountryViewHolder {
            val layout = LayoutInflater.from(viewGroup.context)
            val view = layout.inflate(R.layout.cell_country, viewGroup, false)
            return StandaloneCountryViewHolder(view)
        }
    }

    /**
     * Top-level adapter with two view types: 0 for Region rows, which have a header and a nested
     * list, and 1 for every other item. While animating is true, binding leaves the nested list's
     * height, and on collapse its visibility, to the running animator.
     */
    class RegionAdapter (
        callback: DiffUtil.ItemCallback<ListItem>
    ) : ListAdapter<ListItem, RegionAdapter.RowViewHolder>(callback) {
        lateinit var regionListener: ResidenceListUpdater
        var animating = false

        abstract class RowViewHolder (view: View) : RecyclerView.ViewHolder(view)

        inner class RegionRowViewHolder (view: View) : RowViewHolder(view) {
            /**
             * Holds only the outer adapter and this row's holder, letting a click in the nested
             * list be routed upward.
             */
            inner class RegionCountryListener (
                val adapter: RegionAdapter,
                val holder: RegionRowViewHolder)

            val label: TextView = view.findViewById(R.id.lbl_text)
            /**
             * Each region row owns one nested adapter, which is reused when the row is recycled
             * for another region.
             */
            val countryAdapter = CountryAdapter(CountryDiffCallback())
            val countryList: RecyclerView
            val button: Button = view.findViewById(R.id.btn_cell)
            val arrow: ImageView = view.findViewById(R.id.dropdown_arrow)

            init {
                countryAdapter.listener = RegionCountryListener(this@RegionAdapter, this)

                val countryList = view.findViewById<RecyclerView>(R.id.country_list)
                countryList.layoutManager = LinearLayoutManager(countryList.context)
                countryList.itemAnimator = null
                countryList.adapter = countryAdapter
                this.countryList = countryList
            }
        }

        inner class CountryRowViewHolder (view: View) : RowViewHolder(view) {
            val label: TextView = view.findViewById(R.id.lbl_text)
            val checkImage: ImageView = view.findViewById(R.id.iv_check)
            val button: Button = view.findViewById(R.id.btn_cell)
        }

        override fun getItemViewType (position: Int): Int {
            // Any item that is not a Region maps to type 1, and not just Country.
            return if (getItem(position) is Region) 0 else 1
        }

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            val rowData = getItem(position)

            // Both type checks must match, and a mismatched holder is left unbound.
            if (rowData is Region && holder is RegionRowViewHolder) {
                holder.label.text = rowData.title
                val expanded = rowData.isExpanded
                val arrow = holder.arrow
                val list = holder.countryList
                if (expanded) {
                    arrow.rotation = 180F
                    list.visibility = View.VISIBLE
                    // During an animation the animator owns layoutParams.height, so resetting it
                    // to WRAP_CONTENT here would cut the expansion short.
                    if (!animating) {
                        list.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        list.requestLayout()
                    }
                } else {
                    arrow.rotation = 0F
                    // While collapsing, the list stays visible and keeps its animated height until
                    // CollapseEndListener hides it.
                    if (!animating) {
                        list.visibility = View.GONE
                        list.layoutParams.height = 0
                        list.requestLayout()
                    }
                }

                // toList hands the nested ListAdapter a fresh list rather than the model's own
                // list.
                holder.countryAdapter.submitList(rowData.countries.toList())
                // The bind-time position is what the toggle later reports to setSectionExpanded.
                holder.button.setOnClickListener(RegionToggleListener(this, rowData, holder, position))
            } else if (rowData is Country && holder is CountryRowViewHolder) {
                holder.label.text = rowData.title
                val image = holder.checkImage
                // a negated state attribute means the state is not set
                val checkStates = intArrayOf((if (rowData.isChecked) 1 else -1) * android.R.attr.state_checked)
                image.setImageState(checkStates, true)

                holder.button.setOnClickListener(RowClickListener(this, position, rowData))
            }
        }

        /**
         * viewType 0 inflates the region layout, and every other type reuses the same country cell
         * layout as the nested list.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RowViewHolder {
            return if (viewType == 0) {
                val layout = LayoutInflater.from(viewGroup.context)
                val view = layout.inflate(R.layout.cell_region, viewGroup, false)
                RegionRowViewHolder(view)
            } else {
                val layout = LayoutInflater.from(viewGroup.context)
                val view = layout.inflate(R.layout.cell_country, viewGroup, false)
                CountryRowViewHolder(view)
            }
        }
    }

    override fun dismiss() {
    }
}
