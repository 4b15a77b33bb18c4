/*
 * Forwards list item clicks to the owner's adapter with all arguments unchanged. Clicks that
 * arrive while the owner has no adapter are dropped.
 */
package app.ui.navigation;

import android.view.View;
import android.widget.AdapterView;

import com.belvelia.solreza.cmru.frontend.ui.NklStickyListView;

public final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    public final NklStickyListView owner;

    public ItemClickForwarder(NklStickyListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.adapter != null) {
            owner.adapter.onItemClick(parent, view, position, id);
        }
    }
}
