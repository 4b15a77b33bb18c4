package app.country

import android.view.View
import android.widget.AdapterView
import app.resources.SupportLinks

/**
 * Listener for country selection in the CountryPickerView spinner.
 */
class CountrySelectionListener(
    val pickerView: CountryPickerView
) : AdapterView.OnItemSelectedListener {
    
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Relies on the adapter rows having the same order as countries; the spinner also calls
        // this for its initial selection.
        val country = pickerView.countries[position]
        
        // Load EULA for selected country
        val eulaUrl = SupportLinks.getSupportUrl(
            SupportLinks.SupportPage.EulaPage(country.id)
        )
        pickerView.webView.loadUrl(eulaUrl)
    }
    
    override fun onNothingSelected(parent: AdapterView<*>) {
        // Empty - required by interface
    }
}
