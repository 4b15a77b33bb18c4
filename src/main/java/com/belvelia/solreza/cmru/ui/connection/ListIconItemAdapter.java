/*
 * Binds camera entries from a shared list to rows that each show an icon and a name. ArrayAdapter
 * keeps the list it is given, so callers edit that list and then call notifyDataSetChanged.
 * getView reuses a recycled row when there is one and inflates the item layout otherwise. A null
 * bitmap leaves the row's icon empty.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

import java.util.List;

public class ListIconItemAdapter extends ArrayAdapter<LIST_ICON_ITEM> {

    private LayoutInflater inflater;

    public ListIconItemAdapter(Context context, int layoutResourceId, List<LIST_ICON_ITEM> objects) {
        super(context, layoutResourceId, objects);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LIST_ICON_ITEM item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_icon_item_1, null);
        }

        ImageView imageview = (ImageView) convertView.findViewById(R.id.imageView_icon);
        imageview.setImageBitmap(item.getImageData());
        TextView textView = (TextView) convertView.findViewById(R.id.textView_item1);
        textView.setText(item.getTextData());

        return convertView;
    }
}
