/*
 * Shows storage categories in a list, each row with a name, an icon and an optional count of
 * selected items. Rows are inflated from storage_item_entry and reused through a ViewHolder kept
 * as the view tag. Data is read from the list given to the constructor, which is also handed to
 * ArrayAdapter.
 */
package com.obtarel.trueshredder.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtarel.trueshredder.R;
import com.obtarel.trueshredder.storage.model.StorageItem;

import java.util.ArrayList;

/**
 * Storage category list adapter
 */

public class StorageAdapter extends ArrayAdapter<StorageItem> {


    private Context context;
    private ArrayList<StorageItem> items;
    private LayoutInflater inflater;

    public StorageAdapter(Context context, ArrayList<StorageItem> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        // Fetched once here and reused for every new row.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * This will clean list data
     */
    @Override
    public void clear() {
        super.clear();
        // Empties the list held in items as well as ArrayAdapter's own data.
        this.items.clear();
    }

    /**
     * Method will return (create) list view UI Items for ListView.
     *
     * @param position    index of Item.
     * @param convertView UI Item of ListView.
     * @param parent      ParentView
     * @return will return converted view element for list item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;
        StorageItem item = items.get(position);
        // For a null item nothing is bound, and convertView is returned as given, which is null
        // when no row is being recycled.
        if (item != null) {
            if (rowView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so layout params from the root of
                // storage_item_entry are not applied.
                rowView = inflater.inflate(R.layout.storage_item_entry, null);
                holder.iconView = (ImageView) rowView.findViewById(R.id.imgStorageIcon);
                holder.nameText = (TextView) rowView.findViewById(R.id.txtStorageName);
                holder.selectedCountText = (TextView) rowView.findViewById(R.id.txtSelectedCount);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (holder.nameText != null) {
                holder.nameText.setText(item.getName());
            }
            // A count of zero or less clears the text rather than hiding the view; with 3
            // selected, the n_items_selected_in_category format is filled with 3.
            if (holder.selectedCountText != null && (item.getSelectedCount() > 0)) {
                holder.selectedCountText.setText(String.format(context.getString(R.string.n_items_selected_in_category)
                        , item.getSelectedCount()));
            } else {
                holder.selectedCountText.setText("");
            }

            if (holder.iconView != null) {
                holder.iconView.setImageResource(item.getIconRes());
            }
        }
        return rowView;
    }


    /**
     * The three child views, looked up once when a row is inflated.
     */
    public class ViewHolder {
        TextView nameText;
        ImageView iconView;
        TextView selectedCountText;
    }

}
