package com.galvitor.talent.calc.touch.op;

/**
 * A function or constant that can be picked from the operator dialog and inserted into the input.
 */
public interface IOperator {

	String getName();

	String getDescription();

	/**
	 * An example without the "例：" prefix, or null.
	 */
	String getExample();

	/**
	 * The text inserted at the cursor: "sin()" for a function, "π" for a constant.
	 */
	String getInsertText();

	/**
	 * Where the cursor goes within the inserted text: inside the parentheses of a function, after a
	 * constant.
	 */
	int getCursorOffset();
}
