package com.galvitor.talent.application.touch.view;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.galvitor.talent.application.touch.view.dialog.OperatorDialogFragment;
import com.galvitor.talent.calc.touch.op.IOperator;

/**
 * Inserts the picked operator at the cursor, closes the dialog and evaluates again. A function
 * puts the cursor inside its parentheses, a constant after itself.
 */
class FunctionSelectListener implements OperatorDialogFragment.OnOperatorSelectedListener
{

	final TouchCalcFragment fragment;
	final int type;

	FunctionSelectListener(final TouchCalcFragment fragment, final int type)
	{
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onOperatorSelected(DialogFragment dialog, IOperator operator)
	{
		EditText input = fragment.currentInput;
		int start = input.getSelectionStart();
		String text = operator.getInsertText();
		input.getEditableText().insert(start, text);
		input.setSelection(start + (type == TouchCalcFragment.TYPE_FUNCTION ? operator.getCursorOffset()
				: text.length()));
		dialog.dismiss();
		fragment.processButton(View.NO_ID);
	}

}
