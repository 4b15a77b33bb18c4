/*
 * Shows a list of title and optional subtitle pairs in a RecyclerView, alternating between two row
 * layouts. getItemViewType chooses type 0 or 1 from the position's parity, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder writes the pair into the holder's two text
 * views.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvelia.solreza.cmru.R
import java.util.ArrayList

class TextPairAdapter(
    val items: ArrayList<Pair<CharSequence, CharSequence?>>
) : RecyclerView.Adapter<TextPairAdapter.TextPairViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    // Even and odd rows use different layouts.
    override fun getItemViewType(position: Int) = if (position % 2 == 0) {
        0
    } else {
        1
    }

    override fun onBindViewHolder(holder: TextPairViewHolder, position: Int) {
        // A position past the end of the list binds nothing and leaves the recycled views' old
        // text in place.
        val pair = items.getOrNull(position) ?: return
        holder.titleView.text = pair.first
        // A null second value sets the subtitle to null, which a TextView shows as empty text.
        holder.subtitleView.text = pair.second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextPairViewHolder {
        val layoutId = when (viewType) {
            0 -> R.layout.text_pair_even_position_item
            else -> R.layout.text_pair_odd_position_item
        }
        return TextPairViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    class TextPairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both layouts must contain title_text and body_text, because a missing id throws when the
         * holder is created.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.title_text)!!
        val subtitleView: TextView = itemView.findViewById<TextView>(R.id.body_text)!!
    }
}
