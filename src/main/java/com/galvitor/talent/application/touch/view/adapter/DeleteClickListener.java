/*
 * Forwards a tap on a history row's delete label to the adapter's delete listener, passing the
 * position the row had when the listener was made; with no listener set, the tap does nothing.
 */
package com.galvitor.talent.application.touch.view.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final HistoryListAdapter adapter;
    final int position;

    DeleteClickListener(HistoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onItemDelete(position);
        }
    }

}
