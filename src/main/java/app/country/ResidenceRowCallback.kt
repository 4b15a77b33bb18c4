/*
 * Rows match by title. Regions count as unchanged when both their expansion and findCheckedId()
 * agree, and Countries when isChecked agrees. A Region and a Country never count as having the
 * same contents.
 */
package app.country

import androidx.recyclerview.widget.DiffUtil

class ResidenceRowCallback : DiffUtil.ItemCallback<ResidenceSelectorView.ListItem>() {

    override fun areItemsTheSame(
        oldItem: ResidenceSelectorView.ListItem,
        newItem: ResidenceSelectorView.ListItem
    ): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
        oldItem: ResidenceSelectorView.ListItem,
        newItem: ResidenceSelectorView.ListItem
    ): Boolean {
        return if (oldItem is ResidenceSelectorView.Region && newItem is ResidenceSelectorView.Region) {
            oldItem.isExpanded == newItem.isExpanded &&
                    oldItem.findCheckedId() == newItem.findCheckedId()
        } else if (oldItem is ResidenceSelectorView.Country && newItem is ResidenceSelectorView.Country) {
            oldItem.isChecked == newItem.isChecked
        } else {
            false
        }
    }
}
