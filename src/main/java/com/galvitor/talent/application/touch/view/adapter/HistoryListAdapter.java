/*
 * Supplies rows and sticky date headers for a list of calculation history items. getView shows
 * each item's expression and result, and shows a description, divider and delete label only when
 * the description is non-empty. getHeaderView shows the item's date, and getHeaderId maps each
 * item to its local calendar day, so the sticky-header list draws one header over each run of rows
 * from the same day. The adapter keeps the caller's list and replaces it through setItems. Delete
 * taps reach the listener given at construction through DeleteClickListener, which reads that
 * listener field directly.
 */
package com.galvitor.talent.application.touch.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.talent.calc.CalcConstants;
import com.galvitor.talent.calc.touch.CalcManager;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.util.StringUtil;
import com.calculator.app.R;

import java.util.List;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HistoryListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public interface OnItemDeleteListener {

        public void onItemDelete(int position);
    }

    private Context context;
    private List<HistoryItem> items;
    /**
     * Package-private so that DeleteClickListener can read it; it may be null, and then delete
     * taps are ignored.
     */
    OnItemDeleteListener deleteListener;

    public HistoryListAdapter(Context context, List<HistoryItem> items, OnItemDeleteListener deleteListener) {
        this.context = context;
        this.items = items;
        this.deleteListener = deleteListener;
    }

    /**
     * The new list is stored as given, not copied, and a null list shows as empty through
     * getCount; notifyDataSetChanged makes the list view rebind its rows.
     */
    public void setItems(List<HistoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (items != null ? items.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A new row is inflated once and its child views are looked up once into a holder kept as
        // the view's tag; recycled rows skip this step and reuse that holder.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.touch_calc_item_layout, null);
            convertView.setTag(holder);
            holder.deleteView = (TextView) convertView.findViewById(R.id.touch_calc_item_delete_desc);
            holder.descView = (TextView) convertView.findViewById(R.id.touch_calc_item_desc);
            holder.dividerView = convertView.findViewById(R.id.touch_calc_item_divider);
            holder.resultView = (TextView) convertView.findViewById(R.id.touch_calc_item_result_edit_view);
            // The row takes the tap: the text's own touch handling (cursor moves) would keep it.
            holder.resultView.setEnabled(false);
        }
        // The holder is read back from the tag on both paths, so new and recycled rows are bound
        // the same way below.
        holder = (ItemHolder) convertView.getTag();
        HistoryItem item = (HistoryItem) getItem(position);
        // Row views are recycled, so both branches set every visibility; otherwise a row last used
        // for an item with a description would keep showing that text and its delete label.
        if (StringUtil.isEmpty(item.getDescription())) {
            holder.deleteView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.descView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind, so a recycled delete label reports this
            // row's position and not the one it was first built for.
            holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
            holder.descView.setText(item.getDescription());
        }
        // An expression of "1+2" with a result of "3" shows as "1+2=3".
        holder.resultView.setText(item.getExpression() + "=" + item.getResult());
        CalcManager.getInstance().applyDisplayStyle(holder.resultView);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.touch_calc_history_list_head_item, null);
            convertView.setTag(holder);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.touch_calc_history_list_header_item_time);
        }
        holder = (HeaderHolder) convertView.getTag();
        HistoryItem item = (HistoryItem) getItem(position);
        // " E" is appended to the shared date pattern; in common date pattern syntax, E is the
        // day-of-week field.
        holder.timeView.setText(item.getCalendar().format(
                CalcConstants.DATE_FORMAT + " E"));
        return convertView;
    }

    /**
     * Rows with equal ids share a header. The id is whole days since the epoch in local time, as
     * the header shows the local date; in UTC, 86,400,000 ms gives 1. Items with no date all fall
     * under id 0.
     */
    @Override
    public long getHeaderId(int position) {
        HistoryItem item = (HistoryItem) getItem(position);
        if (item.getDate() == null) {
            return 0;
        } else {
            long time = item.getDate().getTime();
            // getOffset(time) gives the zone's offset at that instant, daylight saving included.
            // With an offset of +28,800,000 ms, a time of 57,600,000 becomes 86,400,000 and gives
            // id 1, one day past the UTC id of 0 for the same instant.
            return (time + TimeZone.getDefault().getOffset(time)) / (24 * 60 * 60 * 1000);
        }
    }

    /**
     * Caches a row's child views, so binding a recycled row does not call findViewById again.
     */
    private class ItemHolder {
        private TextView deleteView;
        private TextView descView;
        private View dividerView;
        private TextView resultView;
    }

    private class HeaderHolder {
        private TextView timeView;
    }

}
