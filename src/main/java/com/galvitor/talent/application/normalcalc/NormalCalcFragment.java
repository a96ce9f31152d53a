/*
 * Runs a basic calculator screen: each button click becomes a key string fed to one CalcEngine,
 * and updateDisplay then copies the engine's display text, equation, result sign, memory flag and
 * clear-mode label into the views. An input that throws resets the engine and shows an error text
 * until the next click.
 */
package com.galvitor.talent.application.normalcalc;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitor.talent.calc.CalcEngine;
import com.galvitor.talent.common.activity.slide.BaseSlideFragment;
import com.galvitor.talent.common.view.CommonCalcFontButton;
import com.wuxyaokq.bxg.R;

public class NormalCalcFragment extends BaseSlideFragment {

	/**
	 * Engine state belongs to the fragment instance and starts from "0".
	 */
	private CalcEngine calc = new CalcEngine("0");
	private boolean hasError = false;

	private EditText resultView;
	private TextView memoryView;
	private TextView equationView;
	private TextView resultSignView;
	private CommonCalcFontButton cancelButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are bound before updateDisplay runs here, so a recreated view at once shows the
		// engine's current state.
		View view = inflater.inflate(R.layout.normal_calc_fragment, null);
		this.resultView = (EditText) view.findViewById(R.id.calc_result_view);
		this.memoryView = (TextView) view.findViewById(R.id.calc_memory);
		this.equationView = (TextView) view.findViewById(R.id.calc_equation);
		this.resultSignView = (TextView) view.findViewById(R.id.calc_result_sign);
		this.cancelButton = (CommonCalcFontButton) view.findViewById(R.id.button_cancel);
		updateDisplay();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		String s;
		switch (view.getId()) {
		// The delete button sends the R.string.delete text; any other clicked view is read as a
		// Button, and its label is the input.
		case R.id.button_delete:
			s = getString(R.string.delete);
			break;
		default:
			s = ((Button) view).getText().toString();
			break;
		}
		Log.v("NormalCalcFragment", s);

		try {
			// The error flag is cleared on every click, so the error text lasts only until the
			// next input.
			hasError = false;
			calc.input(s);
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
