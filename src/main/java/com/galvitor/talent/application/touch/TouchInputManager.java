package com.galvitor.talent.application.touch;

import com.galvitor.talent.calc.touch.model.CalcState;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the touch calculator's input while its view is re-created: input text, cursor, result
 * line, the states that revert goes back to, and the recent history shown inline.
 */
public class TouchInputManager {

	private static TouchInputManager instance;

	private String inputText = "";
	private int cursor;
	private String resultText = "0";
	private final List<CalcState> states = new ArrayList<CalcState>();
	private List<HistoryItem> recentHistory;

	public static TouchInputManager getInstance() {
		if (instance == null) {
			instance = new TouchInputManager();
		}
		return instance;
	}

	private TouchInputManager() {
	}

	public void b(String inputText) {
		this.inputText = inputText;
	}

	public String c() {
		return inputText;
	}

	public void a(int cursor) {
		this.cursor = cursor;
	}

	public int d() {
		return cursor;
	}

	public void a(String resultText) {
		this.resultText = resultText;
	}

	public String b() {
		return resultText;
	}

	/**
	 * Pushes the state before a key press.
	 */
	public void a(String text, String result, int selectionStart, int selectionEnd) {
		states.add(new CalcState(text, result, selectionStart, selectionEnd));
	}

	/**
	 * Pops the latest state, or null when there is none.
	 */
	public CalcState k() {
		return states.isEmpty() ? null : states.remove(states.size() - 1);
	}

	/**
	 * The recent history, newest first; loaded from HistoryRepository on first use and kept in step
	 * by a(HistoryItem). Callers that clear the repository clear this list too.
	 */
	public List<HistoryItem> h() {
		if (recentHistory == null) {
			recentHistory = HistoryRepository.b().d();
		}
		return recentHistory;
	}

	/**
	 * Stores the item (setting its id) and puts it on top of the recent history.
	 */
	public void a(HistoryItem item) {
		List<HistoryItem> recent = h();
		HistoryRepository.b().addItem(item);
		recent.add(0, item);
	}

	/**
	 * Leaving the app ends the editing session: the revert states go; the input itself is kept.
	 */
	public void onExit() {
		states.clear();
	}
}
