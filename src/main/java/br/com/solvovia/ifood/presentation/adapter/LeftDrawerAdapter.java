/*
 * Feeds a list of drawer entries to a list widget, inflating or reusing one row view per entry and
 * marking the row whose key matches the selected key. The selected key is static, so every
 * instance of the adapter shares it and a new instance starts with the last selection.
 * setSelectedKey changes that key and asks the list to redraw. Rows are looked up through
 * getMenuItem, which returns null for any position past the end of the list.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alakarte.movel.R;

import java.util.List;

public class LeftDrawerAdapter extends BaseAdapter {

    private List<DrawerItem> items;

    /**
     * Static, so one selection is shared across all adapter instances; this value is the entry
     * selected at start.
     */
    private static String selectedKey = "key_menu_home";

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    public LeftDrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return items != null ? items.size() : 0;
    }

    public DrawerItem getMenuItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    public void setSelectedKey(String key) {
        LeftDrawerAdapter.selectedKey = key;
        this.notifyDataSetChanged();
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = getMenuItem(position);


        LeftDrawerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_left_drawer_row, null);

            holder = new LeftDrawerViewHolder(convertView);
            // The holder is stored on the view so a recycled row can skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (LeftDrawerViewHolder) convertView.getTag();
        }


        holder.name.setText(item.getTitle());
        holder.name.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        // The comparison ignores case, so a stored key "KEY_MENU_HOME" still selects the default
        // entry.
        holder.name.setSelected(selectedKey.equalsIgnoreCase(item.getKey()));

        holder.item = item;

        convertView.setTag(holder);

        return convertView;
    }
}
