package app.country

import android.annotation.SuppressLint
import android.webkit.WebView
import android.widget.Spinner
import app.camera.control.AppState
import app.ui.navigation.TransitionPanel
import app.resources.SupportLinks
import app.webview.WebViewHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * View for selecting country/region and displaying corresponding EULA.
 * Country names and ordering come from the EULA data source assets.
 */
@SuppressLint("ViewConstructor")
class CountryPickerView : TransitionPanel(2131427433) {
    
    val webView: WebView = findViewById(R.id.web_view)
    val spinner: Spinner = findViewById(R.id.spinner)
    /**
     * Holds the same order as the spinner rows, so a spinner position is also an index into this
     * list.
     */
    val countries: List<Country>
    
    init {
        // Load countries from the EULA data source assets
        countries = loadCountries()
        
        setBarTitle(context.getString(2131820608))
        setBarType(4)
        
        WebViewHelper.configure(webView)
        
        // Current country id
        val countryId = AppState.cameraState.getCountryId()
        
        // Load EULA for current country
        val eulaUrl = SupportLinks.getSupportUrl(
            SupportLinks.SupportPage.EulaPage(countryId)
        )
        // Shows the current country's EULA before any selection, so the page is not blank while
        // the spinner settles.
        webView.loadUrl(eulaUrl)
        
        // Spinner with the country names
        val countryAdapter = CountryAdapter(
            ArrayList(countries.map { it.name }),
            spinner,
            spinner.context
        )
        countryAdapter.setDropDownViewResource(2131427432)
        spinner.adapter = countryAdapter
        
        // Handle country selection
        spinner.onItemSelectedListener = CountrySelectionListener(this)
        
        // Select the current country
        val currentCountryId = AppState.cameraState.getCountryId()
        // If the current id is not in the loaded list, indexOfFirst returns -1, and that is passed
        // on to setSelection unchanged.
        val index = countries.indexOfFirst { it.id == currentCountryId }
        spinner.setSelection(index)
    }
    
    /**
     * Load countries from the EULA data source assets, ordered for the app's language code.
     * Returns an empty list if the assets cannot be read.
     */
    private fun loadCountries(): List<Country> {
        // Language code of the app's locale
        val alpha2Code = AppState.appDelegate.getString(2131820872)
        
        // Any failure in reading or parsing either asset, or a missing string, drops the whole
        // list to empty rather than a partial one.
        return try {
                // Load country order table
                val orderJson = AppState.appDelegate.assets
                    .open("eula_datasources/country_order_table.json")
                    .bufferedReader()
                    .use { it.readText() }
                
                val orderMap: Map<String, List<Int>> = Gson().fromJson(
                    orderJson.reader(),
                    object : TypeToken<Map<String, List<Int>>>() {}.type
                )
                
                // Get the country order for the language code
                val countryIds = orderMap[alpha2Code] ?: emptyList()
                
                // Load country definitions
                val definitionsJson = AppState.appDelegate.assets
                    .open("eula_datasources/country_definition_table.json")
                    .bufferedReader()
                    .use { it.readText() }
                
                val definitions = JSONObject(definitionsJson)
                
                // Build country list from IDs
                countryIds.map { id ->
                    val countryEntry = definitions.getJSONObject(id.toString())
                    val stringId = countryEntry.getString("name")
                    // getOrThrow sends a failed string lookup into the same catch.
                    val name = SupportLinks.getStringResource(stringId).getOrThrow()
                    Country(id, name)
                }
            } catch (e: Exception) {
                AppState.interpolator
                emptyList()
            }
        }
    
    /**
     * Equality and hash use both id and name, so the same id with a different name counts as a
     * different country.
     */
    class Country(
        val id: Int,
        val name: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Country) return false
            
            if (id != other.id) return false
            if (name != other.name) return false
            
            return true
        }
        
        override fun hashCode(): Int {
            var result = id
            // Standard 31-based combination; for example, id 1 with a name hash of 0 gives 31.
            result = 31 * result + name.hashCode()
            return result
        }
        
        override fun toString(): String {
            return "Country(id=$id, name=$name)"
        }
    }
}
