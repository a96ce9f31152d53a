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
	 * The recent history, newest first, as HistoryRepository holds it now.
	 */
	public List<HistoryItem> h() {
		return HistoryRepository.b().d();
	}

	/**
	 * Stores the item (setting its id); it is then the newest of the recent history.
	 */
	public void a(HistoryItem item) {
		HistoryRepository.b().addItem(item);
	}

	/**
	 * Leaving the app ends the editing session: the revert states go; the input itself is kept.
	 */
	public void onExit() {
		states.clear();
	}
}
