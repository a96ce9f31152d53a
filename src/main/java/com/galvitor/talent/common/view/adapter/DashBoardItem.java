package com.galvitor.talent.common.view.adapter;

import com.galvitor.talent.common.activity.slide.BaseSlideFragment;

/**
 * One item of the dashboard menu: a fragment to show, or a tag and URL that say which screen opens.
 */
public class DashBoardItem {

    /**
     * Runs when the item is tapped in the menu, after its screen is opened.
     */
    public interface MenuItemActionListener {
        void onAction();
    }

    private long id;
    private final String tag;
    private final String title;
    private final String label;
    private final int iconResId;
    private final long groupId;
    private final String groupTitle;
    private final BaseSlideFragment fragment;
    private String url;
    private boolean showNew;
    private MenuItemActionListener actionListener;

    public DashBoardItem(String tag, String title, String label, int iconResId, long groupId,
            String groupTitle, BaseSlideFragment fragment) {
        this.tag = tag;
        this.title = title;
        this.label = label;
        this.iconResId = iconResId;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.fragment = fragment;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getIconResId() {
        return iconResId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public BaseSlideFragment getFragment() {
        return fragment;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Whether the item shows its "new" badge.
     */
    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    public MenuItemActionListener getActionListener() {
        return actionListener;
    }

    public void setOnItemClickListener(MenuItemActionListener listener) {
        this.actionListener = listener;
    }

}
