/*
 * Runs a scientific calculator screen on top of a CalcFactory: each click's key string goes to the
 * factory, and calc is re-read from it afterward, so updateDisplay shows whichever engine getCalc
 * now returns. The display follows the basic calculator: result or error text, CE or cancel label,
 * memory marker, equation and result sign. A throwing input resets the current engine and shows
 * the error text until the next click.
 */
package com.galvitor.talent.application.teccalc;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitor.talent.calc.CalcEngine;
import com.galvitor.talent.calc.CalcFactory;
import com.galvitor.talent.common.activity.slide.BaseSlideFragment;
import com.galvitor.talent.common.view.CommonCalcFontButton;
import com.wuxyaokq.bxg.R;

public class TecCalcFragment extends BaseSlideFragment {

	private CalcFactory calcFactory = new CalcFactory();
	/**
	 * Field initializers run in order, so calcFactory exists before getCalc is called here.
	 */
	private CalcEngine calc = calcFactory.getCalc();
	private boolean hasError = false;

	private EditText resultView;
	private TextView memoryView;
	private TextView equationView;
	private TextView resultSignView;
	private CommonCalcFontButton cancelButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tec_calc_fragment, null);
		this.resultView = (EditText) view.findViewById(R.id.calc_result_view);
		this.memoryView = (TextView) view.findViewById(R.id.calc_memory);
		this.equationView = (TextView) view.findViewById(R.id.calc_equation);
		this.resultSignView = (TextView) view.findViewById(R.id.calc_result_sign);
		this.cancelButton = (CommonCalcFontButton) view.findViewById(R.id.button_cancel);
		// Bound views are filled at once, so a recreated view shows the state of the engine the
		// fragment already holds.
		updateDisplay();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		String s;
		switch (view.getId()) {
		// Square, square root and delete send resource strings instead of the button label; any
		// other view is read as a Button and its label is sent.
		case R.id.button_square:
			s = getString(R.string.square);
			break;
		case R.id.button_sqrt:
			s = getString(R.string.sqrt);
			break;
		case R.id.button_delete:
			s = getString(R.string.delete);
			break;
		default:
			s = ((Button) view).getText().toString();
			break;
		}
		Log.v("NormalCalcFragment", s);

		try {
			// Cleared on every click, so an error shows only until the next input.
			hasError = false;
			calcFactory.input(s);
			// Re-read only after a successful input; on an exception calc stays the engine from
			// the previous click, and that engine is the one reset.
			calc = calcFactory.getCalc();
		} catch (Exception e) {
			Log.e("NormalCalcFragment", "Error", e);
			calc.reset();
			hasError = true;
		}

		updateDisplay();
	}

	private void updateDisplay() {
		//结果显示
		if (hasError) {
			resultView.setText(getString(R.string.calc_error));
		} else {
			resultView.setText(calc.getDisplayText());
		}

		//取消和清除的按钮
		cancelButton.setText(calc.isClearEntryMode() ? R.string.ce : R.string.cancel);
		
		//M键的显示
		memoryView.setVisibility(calc.hasMemory() ? View.VISIBLE : View.GONE);
		
		//等式显示
		equationView.setText(calc.getEquation());
		
		//结果标志
		resultSignView.setText(calc.getResultSign());
		

	}

}
