package com.galvitor.talent.calc.touch.op;

/**
 * A function of a fixed number of arguments; a constant is one of no arguments, written without
 * parentheses.
 */
public class Operator implements IOperator {

	public interface Function {
		double apply(double[] args);
	}

	private final String name;
	private final int argCount;
	private final String description;
	private final String example;
	private final Function function;

	public Operator(String name, int argCount, String description, String example, Function function) {
		this.name = name;
		this.argCount = argCount;
		this.description = description;
		this.example = example;
		this.function = function;
	}

	public String getName() {
		return name;
	}

	public int getArgCount() {
		return argCount;
	}

	public String getDescription() {
		return description;
	}

	public String getExample() {
		return example;
	}

	/**
	 * "Ek(,)" for a function of two arguments.
	 */
	public String getInsertText() {
		if (argCount == 0)
			return name;
		StringBuilder text = new StringBuilder(name).append('(');
		for (int i = 1; i < argCount; i++)
			text.append(',');
		return text.append(')').toString();
	}

	public int getCursorOffset() {
		return argCount == 0 ? name.length() : name.length() + 1;
	}

	public double apply(double[] args) {
		return function.apply(args);
	}
}
