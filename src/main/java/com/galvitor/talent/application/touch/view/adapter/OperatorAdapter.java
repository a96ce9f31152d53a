/*
 * Lists operators for a picker, one row per operator. Each row shows the operator's name and
 * description, plus an example line with a fixed prefix when the operator has an example. Rows are
 * inflated once and then recycled through a holder kept in the view's tag, and a null list gives
 * an empty adapter. Item clicks are handled by whoever sets the list's item listener, not by this
 * adapter.
 */
package com.galvitor.talent.application.touch.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.talent.calc.touch.op.IOperator;
import com.galvitor.talent.common.util.StringUtil;
import com.calculator.app.R;

import java.util.List;

public class OperatorAdapter extends BaseAdapter {

    public interface OnOperatorClickListener {

        public void onOperatorClick(int position);
    }

    private final static int NO_POSITION = -1;

    private int selectedPosition = NO_POSITION;
    private Context context;
    private List<IOperator> operators;

    public OperatorAdapter(Context context, List<IOperator> operators) {
        this.context = context;
        this.operators = operators;
    }

    @Override
    public int getCount() {
        return (operators == null ? 0 : operators.size());
    }

    @Override
    public Object getItem(int index) {
        // List.get throws for an index outside the list.
        return (operators == null ? null : operators.get(index));
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperatorHolder holder;
        // A new row is inflated once and its three text views are cached in a holder kept as the
        // tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new OperatorHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.touch_operator_list_item, null);
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView.findViewById(R.id.touch_operator_item_title);
            holder.descView = (TextView) convertView.findViewById(R.id.touch_operator_item_description);
            holder.exampleView = (TextView) convertView.findViewById(R.id.touch_operator_item_example);
        }
        holder = (OperatorHolder) convertView.getTag();

        // set text
        IOperator operator = (IOperator) getItem(position);
        holder.nameView.setText(operator.getName());
        holder.descView.setText(operator.getDescription());
        // Both branches set visibility, because a recycled row may still carry the state of the
        // operator it showed before.
        if (StringUtil.isEmpty(operator.getExample())) {
            holder.exampleView.setVisibility(View.GONE);
        } else {
            holder.exampleView.setVisibility(View.VISIBLE);
            // The fixed label goes in front of the example text.
            holder.exampleView.setText("例：" + operator.getExample());
        }

        return convertView;
    }

    private class OperatorHolder {

        private TextView nameView;
        private TextView descView;
        private TextView exampleView;
    }

}
