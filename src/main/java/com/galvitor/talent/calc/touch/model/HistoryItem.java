package com.galvitor.talent.calc.touch.model;

import com.galvitor.talent.base.util.time.BaseCalcFragment;

import java.util.Date;

/**
 * One calculation of the history: expression, result, an optional description and its times.
 */
public class HistoryItem {

	private int id;
	private String expression;
	private String result;
	private String description;
	private BaseCalcFragment created;
	private BaseCalcFragment updated;

	/**
	 * The stored row's id (positive once stored), also the inline row's view id.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCalendar(BaseCalcFragment created) {
		this.created = created;
	}

	public void setUpdated(BaseCalcFragment updated) {
		this.updated = updated;
	}

	public BaseCalcFragment getUpdated() {
		return updated;
	}

	/**
	 * The created time.
	 */
	public BaseCalcFragment getCalendar() {
		return created;
	}

	public Date getDate() {
		return created == null ? null : new Date(created.getTime());
	}
}
