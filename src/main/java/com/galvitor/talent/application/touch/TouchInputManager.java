package com.galvitor.talent.application.touch;

import com.galvitor.talent.calc.touch.model.CalcState;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the touch calculator's input while its view is re-created: input text, cursor, result
 * line and the states that revert goes back to; the inline history is read from HistoryRepository.
 */
public class TouchInputManager {

	private static TouchInputManager instance;

	private String inputText = "";
	private int cursor;
	private String resultText = "0";
	private final List<CalcState> states = new ArrayList<CalcState>();

	public static TouchInputManager getInstance() {
		if (instance == null) {
			instance = new TouchInputManager();
		}
		return instance;
	}

	private TouchInputManager() {
	}

	public void setInputText(String inputText) {
		this.inputText = inputText;
	}

	public String getInputText() {
		return inputText;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public int getCursor() {
		return cursor;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public String getResultText() {
		return resultText;
	}

	/**
	 * Pushes the state before a key press.
	 */
	public void pushState(String text, String result, int selectionStart, int selectionEnd) {
		states.add(new CalcState(text, result, selectionStart, selectionEnd));
	}

	/**
	 * Pops the latest state, or null when there is none.
	 */
	public CalcState popState() {
		return states.isEmpty() ? null : states.remove(states.size() - 1);
	}

	/**
	 * The recent history, newest first, as HistoryRepository holds it now.
	 */
	public List<HistoryItem> getRecentHistory() {
		return HistoryRepository.getInstance().getAll();
	}

	/**
	 * Stores the item (setting its id); it is then the newest of the recent history.
	 */
	public void addHistoryItem(HistoryItem item) {
		HistoryRepository.getInstance().addItem(item);
	}

	/**
	 * Leaving the app ends the editing session: the revert states go; the input itself is kept.
	 */
	public void onExit() {
		states.clear();
	}
}
