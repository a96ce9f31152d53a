package com.galvitor.talent.calc.touch.op;

import java.util.List;

/**
 * A titled group of operators, one page of the operator dialog.
 */
public class OperatorCat {

	private final String title;
	private final List<IOperator> operators;

	public OperatorCat(String title, List<IOperator> operators) {
		this.title = title;
		this.operators = operators;
	}

	public String getTitle() {
		return title;
	}

	public List<IOperator> getOperators() {
		return operators;
	}
}
