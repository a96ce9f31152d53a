/*
 * Lays dashboard items out as a sticky-header list whose rows each hold up to four items of one
 * group. groupRows builds the rows from the shared item list in the constructor and again on every
 * notifyDataSetChanged, and each list-view method here indexes rows, not items. The header methods
 * read the first item of a row, so consecutive rows of one group share a sticky header. Cell taps
 * are bound per item in getView.
 */
package com.galvitor.talent.application.dashboard.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.talent.common.util.ListUtils;
import com.galvitor.talent.common.view.adapter.DashBoardItem;
import com.wuxyaokq.bxg.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

@SuppressLint("InflateParams")
public class MenuAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * One inner list per displayed row; position arguments from the list view index into this
     * list, not into menuItems.
     */
    private ArrayList<ArrayList<DashBoardItem>> rows;

    /**
     * The caller's list, kept by reference so that in-place changes made by the caller are picked
     * up by notifyDataSetChanged.
     */
    private List<DashBoardItem> menuItems;

    private Context context;

    /**
     * Package-private and null until setOnItemActionListener is called.
     */
    OnItemActionListener listener;

    public MenuAdapter(Context context, List<DashBoardItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        groupRows(menuItems);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    // Rebuild the rows so changes to the item list show up.
    @Override
    public void notifyDataSetChanged() {
        groupRows(menuItems);
        super.notifyDataSetChanged();
    }

    // Splits the items into rows of four.
    private void groupRows(List<DashBoardItem> menuItems) {
        // The same outer list is reused and cleared, so a null or empty item list leaves zero rows
        // and getCount returns 0.
        if (rows == null) {
            rows = new ArrayList<ArrayList<DashBoardItem>>();
        } else {
            rows.clear();
        }

        if (!ListUtils.isEmpty(menuItems)) {
            ArrayList<DashBoardItem> row = new ArrayList<DashBoardItem>();

            // Example: groups A,A,A,A,A,B,B give the rows [A,A,A,A], [A] and [B,B]. The fifth A
            // starts a new row because the first row is full, and the first B starts one because
            // its group differs.
            for (DashBoardItem item : menuItems) {
                // A full row, or one of another group, is closed and the current item starts the
                // next one, so no item is skipped and a row never mixes groups.
                if (row.size() == 4 || (row.size() > 0 && row.get(0).getGroupId() != item.getGroupId())) {
                    rows.add(row);
                    row = new ArrayList<DashBoardItem>();
                    row.add(item);
                } else {
                    row.add(item);
                }
            }
            // This adds the last, possibly partial row, which the loop never adds itself.
            if (row.size() > 0) {
                rows.add(row);
            }
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A fresh row view gets a holder with four-slot arrays, one entry per cell layout, so
        // later binds skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.dashboard_menu_list_item, null);
            holder = new ItemViewHolder();
            holder.layouts = new View[4];
            holder.icons = new ImageView[4];
            holder.titles = new TextView[4];

            holder.layouts[0] = convertView.findViewById(R.id.dashboard_menu_item_1_layout);
            holder.icons[0] = (ImageView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_1_icon);
            holder.titles[0] = (TextView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_1_title);

            holder.layouts[1] = convertView.findViewById(R.id.dashboard_menu_item_2_layout);
            holder.icons[1] = (ImageView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_2_icon);
            holder.titles[1] = (TextView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_2_title);

            holder.layouts[2] = convertView.findViewById(R.id.dashboard_menu_item_3_layout);
            holder.icons[2] = (ImageView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_3_icon);
            holder.titles[2] = (TextView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_3_title);

            holder.layouts[3] = convertView.findViewById(R.id.dashboard_menu_item_4_layout);
            holder.icons[3] = (ImageView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_4_icon);
            holder.titles[3] = (TextView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_4_title);
            convertView.setTag(holder);
        } else {
            // A recycled view may still have hidden slots from its previous row, which is why the
            // visibility of every slot is set again below.
            holder = (ItemViewHolder) convertView.getTag();
        }

        final ArrayList<DashBoardItem> items = rows.get(position);

        for (int index = 0; index < 4; index++) {
            if (index < items.size()) {
                final DashBoardItem menuItem = items.get(index);

                holder.layouts[index].setVisibility(View.VISIBLE);
                holder.icons[index].setImageResource(menuItem.getIconResId());
                holder.titles[index].setText(menuItem.getLabel());
                // A new listener is made on each bind, so a recycled cell never keeps the item of
                // the row it showed before.
                holder.layouts[index].setOnClickListener(new MenuItemClickListener(this, menuItem));

            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the items of a short
                // row stay in the same columns as those of a full row.
                holder.layouts[index].setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Counts rows, not items: seven items of one group give two rows.
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's list of items, not a single DashBoardItem.
        return rows == null ? null : rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ItemViewHolder {
        private View[] layouts;
        private ImageView[] icons;
        private TextView[] titles;
    }

    // Group header
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.dashboard_menu_list_item_head, null);
            holder = new HeaderViewHolder();
            convertView.setTag(holder);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.dashboard_menu_list_item_head_title_textview);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // groupRows never adds an empty row, so get(0) always finds an item, and its group title
        // names the whole row because a row never mixes groups.
        holder.titleView.setText(rows.get(position).get(0).getGroupTitle());

        return convertView;
    }

    class HeaderViewHolder {
        private TextView titleView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose first items share a group id get the same header id, which lets the sticky
        // list show one header over all rows of that group.
        return rows.get(position).get(0).getGroupId();
    }

    /**
     * Lets the owner react when a cell's item is chosen; DashBoardMenuFragment forwards the item
     * to handleMenuItemClick.
     */
    public interface OnItemActionListener {

        public void onItemSelected(DashBoardItem menuItem);
    }

}
