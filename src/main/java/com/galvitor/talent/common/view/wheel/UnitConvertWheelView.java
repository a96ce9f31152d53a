/*
 * Groups unit items by category across three wheels: the category wheel decides which units fill
 * the source and destination wheels. categoryUnits holds that subset, so the unit wheels' values
 * index into it. Conversion goes through each unit's factor, and every wheel turn sends the
 * updated label to the listener.
 */
package com.galvitor.talent.common.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.galvitor.talent.calc.CalcCharUtils;
import com.galvitor.talent.calc.touch.model.UnitItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels side by side: the category, then the source and the destination unit of it, so
 * only units of one category convert.
 */
public class UnitConvertWheelView extends LinearLayout implements NumberPicker.OnValueChangeListener {

	public interface OnUnitChangeListener {
		void onUnitChange(String convertString);
	}

	private final List<UnitItem> items;
	private final List<String> categories = new ArrayList<String>();
	private final List<UnitItem> categoryUnits = new ArrayList<UnitItem>();
	private final NumberPicker categoryWheel;
	private final NumberPicker srcWheel;
	private final NumberPicker destWheel;
	private OnUnitChangeListener listener;

	public UnitConvertWheelView(Context context, List<UnitItem> items, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		this.items = items;
		// Categories keep the order in which they first appear in items, with no duplicates.
		for (UnitItem item : items)
			if (!categories.contains(item.getCategory()))
				categories.add(item.getCategory());
		categoryWheel = CurrencyConvertWheelView.addWheel(this, this);
		srcWheel = CurrencyConvertWheelView.addWheel(this, this);
		destWheel = CurrencyConvertWheelView.addWheel(this, this);
		CurrencyConvertWheelView.show(categoryWheel, categories.toArray(new String[0]), 0);
		showCategory();
	}

	private void showCategory() {
		String category = categories.get(categoryWheel.getValue());
		// The subset is rebuilt on every category change, and both unit wheels reset to the first
		// and second unit of the new category.
		categoryUnits.clear();
		for (UnitItem item : items)
			if (item.getCategory().equals(category))
				categoryUnits.add(item);
		String[] names = new String[categoryUnits.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = categoryUnits.get(i).getName();
		CurrencyConvertWheelView.show(srcWheel, names, 0);
		CurrencyConvertWheelView.show(destWheel, names, 1);
	}

	public UnitItem getSrcUnit() {
		return categoryUnits.get(srcWheel.getValue());
	}

	public UnitItem getDestUnit() {
		return categoryUnits.get(destWheel.getValue());
	}

	/**
	 * The value in source units, converted to destination units.
	 */
	public double convert(double value) {
		// Multiplies by the source factor and divides by the destination factor: 2 of a unit with
		// factor 1000, converted into a unit with factor 1, gives 2000.
		return value * getSrcUnit().getFactor() / getDestUnit().getFactor();
	}

	/**
	 * The label, e.g. "1 米 = 100 厘米".
	 */
	public String getConvertString() {
		return "1 " + getSrcUnit().getName() + " = " + CalcCharUtils.format(convert(1)) + " " + getDestUnit().getName();
	}

	public void setOnUnitChangeListener(OnUnitChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// A category turn rebuilds the unit wheels before the label is built, so the label never
		// mixes units from two categories.
		if (picker == categoryWheel)
			showCategory();
		if (listener != null)
			listener.onUnitChange(getConvertString());
	}

}
