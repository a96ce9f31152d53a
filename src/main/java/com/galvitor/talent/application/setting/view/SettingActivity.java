/*
 * A settings screen that loads each of four check boxes from SettingsManager. It then writes every
 * later toggle back through the matching setter, chosen by the box's view id.
 */
package com.galvitor.talent.application.setting.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galvitor.talent.application.setting.SettingsManager;
import com.wuxyaokq.bxg.R;

/**
 * The settings screen: one check box per setting, written through SettingsManager.
 */
public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		setTitle(R.string.setting_title);
		SettingsManager settings = SettingsManager.getInstance();
		bind(R.id.setting_result_as_input, settings.isResultAsInput());
		bind(R.id.setting_standard_operators, settings.isStandardOperators());
		bind(R.id.setting_ascii_operators, settings.isAsciiOperators());
		bind(R.id.setting_seven_on_top, settings.isSevenOnTop());
	}

	/**
	 * The state is set before the listener is attached, so filling the box in onCreate does not
	 * write the same value back to the preferences.
	 */
	private void bind(int id, boolean checked) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setChecked(checked);
		box.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		SettingsManager settings = SettingsManager.getInstance();
		// Ids other than the four bound boxes fall through with no write; each write is committed
		// at once.
		switch (button.getId()) {
			case R.id.setting_result_as_input:
				settings.setResultAsInput(checked);
				break;
			case R.id.setting_standard_operators:
				settings.setStandardOperators(checked);
				break;
			case R.id.setting_ascii_operators:
				settings.setAsciiOperators(checked);
				break;
			case R.id.setting_seven_on_top:
				settings.setSevenOnTop(checked);
				break;
		}
	}

}
