/*
 * Second step of a content switch that FragmentSwitchTask posts: it records the fragment as the
 * activity's content, then installs fresh close and open listeners on the sliding menu, each
 * wrapping this task.
 */
package com.galvitor.talent.application.dashboard.view;

class FragmentListenerTask implements Runnable {

    final FragmentSwitchTask task;

    FragmentListenerTask(final FragmentSwitchTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.contentFragment = task.fragment;
        task.activity.getSlidingMenu().setOnClosedListener(new ListenerClosedListener(this));
        task.activity.getSlidingMenu().setOnOpenedListener(new ListenerOpenedListener(this));
    }

}
