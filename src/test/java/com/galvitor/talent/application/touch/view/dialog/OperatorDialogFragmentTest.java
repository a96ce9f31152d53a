/*
 * Shows the operator dialog on a bare FragmentActivity with CalcManager's math function
 * categories. It checks that the pager has one page per category and the indicator has one tab per
 * category. A tap on the first item of the second page must reach the listener as the very
 * operator object from that category.
 */
package com.galvitor.talent.application.touch.view.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calculator.app.R;
import com.galvitor.talent.calc.touch.CalcManager;
import com.galvitor.talent.calc.touch.op.IOperator;
import com.galvitor.talent.calc.touch.op.OperatorCat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperatorDialogFragmentTest {

	private IOperator picked;

	@Test
	public void showsOnePageACategoryAndReportsTappedOperator() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		List<OperatorCat> cats = CalcManager.getInstance().getMathFunctions();
		OperatorDialogFragment dialog = new OperatorDialogFragment();
		// The listener keeps the chosen operator in picked for the assertion below.
		dialog.setCategories(cats, new OperatorDialogFragment.OnOperatorSelectedListener() {
			public void onOperatorSelected(DialogFragment d, IOperator operator) {
				picked = operator;
			}
		});
		dialog.show(activity.getSupportFragmentManager(), "ops");
		// show commits through a transaction, so the looper must idle before getDialog returns the
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = dialog.getDialog().findViewById(R.id.common_view_page_list_pager);
		assertEquals(cats.size(), pager.getAdapter().getCount());
		// The tabs are the children of the indicator's first child.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(R.id.indicator)).getChildAt(0);
		assertEquals(cats.size(), tabs.getChildCount());

		((ListView) pager.getChildAt(1)).performItemClick(null, 0, 0);
		assertSame(cats.get(1).getOperators().get(0), picked);
	}
}
