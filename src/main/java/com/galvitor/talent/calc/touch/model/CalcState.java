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

	public String b() {
		return text;
	}

	public String c() {
		return result;
	}

	public int g() {
		return selectionStart;
	}

	public int h() {
		return selectionEnd;
	}
}
