/*
 * Binds each section of the gallery list to a row holding a header, a nested GridView of that
 * section's cells and an error footer. setStateItem supplies column count, display mode, scale
 * mode and action mode, and each getView passes them into a new NkLGridAdapter for the row.
 * setGridHeight then gives the nested grid a fixed height matching NkLGridAdapter's square cells.
 * Display mode 0 shows header and footer; any other mode hides both.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

import java.util.List;

public class NkLListAdapter extends ArrayAdapter<NkLSectionData> {

    /**
     * Holds the row most recently bound; getView overwrites it on each call and setGridHeight
     * works on it, so setGridHeight sizes the right grid only when called straight after that
     * row's getView.
     */
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private int layoutResId;
    private List<NkLSectionData> sections;

    private int displayMode;
    private int scaleMode;
    private int columnCount;
    private Activity activity;
    private Point displaySize;
    private ActionMode actionMode;

    public NkLListAdapter(Context epContext, int nkResId, List<NkLSectionData> sectionList) {
        super(epContext, nkResId, sectionList);

        layoutResId = nkResId;
        sections = sectionList;
        inflater = (LayoutInflater)epContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        displaySize = getDisplaySize();
    }

    public Point getDisplaySize() {
        Display dis = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        dis.getSize(point);
        return point;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // With no sections the call returns convertView as passed, without inflating.
        if (getCount() > 0 ) {
            final NkLSectionData sectionData = getItem(position);
            // Rows are recycled: the holder is created with the inflated view, stored as its tag
            // and read back on reuse.
            if (null == convertView) {
                convertView = inflater.inflate(layoutResId, null);
                viewHolder = new ViewHolder();

                viewHolder.timeView = (TextView) convertView.findViewById(R.id.list_time);
                viewHolder.deviceView = (TextView) convertView.findViewById(R.id.list_device);
                viewHolder.errorView = (TextView) convertView.findViewById(R.id.list_error);
                viewHolder.gridView = (GridView) convertView.findViewById(R.id.list_grid_view);
                viewHolder.headerView = (RelativeLayout) convertView.findViewById(R.id.list_header);
                viewHolder.footerView = (RelativeLayout) convertView.findViewById(R.id.list_footer);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (0 == displayMode) {
                // The header shows when either the time name or the type name is present.
                if (sectionData.getTimeName() != null || sectionData.getTypeName() != null) {
                    viewHolder.headerView.setVisibility(View.VISIBLE);

                    // Set the content of the listview header.
                    viewHolder.timeView.setText(sectionData.getTimeName());
                    viewHolder.deviceView.setText(sectionData.getTypeName());
                } else {
                    viewHolder.headerView.setVisibility(View.GONE);
                }
                // Set the content of listview footer.
                int sectionIndex = sectionData.getIndex();

                // Set the error message.
                String errorMessage = this.getContext().getString(R.string.IDS_UI_GS1_NUM_OF_IMG_FAILED_TO_RECIEVE, sections.get(sectionIndex).getErrorCount());
                // The count comes from sections.get(sectionIndex), the section's own index field
                // rather than position, so indices must match list order.
                viewHolder.errorView.setText(errorMessage);

                // The footer shows only when this section has errors and ends a group: it is the
                // last section, or the next one has a type name. E.g. with A (2 errors) followed
                // by B with no type name, A's footer is hidden. The lock covers the size check and
                // neighbour read against other code synchronized on the same list.
                synchronized (sections) {
                    if (sectionIndex < sections.size() - 1) {
                        if (sections.get(sectionIndex + 1).getTypeName() != null) {
                            if (sections.get(sectionIndex).getErrorCount() > 0) {
                                viewHolder.footerView.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.footerView.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.footerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (sections.get(sectionIndex).getErrorCount() > 0) {
                            viewHolder.footerView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.footerView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Second view ,header and footer is hidden.
                viewHolder.headerView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.GONE);
            }
            // Add data to the GridView.
            NkLGridAdapter gridAdapter = new NkLGridAdapter(this.getContext(), R.layout.grid_item, sectionData.getCellDataList());

            // A new grid adapter is built on every bind, so changes made through setStateItem or
            // setActivity reach the cells when the row is next bound.
            gridAdapter.setStateItem(columnCount, scaleMode, actionMode);
            if(null != activity) {
                gridAdapter.setActivity(activity);
            }

            viewHolder.gridView.setAdapter(gridAdapter);
            setGridHeight();
        }
        return convertView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Height is cell side times row count: with 1080 px width, 4 columns and 10 cells, 270 *
     * ceil(10/4) = 810 px, tall enough for every row of cells. columnCount must be non-zero.
     */
    public void setGridHeight() {
        viewHolder.gridView.setNumColumns(columnCount);
        // Set the listView and gridView at hand.
        int total = viewHolder.gridView.getCount();
        int cellHeight = displaySize.x / columnCount;
        int row = (int)Math.ceil((double) total / columnCount);

        int height = cellHeight * row;

        viewHolder.gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Re-reads the display size so a changed width applies to the next binds; mode 0 is the view
     * with headers and footers.
     */
    public void setStateItem(int colNum, int mode, int scale, ActionMode action) {
        scaleMode = scale;
        displayMode = mode;
        columnCount = colNum;
        actionMode = action;
        displaySize = getDisplaySize();
    }

    static class ViewHolder {
        private TextView timeView = null;
        private TextView deviceView = null;
        private TextView errorView = null;
        private GridView gridView = null;
        private RelativeLayout headerView = null;
        private RelativeLayout footerView = null;
    }
}
