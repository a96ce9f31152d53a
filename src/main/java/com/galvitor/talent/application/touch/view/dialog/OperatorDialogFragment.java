/*
 * Shows a dialog with no title that has one swipeable page per operator category, each page a list
 * of that category's operators, with tabs drawn above by a TabPageIndicator. Callers hand in the
 * categories and a listener through setCategories before the view is built. onCreateView then
 * inflates the layout, and setupPager builds one page per category in list order. A tap on a list
 * row is routed by OperatorItemClickListener to notifySelected, which passes the dialog and the
 * chosen operator to the listener, so the caller gets the dialog along with its choice.
 */
package com.galvitor.talent.application.touch.view.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvitor.talent.application.touch.view.adapter.OperatorAdapter;
import com.galvitor.talent.calc.touch.op.IOperator;
import com.galvitor.talent.calc.touch.op.OperatorCat;
import com.calculator.app.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OperatorDialogFragment extends DialogFragment {

    public interface OnOperatorSelectedListener {

        void onOperatorSelected(DialogFragment dialog, IOperator operator);
    }

    private TabHost tabHost;

    // first view
    private View rootView;

    // the view pager show different category operators
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private TabPagerAdapter pagerAdapter;

    // call back
    private List<OperatorCat> categories;
    private OnOperatorSelectedListener selectionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style when it builds its dialog, so it is set here in onCreate,
        // before that happens.
        setStyle(STYLE_NO_TITLE, R.style.StyledIndicators);
    }

    /**
     * Must be called before the view is created, because the pages are built once in onCreateView;
     * changes to the list after that add no pages.
     */
    public void setCategories(List<OperatorCat> categories, OnOperatorSelectedListener listener) {
        this.categories = categories;
        setSelectionListener(listener);
    }

    public void setSelectionListener(OnOperatorSelectedListener listener) {
        selectionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.touch_operator_view_page_list_dialog_layout_1, container);
        // With no categories given, the pager is built with no pages instead of failing on a null
        // list.
        if (categories == null) {
            categories = new ArrayList<OperatorCat>();
        }
        setupPager(inflater);
        return rootView;
    }

    private void setupPager(LayoutInflater inflater) {
        // view page and tab indicator
        viewPager = (ViewPager) rootView.findViewById(R.id.common_view_page_list_pager);
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        // The adapter's constructor attaches itself to the pager and the indicator, so both views
        // must be found before this line.
        pagerAdapter = new TabPagerAdapter(this.getActivity(), tabIndicator, viewPager);
        // The order of the categories is the tab order; each addPage refreshes both the pager and
        // the tab row.
        for (OperatorCat category : categories) {
            View pageView = createCategoryPage(inflater, category);
            pagerAdapter.addPage(category.getTitle(), pageView);
        }
    }

    private void onTabChanged(int position) {
    }

    /**
     * Inflates a tab layout and sets its title text; the holder is not stored on the view.
     */
    private View createTabView(String tabName) {
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.touch_operator_view_page_tab, null);
        TabHolder tabHolder = new TabHolder();
        tabHolder.titleView = (TextView) tabView.findViewById(R.id.touch_operator_view_page_tab_textview);
        tabHolder.titleView.setText(tabName);
        return tabView;
    }

    private View createCategoryPage(LayoutInflater inflater, OperatorCat category) {
        View pageView = inflater.inflate(R.layout.touch_operator_list_fragment, null);
        ListView listView = (ListView) pageView.findViewById(R.id.touch_operator_list_view);
        // Each page gets its own adapter over its category's operator list, and the click listener
        // reads the same list, so a row position maps to the operator shown there.
        listView.setAdapter(new OperatorAdapter(getActivity(), category.getOperators()));
        listView.setOnItemClickListener(new OperatorItemClickListener(this, category));
        return pageView;
    }

    /**
     * Package-private so that OperatorItemClickListener can call it; it does nothing when no
     * listener has been set.
     */
    void notifySelected(IOperator operator) {
        if (selectionListener != null) {
            selectionListener.onOperatorSelected(this, operator);
        }
    }

    private class TabHolder {

        private TextView titleView;
    }

    /**
     * Serves pre-built page views with their titles, kept in two lists at matching indexes: index
     * i holds both the title and the view for page i.
     */
    public class TabPagerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener {

        private List<View> pageViews = new ArrayList<View>();
        private List<String> pageTitles = new ArrayList<String>();
        private final android.content.Context context;
        private final TabPageIndicator tabIndicator;
        private final ViewPager viewPager;

        public TabPagerAdapter(FragmentActivity activity, TabPageIndicator tabIndicator,
                ViewPager viewPager) {
            this.context = activity;
            this.tabIndicator = tabIndicator;
            this.viewPager = viewPager;
            // The pager must have this adapter before setViewPager is called, because
            // TabPageIndicator rejects a pager with no adapter.
            this.viewPager.setAdapter(this);
            this.viewPager.setOnPageChangeListener(this);
            this.tabIndicator.setViewPager(this.viewPager);
        }

        public void addPage(String title, View pageView) {
            this.pageTitles.add(title);
            this.pageViews.add(pageView);
            // Both notifications are needed: the first makes the pager recount its pages, and the
            // second makes the indicator rebuild its tabs.
            this.notifyDataSetChanged();
            this.tabIndicator.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so identity is enough to
            // match a view to its key.
            return view == obj;
        }

        /**
         * The same view object is reused each time its page is shown, so it must have no parent
         * when added; destroyItem removes it from the pager to keep that so.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(this.pageViews.get(position));
            return this.pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(this.pageViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // The default is POSITION_UNCHANGED, so existing pages are never moved or dropped when
            // data changes; only pages added at the end appear.
            return super.getItemPosition(object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
        }

        @Override
        public void onPageScrollStateChanged(int value) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the labels drawn by the tab indicator.
            return this.pageTitles.get(position);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved; the pages come only from the categories given to the
            // dialog.
            return null;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classloader) {
        }
    }

}
