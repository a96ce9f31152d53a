package com.galvitor.talent.calc.touch.model;

/**
 * The input text, result line and selection before a key press, kept for revert.
 */
public class CalcState {

	private final String text;
	private final String result;
	private final int selectionStart;
	private final int selectionEnd;

	public CalcState(String text, String result, int selectionStart, int selectionEnd) {
		this.text = text;
		this.result = result;
		this.selectionStart = selectionStart;
		this.selectionEnd = selectionEnd;
	}

	public String getText() {
		return text;
	}

	public String getResult() {
		return result;
	}

	public int getSelectionStart() {
		return selectionStart;
	}

	public int getSelectionEnd() {
		return selectionEnd;
	}
}
