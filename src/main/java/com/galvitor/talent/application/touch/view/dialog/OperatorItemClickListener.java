/*
 * Turns a row tap in one category's operator list into a selection. It takes the operator at the
 * tapped position in that category's list, which the page's OperatorAdapter shows in the same
 * order, and hands it to the dialog's notifySelected.
 */
package com.galvitor.talent.application.touch.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.galvitor.talent.calc.touch.op.IOperator;
import com.galvitor.talent.calc.touch.op.OperatorCat;

class OperatorItemClickListener implements AdapterView.OnItemClickListener {

    final OperatorDialogFragment fragment;
    final OperatorCat category;

    OperatorItemClickListener(OperatorDialogFragment fragment, OperatorCat category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IOperator operator = category.getOperators().get(position);
        fragment.notifySelected(operator);
    }

}
