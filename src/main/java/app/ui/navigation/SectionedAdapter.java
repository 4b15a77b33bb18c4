/*
 * Flattens sections into one list, where each section is a header row followed by its items.
 * Subclasses supply the section count, the item counts and the item views. sectionForPosition and
 * sectionToPosition map between rows and sections, and a row is a header when its position equals
 * its section's start. getCount is cached in cachedCount and recomputed by both notify methods, so
 * call one after counts change.
 */
package app.ui.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

public abstract class SectionedAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * -1 means the count is not computed yet; 0 is a valid cached count for an empty adapter.
     */
    public int cachedCount = -1;

    /**
     * Adds each section's item count plus one for its header until the running total passes
     * position, then returns the last section counted. With sections of 2 and 3 items, position 4
     * gives totals 3 then 7, stops at index 2 and returns 1.
     */
    public final int sectionForPosition(int position) {
        int position1 = 0;
        int sectionIndex = 0;
        for (; position1 <= position && sectionIndex <= getSectionCount(); sectionIndex++) {
            position1 += getItemCountInSection(sectionIndex) + 1;
        }

        return sectionIndex - 1;
    }

    public View getHeaderView(View view, int section, int position) {
        return null;
    }

    public final boolean isHeaderPosition(int position) {
        int section = sectionForPosition(position);
        return sectionToPosition(section) == position;
    }

    /**
     * Sums item count plus one for each section before step, giving the row of that section's
     * header; step is capped at the section count, so getSectionCount() yields the total rows.
     * With sections of 2 and 3 items, step 1 gives 3 and step 2 gives 7.
     */
    public final int sectionToPosition(int step) {
        int item = 0;
        int currentSection = 0;
        while (currentSection < Math.min(getSectionCount(), step)) {
            item += getItemCountInSection(currentSection) + 1;
            currentSection++;
        }
        return item;
    }

    public abstract RelativeLayout getItemView(int section, int positionInSection, int position, View convertView);

    public abstract int getItemCountInSection(int section);

    public abstract int getSectionCount();

    @Override
    public final int getCount() {
        if (this.cachedCount < 0) {
            this.cachedCount = sectionToPosition(getSectionCount());
        }
        return this.cachedCount;
    }

    @Override
    public final Object getItem(int position) {
        sectionForPosition(position);
        if (isHeaderPosition(position)) {
            return null;
        }
        sectionToPosition(sectionForPosition(position));
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 is a header and 1 is an item, matching the two types in getViewTypeCount so ListView
     * recycles each kind separately.
     */
    @Override
    public final int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = sectionForPosition(position);
        if (isHeaderPosition(position)) {
            return getHeaderView(convertView, section, position);
        }
        // The in-section index drops the section start and the header row; for example, position 5
        // with sections of 2 and 3 items is item 5 - 3 - 1 = 1 of section 1.
        return getItemView(section, position - sectionToPosition(sectionForPosition(position)) - 1, position, convertView);
    }

    @Override
    public final boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Header rows are neither clickable nor selectable.
        return !isHeaderPosition(position);
    }

    @Override
    public final void notifyDataSetChanged() {
        // The count is refreshed before observers are notified, so any getCount call during the
        // refresh sees the new total.
        this.cachedCount = sectionToPosition(getSectionCount());
        super.notifyDataSetChanged();
    }

    @Override
    public final void notifyDataSetInvalidated() {
        this.cachedCount = sectionToPosition(getSectionCount());
        super.notifyDataSetInvalidated();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sectionForPosition(position);
        sectionToPosition(sectionForPosition(position));
    }
}
