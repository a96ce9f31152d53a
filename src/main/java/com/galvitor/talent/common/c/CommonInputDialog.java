/*
 * Shows either an editable text field or a read-only message under a title, with a close button
 * and two configurable buttons. One of the configure methods must be called before the dialog is
 * shown, since onCreateView reads the stored title, text, hint, button labels, length limit and
 * mode when it builds the view. The left and right buttons pass the current text and a result code
 * to the listener without dismissing the dialog, while the close button dismisses it without
 * notifying anyone.
 */
package com.galvitor.talent.common.c;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calculator.app.R;

/**
 * 通用输入/确认对话框
 */
public class CommonInputDialog extends DialogFragment {
	/**
	 * 左边被按下
	 */
	public static final int RESULT_CONFIRM = 1;
	/**
	 * 右边被按下
	 */
	public static final int RESULT_CANCEL = 2;

	/**
	 * 确定被按下
	 */
	public static final int RESULT_NEUTRAL = 3;
	/**
	 * 输入模式
	 */
	public static final int MODE_INPUT = 1;
	/**
	 * 内容模式
	 */
	public static final int MODE_CONTENT = 2;

	/**
	 * Receives the dialog itself, which stays open until the listener dismisses it, the entered or
	 * shown text, and one of the RESULT_ codes.
	 */
	public interface InputConfirmListener {
		void onInputConfirmed(final DialogFragment dialog,
				String editTextContent, int result);
	}

	private int titleResId;
	private int hintResId;
	private int[] buttonTextResIds;
	private String contentText;
	private TextView titleView;
	private ImageButton closeButton;
	EditText inputEditText;
	private LinearLayout confirmLayout;
	private TextView contentView;
	private LinearLayout inputLayout;
	private TextView inputHintView;
	private InputConfirmListener callback;
	private Button leftButton;
	private Button rightButton;
	/**
	 * 0 or less means no length filter is applied.
	 */
	private int maxLength = 0;
	/**
	 * Stays MODE_INPUT unless configureWithMode sets another mode.
	 */
	int mode = MODE_INPUT;

	public CommonInputDialog() {
	}

	/**
	 * buttonTextResIds needs at least two string resource ids: index 0 labels the left button and
	 * index 1 labels the right. This method leaves maxLength and mode as they were.
	 */
	public void configure(int titleResId, String contentText, int hintResId,
			int[] buttonTextResIds, InputConfirmListener callback) {
		this.titleResId = titleResId;
		this.hintResId = hintResId;
		this.buttonTextResIds = buttonTextResIds;
		this.contentText = contentText;
		this.callback = callback;
	}

	public void configureWithMaxLength(int titleResId, String contentText,
			int hintResId, int[] buttonTextResIds,
			InputConfirmListener callback, int maxLength) {
		configure(titleResId, contentText, hintResId, buttonTextResIds,
				callback);
		this.maxLength = maxLength;
	}

	public void configureWithMode(int titleResId, String contentText,
			int hintResId, int[] buttonTextResIds,
			InputConfirmListener callback, int maxLength, int mode) {
		configureWithMaxLength(titleResId, contentText, hintResId,
				buttonTextResIds, callback, maxLength);
		this.mode = mode;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_input_dialog_layout,
				container);
		titleView = (TextView) view.findViewById(R.id.common_dialog_title);
		closeButton = (ImageButton) view.findViewById(R.id.common_dialog_close);
		confirmLayout = (LinearLayout) view
				.findViewById(R.id.common_dialog_confirm_content_layout);
		inputLayout = (LinearLayout) view
				.findViewById(R.id.common_dialog_input_layout);
		switch (mode) {
		case MODE_INPUT:
			inputEditText = (EditText) view
					.findViewById(R.id.common_dialog_input_edit_text);
			inputHintView = (TextView) view
					.findViewById(R.id.common_dialog_input_edit_text_hint_textview);
			// In input mode, contentText pre-fills the field; in content mode, it becomes the
			// message.
			inputEditText.setText(contentText);
			inputLayout.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.GONE);
			if (maxLength > 0) {
				// setFilters replaces any filters from the layout; with maxLength 10, input stops
				// at 10 characters.
				inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						maxLength) });
			}

			inputHintView.setText(hintResId);
			break;
		case MODE_CONTENT:
			contentView = (TextView) view
					.findViewById(R.id.common_dialog_content_textview);
			contentView.setText(contentText);
			inputLayout.setVisibility(View.GONE);
			confirmLayout.setVisibility(View.VISIBLE);
			break;
		}

		leftButton = (Button) view.findViewById(R.id.common_dialog_left_button);
		rightButton = (Button) view
				.findViewById(R.id.common_dialog_right_button);
		titleView.setText(titleResId);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonInputDialog.this.dismiss();
			}
		});

		leftButton.setText(buttonTextResIds[0]);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The left button always reports RESULT_CONFIRM, carrying the typed text in input
				// mode and the configured contentText otherwise.
				if (mode != MODE_CONTENT) {
					notifyResult(inputEditText.getText().toString(),
							RESULT_CONFIRM);
				} else {
					notifyResult(contentText, RESULT_CONFIRM);
				}
			}
		});
		rightButton.setText(buttonTextResIds[1]);
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right button reports RESULT_NEUTRAL with the message in content mode and
				// RESULT_CANCEL with the typed text in input mode.
				if (mode == MODE_CONTENT) {
					notifyResult(contentText, RESULT_NEUTRAL);

				} else {
					notifyResult(inputEditText.getText().toString(),
							RESULT_CANCEL);
				}
			}
		});

		return view;

	}

	/**
	 * 通知判断结果
	 * 
	 * @param value
	 *            输入的内容
	 * @param flag
	 *            结果, 左边被按下{@link #RESULT_CONFIRM} ,右边被按下{@link #RESULT_CANCEL}
	 */
	private void notifyResult(String value, int flag) {
		// With no listener configured, the click is ignored and the dialog stays open.
		if (callback != null) {
			callback.onInputConfirmed(CommonInputDialog.this, value, flag);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle must run here, before the dialog is created, for the no-title style and theme
		// to apply.
		setStyle(STYLE_NO_TITLE,
				R.style.common_dialog_style);

	}

}
