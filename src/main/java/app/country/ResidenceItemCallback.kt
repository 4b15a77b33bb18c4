/*
 * DiffUtil treats Country rows with equal titles as the same row, and they are rebound only when
 * the checked flag differs.
 */
package app.country

import androidx.recyclerview.widget.DiffUtil

class ResidenceItemCallback : DiffUtil.ItemCallback<ResidenceSelectorView.Country>() {
    override fun areItemsTheSame(
        oldItem: ResidenceSelectorView.Country,
        newItem: ResidenceSelectorView.Country
    ): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
        oldItem: ResidenceSelectorView.Country,
        newItem: ResidenceSelectorView.Country
    ): Boolean {
        return oldItem.isChecked == newItem.isChecked
    }
}
