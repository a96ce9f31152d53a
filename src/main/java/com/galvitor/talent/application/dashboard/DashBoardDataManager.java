/*
 * A single process-wide holder of the dashboard's items. addItem appends the item, marks the list
 * changed and broadcasts ACTION_UPDATE_LIST through the application context. The menu reads the
 * list, then calls onListRefreshed once it has reloaded, which clears the mark.
 */
package com.galvitor.talent.application.dashboard;

import android.content.Intent;

import com.galvitor.talent.CalcTalentApp;
import com.galvitor.talent.application.dashboard.view.DashBoardMenuFragment;
import com.galvitor.talent.common.view.adapter.DashBoardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's items, which the menu lists; a change is broadcast so an open menu reloads.
 */
public class DashBoardDataManager {

    private static DashBoardDataManager instance;

    private final List<DashBoardItem> items = new ArrayList<DashBoardItem>();

    private boolean listChanged;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static DashBoardDataManager getInstance() {
        if (instance == null) {
            instance = new DashBoardDataManager();
        }
        return instance;
    }

    public void addItem(DashBoardItem item) {
        items.add(item);
        // Set before the broadcast so a receiver that checks isListChanged sees true; duplicate
        // items are appended too.
        listChanged = true;
        CalcTalentApp.getInstance().sendBroadcast(new Intent(DashBoardMenuFragment.ACTION_UPDATE_LIST));
    }

    public DashBoardItem getItem(int index) {
        return items.get(index);
    }

    public List<DashBoardItem> getItems() {
        // Returns the live list, not a copy, so callers see later additions.
        return items;
    }

    public List<DashBoardItem> getMenuItems() {
        return items;
    }

    public DashBoardItem getMenuItem(int position) {
        return items.get(position);
    }

    /**
     * True when the list changed since the menu last reloaded it.
     */
    public boolean isListChanged() {
        return listChanged;
    }

    public void onListRefreshed() {
        listChanged = false;
    }

}
