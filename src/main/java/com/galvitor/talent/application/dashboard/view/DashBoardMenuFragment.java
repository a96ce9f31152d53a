/*
 * Shows the dashboard menu as a sticky-header grid and turns taps into navigation.
 * onActivityCreated copies the items from DashBoardDataManager into a list that it shares with
 * MenuAdapter, and wires the adapter callback and the feedback, setting and back listeners. Later
 * refreshes refill that same list in place, either from an UpdateReceiver that is registered only
 * between onResume and onPause, or from the manager's isListChanged flag on resume. A tapped item
 * either swaps the content fragment or is matched by tag to the feedback, BMI or Cordova branch,
 * and its own action listener runs afterwards.
 */
package com.galvitor.talent.application.dashboard.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.galvitor.talent.application.bmi.view.BMIActivity;
import com.galvitor.talent.application.cordova.view.CordovaActivity;
import com.galvitor.talent.application.dashboard.DashBoardDataManager;
import com.galvitor.talent.application.dashboard.view.adapter.MenuAdapter;
import com.galvitor.talent.common.activity.slide.BaseSlideFragment;
import com.galvitor.talent.common.view.adapter.DashBoardItem;
import com.wuxyaokq.bxg.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@SuppressLint("InflateParams")
public class DashBoardMenuFragment extends BaseSlideFragment implements AdapterView.OnItemClickListener {

    /**
     * Broadcast action that makes a resumed fragment reload its items. Senders must use this exact
     * string, because both the receiver's filter and the check in UpdateReceiver compare against
     * it.
     */
    public static final String ACTION_UPDATE_LIST = "com.galvitor.talent.application.dashboard.view.DashBoardMenuFragment"
            + ".SEND_BROADCAST_ACTION_UPDATE_LIST";

    private List<DashBoardItem> menuItems;

    private StickyListHeadersListView menuList;

    private TextView feedbackView;
    private TextView settingView;

    private Button backButton;

    private MenuAdapter adapter;

    private BroadcastReceiver updateReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated without a parent, which is why the class suppresses the
        // InflateParams lint; its children are wired later, in onActivityCreated.
        return inflater.inflate(R.layout.dashboard_menu_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment holds a copy rather than the manager's own list, because refreshMenuItems
        // clears and refills this list in place.
        menuItems = new ArrayList<DashBoardItem>();
        menuItems.addAll(DashBoardDataManager.getInstance().getMenuItems());
        // The adapter keeps this list reference and regroups it on notifyDataSetChanged, so the
        // list must be mutated and never replaced.
        adapter = new MenuAdapter(getActivity(), menuItems);

        menuList = (StickyListHeadersListView) getView().findViewById(
                R.id.dashboard_menu_fragment_list);
        menuList.setAdapter(adapter);

        feedbackView = (TextView) getView().findViewById(R.id.dashbard_menu_feedback_view);
        feedbackView.setOnClickListener(new FeedbackClickListener(this));

        // Grid cell taps reach handleMenuItemClick through this adapter callback.
        adapter.setOnItemActionListener(new MenuAdapter.OnItemActionListener() {

            @Override
            public void onItemSelected(DashBoardItem item) {
                handleMenuItemClick(item);
            }
        });

        settingView = (TextView) getView().findViewById(R.id.dashbard_menu_setting_view);
        settingView.setOnClickListener(new SettingClickListener(this));

        backButton = (Button) getView().findViewById(R.id.dashboard_menu_fragment_title_bar_back_button);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on every resume, and onPause unregisters and drops it, so at
        // most one is live at a time.
        registerUpdateReceiver();
        // The receiver listens only while the fragment is resumed, so this flag catches list
        // changes the manager recorded while no receiver was registered.
        if (DashBoardDataManager.getInstance().isListChanged()) {
            refreshMenuItems();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume() so the receiver is never left registered after the
        // fragment pauses.
        unregisterUpdateReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item is looked up in the data manager by position, not in the adapter's rows.
        final DashBoardItem menuItem = DashBoardDataManager.getInstance().getMenuItem(position);
        handleMenuItemClick(menuItem);
    }

    private void refreshMenuItems() {
        menuItems.clear();
        menuItems.addAll(DashBoardDataManager.getInstance().getMenuItems());
        // This regroups MenuAdapter's rows before redrawing, so a change in item count also
        // changes the number of rows.
        adapter.notifyDataSetChanged();
    }

    private void registerUpdateReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE_LIST);
        updateReceiver = new UpdateReceiver();
        getActivity().registerReceiver(updateReceiver, filter);
    }

    private void unregisterUpdateReceiver() {
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    /**
     * In a DashBoardActivity the fragment replaces the content under the given tag. Any other
     * host, such as DashBoardMenuActivity, is finished with the back slide and the fragment is not
     * shown.
     */
    private void showFragment(BaseSlideFragment fragment, String tag) {
        final Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof DashBoardActivity) {
                ((DashBoardActivity) activity).switchFragment(fragment, tag);
            } else {
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_slide_in_from_right,
                        R.anim.activity_slide_out_from_left);
            }
        }
    }

    private void handleMenuItemClick(DashBoardItem menuItem) {
        // menuItem must be non-null. Items that carry a fragment navigate in place and set the
        // activity title; the rest are told apart by tag.
        final BaseSlideFragment fragment = menuItem.getFragment();
        if (fragment != null) {
            final String title = menuItem.getTitle();
            getActivity().setTitle(title);
            showFragment(fragment, menuItem.getTag());
        } else {
            // An item whose tag matches none of these branches only runs its action listener
            // below.
            if (getString(R.string.dashboard_back_item_feed_back).equals(menuItem.getTag())) {
                final com.umeng.fb.a_2 agent = new com.umeng.fb.a_2(getActivity());
                agent.f();
            } else if (getString(R.string.dashboard_back_item_bmi).equals(menuItem.getTag())) {
                final Intent intent = new Intent(getActivity(), BMIActivity.class);
                startActivity(intent);
                adapter.notifyDataSetChanged();
            } else if ("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA"
                    .equals(menuItem.getTag())) {
                final Intent intent = new Intent(getActivity(), CordovaActivity.class);
                // The title and URL travel as extras under CordovaActivity's key strings, which
                // must match the keys that activity reads.
                intent.putExtra("com.galvitor.talent.application.cordova.view.CordovaActivity.EXTRA_KEY_TITLE",
                        menuItem.getTitle());
                intent.putExtra("com.galvitor.talent.application.cordova.view.CordovaActivity.EXTRA_KEY_URL",
                        menuItem.getUrl());
                startActivity(intent);
            }
        }

        // This runs for every item, after the navigation above, whichever branch was taken.
        if (menuItem.getActionListener() != null) {
            menuItem.getActionListener().onAction();
        }
    }

    /**
     * An inner class, so onReceive can call refreshMenuItems on the fragment directly. A receiver
     * registered without a handler runs on the main thread, so it may touch the adapter.
     */
    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_UPDATE_LIST.equals(intent.getAction())) {
                refreshMenuItems();

                // Reports the refresh back to DashBoardDataManager, the same manager whose
                // isListChanged flag onResume checks.
                DashBoardDataManager.getInstance().onListRefreshed();
            }
        }
    }

}
