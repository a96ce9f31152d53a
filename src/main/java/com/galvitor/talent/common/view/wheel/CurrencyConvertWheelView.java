/*
 * Keeps two NumberPicker wheels over one currency list, indexed the same way, so each wheel's
 * value is an index into that list. The chosen pair gives an exchange ratio from the items' rates.
 * The view listens to both wheels itself and sends the pair and ratio to its listener after each
 * turn and after reloadItems. The first currency starts as the source and the second as the
 * destination.
 */
package com.galvitor.talent.common.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.galvitor.talent.calc.touch.model.CurrencyItem;

import java.util.List;

/**
 * Two wheels side by side: the source and the destination currency.
 */
public class CurrencyConvertWheelView extends LinearLayout implements NumberPicker.OnValueChangeListener {

	public interface OnCurrencyChangeListener {
		void onCurrencyChange(CurrencyItem src, CurrencyItem dest, double roe);
	}

	private final NumberPicker srcWheel;
	private final NumberPicker destWheel;
	private List<CurrencyItem> items;
	private OnCurrencyChangeListener listener;

	public CurrencyConvertWheelView(Context context, List<CurrencyItem> items, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		srcWheel = addWheel(this, this);
		destWheel = addWheel(this, this);
		setItems(items, 0, 1);
	}

	static NumberPicker addWheel(LinearLayout parent, NumberPicker.OnValueChangeListener listener) {
		NumberPicker wheel = new NumberPicker(parent.getContext());
		// Picked only by turning, never typed into.
		wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		wheel.setOnValueChangedListener(listener);
		// A zero width with weight 1 shares the row equally among the wheels.
		parent.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	/**
	 * Shows the names on the wheel; a value past the end is clamped by the wheel.
	 */
	static void show(NumberPicker wheel, String[] names, int value) {
		// The old names are cleared before the range changes, so the wheel never pairs the new
		// range with the old array's length.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(names.length - 1);
		wheel.setDisplayedValues(names);
		wheel.setValue(value);
	}

	private void setItems(List<CurrencyItem> items, int src, int dest) {
		this.items = items;
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = items.get(i).getZhName();
		show(srcWheel, names, src);
		show(destWheel, names, dest);
	}

	/**
	 * Reloads the currencies (after a rate sync), keeping the picked ones.
	 */
	public void reloadItems(List<CurrencyItem> items) {
		// The keys are read from the old list before setItems replaces it; a key missing from the
		// new list keeps the wheel's old index.
		setItems(items, indexOf(items, getSrcCurrency().getKey(), srcWheel.getValue()),
				indexOf(items, getDestCurrency().getKey(), destWheel.getValue()));
		// This call is needed because setting a wheel's value in code does not fire its change
		// listener.
		notifyChange();
	}

	private static int indexOf(List<CurrencyItem> items, String key, int otherwise) {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).getKey().equals(key))
				return i;
		return otherwise;
	}

	public CurrencyItem getSrcCurrency() {
		return items.get(srcWheel.getValue());
	}

	public CurrencyItem getDestCurrency() {
		return items.get(destWheel.getValue());
	}

	/**
	 * How many destination units one source unit is.
	 */
	public double getCurrencyRoe() {
		// Both rates are measured against one common unit, so dividing them gives the ratio: a
		// source rate of 0.5 and a destination rate of 2 give 4.
		return getDestCurrency().getRate() / getSrcCurrency().getRate();
	}

	public double convert(double value) {
		return value * getCurrencyRoe();
	}

	public void setOnCurrencyChangeListener(OnCurrencyChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		notifyChange();
	}

	private void notifyChange() {
		if (listener != null)
			listener.onCurrencyChange(getSrcCurrency(), getDestCurrency(), getCurrencyRoe());
	}

}
