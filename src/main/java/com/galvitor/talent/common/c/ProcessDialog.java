/*
 * Shows only the progress layout, with no title bar and the shared dialog theme; it takes no
 * configuration, so the caller must dismiss it.
 */
package com.galvitor.talent.common.c;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calculator.app.R;

/**
 * 进度Dialog
 * 
 */
public class ProcessDialog extends DialogFragment {
	public ProcessDialog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_process_dialog, container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.common_dialog_style);

	}
}
