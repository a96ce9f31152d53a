/*
 * A plain Button subclass whose only constructor takes attributes, as layout inflation needs.
 */
package com.galvitor.talent.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The calculators' key button.
 */
public class CommonCalcFontButton extends Button {

	public CommonCalcFontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
