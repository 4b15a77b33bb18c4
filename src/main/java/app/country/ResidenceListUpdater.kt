/*
 * Rebuilds the region list from the adapter's current list with copied items and submits it, so
 * DiffUtil rebinds only the rows that changed. It reads from residenceHolder.currentList but
 * submits through residenceSelector.regionAdapter.
 */
package app.country

class ResidenceListUpdater(
    val residenceSelector: ResidenceSelectorView,
    val residenceHolder: ResidenceSelectorView.RegionAdapter
) {

    /**
     * sectionIndex is a top-level position and listIndex is a position inside that region;
     * countryIndex is only stored. For example, (2, 1, x) checks the second country of the region
     * at position 2 and clears every other check.
     */
    fun updateSelection(sectionIndex: Int, listIndex: Int, countryIndex: Int) {
        residenceSelector.confirmButton.isEnabled = true
        residenceSelector.selectedIndex = countryIndex
        residenceSelector.regionAdapter.submitList(
            residenceHolder.currentList.mapIndexed { index, item ->
                when (item) {
                    is ResidenceSelectorView.Region -> {
                        if (index == sectionIndex) {
                            // The inner countryIndex here is the lambda's position within the
                            // region, not the method argument.
                            item.copy(
                                countries = item.countries.mapIndexed { countryIndex, country ->
                                    country.copy(isChecked = countryIndex == listIndex)
                                }
                            )
                        } else {
                            item.copy(
                                countries = item.countries.map {
                                    it.copy(isChecked = false)
                                }
                            )
                        }
                    }
                    is ResidenceSelectorView.Country -> {
                        // A top-level Country is checked only when its own position equals
                        // sectionIndex; listIndex plays no part.
                        item.copy(isChecked = index == sectionIndex)
                    }
                    else -> item
                }
            }
        )
    }

    /**
     * Only a Region at sectionIndex changes; if that position holds a Country or is out of range,
     * the same items are resubmitted.
     */
    fun setSectionExpanded(sectionIndex: Int, expanded: Boolean) {
        residenceSelector.regionAdapter.submitList(
            residenceHolder.currentList.mapIndexed { index, item ->
                if (item is ResidenceSelectorView.Region && index == sectionIndex) {
                    item.copy(isExpanded = expanded)
                } else {
                    item
                }
            }
        )
    }
}
