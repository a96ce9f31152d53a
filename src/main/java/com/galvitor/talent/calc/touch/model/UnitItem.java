package com.galvitor.talent.calc.touch.model;

/**
 * A unit of a category (长度, 面积, ...) and how many of the category's base unit one of it is.
 */
public class UnitItem {

	private final String category;
	private final String name;
	private final double factor;

	public UnitItem(String category, String name, double factor) {
		this.category = category;
		this.name = name;
		this.factor = factor;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public double getFactor() {
		return factor;
	}

}
