/*
 * Mutable holder for one currency row, with a plain getter and setter for each field. Until a
 * setter runs, each field keeps Java's default: 0 for id, null for the strings and 0.0 for rate.
 */
package com.galvitor.talent.calc.touch.model;

/**
 * A currency and its rate against the app's base currency.
 */
public class CurrencyItem {

	private int id;
	private String key;
	private String enName;
	private String zhName;
	/**
	 * Accepts any value, including 0 or a negative one; nothing here validates it.
	 */
	private double rate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getZhName() {
		return zhName;
	}

	public void setZhName(String zhName) {
		this.zhName = zhName;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

}
