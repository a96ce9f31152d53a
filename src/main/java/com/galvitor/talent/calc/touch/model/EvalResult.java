package com.galvitor.talent.calc.touch.model;

/**
 * The outcome of evaluating the input: success and the text the result line shows.
 */
public class EvalResult {

	private final boolean success;
	private final String text;

	public EvalResult(boolean success, String text) {
		this.success = success;
		this.text = text;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getText() {
		return text;
	}
}
